/*
 * Runs the login screen by binding its layout to a LoginViewModel and reacting to that view
 * model's LiveData events, rather than performing the login itself. A progress flag shows or hides
 * a progress dialog. A success event stores the user name and type, then replaces this screen with
 * MainActivity. A failure event shows a toast, and a forgot-password event opens
 * ForgotPasswordActivity. Separate helpers build a phone-number dialog and a forgot-password
 * request whose reply is shown in a confirmation popup.
 */
package com.torvirel.home.finance.ui.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.databinding.ActivityLoginBinding
import com.torvirel.home.finance.model.forgotpassword.ForgotPasswordRequest
import com.torvirel.home.finance.model.forgotpassword.ForgotPasswordResponse
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.ui.viewmodel.LoginViewModel
import com.torvirel.home.finance.util.CustomProgressDialog
import com.torvirel.home.finance.util.Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var loginViewModel: LoginViewModel
    /**
     * Assigned in onCreate after initObservables, which still works because LiveData only delivers
     * to an observer once the activity reaches STARTED, after onCreate has returned.
     */
    private lateinit var customProgressDialog: CustomProgressDialog
    /**
     * Starts false, so onCreate passes true to the password visibility helper.
     */
    var passwordShown = false
    private var TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Handing the view model to the binding lets the layout's data-binding expressions read
        // its fields and call its actions directly.
        binding.viewmodel = loginViewModel

        initObservables()
        customProgressDialog = CustomProgressDialog(this)

        try {
            supportActionBar?.hide()

        } catch (e: Exception) {
            Log.i(TAG, "Exception ")
        }

        var etPassword = findViewById<EditText>(R.id.etPassword)
        // passwordShown is false here, so the argument is always true on creation.
        Util.updatePasswordVisibility(etPassword, !passwordShown)

    }

    private fun initObservables() {
        // True shows the custom progress dialog and false dismisses it, so the view model alone
        // decides when it is visible.
        loginViewModel.progressDialog.observe(this, Observer {
            Log.i(TAG, "observe progressDialog ")
            if (it)
                customProgressDialog.show()
            else
                customProgressDialog.dismiss()
        })

        // finish() only requests the close, so the activity is still usable for saving data and
        // starting MainActivity in the same callback, and LoginActivity is left out of the back
        // stack.
        loginViewModel.loginSuccess.observe(this, Observer {
            finish()
            saveLoginData()
            startActivity(Intent(this, MainActivity::class.java))

        })

        loginViewModel.loginFailed.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })
        loginViewModel.forgotPassword.observe(this, Observer {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        })
    }

    private fun saveLoginData() {
        // The "user_name" value written here is what SplashActivity checks on a later launch to
        // skip this screen; the !! throws if the view model's email field holds null.
        Util.setStringAgainstKey(this, "user_name", loginViewModel.emailValue.get()!!)
        // Reads user_type from the value just delivered to loginSuccess; if that value is null,
        // Kotlin's nullable toString stores the text "null".
        Util.setStringAgainstKey(this, "user_type", loginViewModel.loginSuccess.value?.user_type.toString())
    }

    /**
     * Builds a non-cancelable phone-number dialog, so only a valid submit or the close icon
     * dismisses it.
     */
    private fun forgotPasswordAlert() {

        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_forgot_password,null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        alertDialog.setCancelable(false)
        dialogView.findViewById<Button>(R.id.btnSubmit).setOnClickListener{

            var mobile = dialogView.findViewById<EditText>(R.id.et_mobile)
            var strPhoneNo = mobile.text.toString()

            // Empty input and input shorter than 10 characters each get their own toast and leave
            // the dialog open; for example, "98765" fails the length check.
            if (strPhoneNo=="")
                Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_LONG).show()

            else if (strPhoneNo.length < 10) {
                Toast.makeText(this, "Please enter proper mobile number", Toast.LENGTH_LONG).show()
            }
            else {
                alertDialog.dismiss()
            }
        }
        dialogView.findViewById<ImageView>(R.id.ivPopupClose).setOnClickListener{
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun callForgotPasswordService(strPhoneNo: String) {


        // A non-cancelable ProgressDialog blocks the screen until either callback hides it.
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        val forgotPasswordRequest =
            ForgotPasswordRequest()

        val call = RetroBase.retroInterface.getFromWeb(forgotPasswordRequest, RetroBase.URL_END_SET_PASSWORD)


        call.enqueue(object : Callback<Any> {

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Log.i(TAG, "onResponse ")
                progressDialog.hide()
                try {
                    // The body arrives as an untyped Any, so it is serialized back to JSON and
                    // parsed into ForgotPasswordResponse; a null body becomes "null", parses to
                    // null and throws on .status, which the catch logs.
                    var json = Gson().toJson(response.body())
                    var forgotPasswordResponse = Gson().fromJson(json, ForgotPasswordResponse::class.java)
                    // Both the failure branch and the other branch show the server's message in
                    // the same popup.
                    if (forgotPasswordResponse.status.equals("failure", true)) {

                        showConfirmPopup(forgotPasswordResponse.message)
                    } else
                    {
                        showConfirmPopup(forgotPasswordResponse.message)
                    }

                } catch (e: Exception) {
                    Log.e(TAG, "Exception " + e.message)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.i(TAG, "onFailure")
                progressDialog.hide()
            }

        })

    }

    /**
     * The popup is non-cancelable, so the user must press Ok to close it.
     */
    private fun showConfirmPopup(message: String) {
        val build = AlertDialog.Builder(this)

        build.setTitle("Northwind Lending")
        build.setMessage(message)
        build.setPositiveButton("Ok") { dialog, which -> dialog.dismiss() }
        val alertDialog = build.create()
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

}

/*
 * Resets a password in two steps on one screen. At first only the mobile-number form is visible.
 * `requestOTP` checks the number, asks the server for an OTP and keeps the parsed reply in
 * `otpResponse`. Only a "true" status swaps in the new-password form. `forgotPassword` then checks
 * the OTP and password locally and posts the number, new password and OTP to the set-password
 * endpoint, closing the screen on success. Because the second form appears only after
 * `otpResponse` has been assigned, the OTP comparison in `forgotPassword` relies on that order.
 */
package com.torvirel.home.finance.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.databinding.ActivityForgotPasswordBinding
import com.torvirel.home.finance.model.forgotpassword.ForgotPasswordRequest
import com.torvirel.home.finance.model.forgotpassword.ForgotPasswordResponse
import com.torvirel.home.finance.model.otp.OTPRequest
import com.torvirel.home.finance.model.otp.OTPResponse
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.ui.viewmodel.ForgotPasswordViewModel
import com.torvirel.home.finance.util.SpinnerManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivity : AppCompatActivity(),View.OnClickListener {
    val TAG =  javaClass.simpleName
    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    /**
     * Assigned in `requestOTP`'s response callback and read by `forgotPassword`; reading it before
     * any OTP reply was parsed would throw.
     */
    lateinit var otpResponse : OTPResponse
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)

        initObservables()
        try {
            supportActionBar?.hide()
        } catch (e: Exception) {
            Log.i(TAG,"Exception ")
        }


        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<Button>(R.id.btnForgotSubmit).setOnClickListener(this)
        // Starting state: the OTP-request form is shown and the new-password form is hidden until
        // an OTP request succeeds.
        findViewById<LinearLayout>(R.id.layoutOTP).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layoutForgotPassword).visibility = View.GONE
    }

    private fun initObservables() {

    }

    /**
     * Dispatches on the button id; clicks from any other view do nothing.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btnForgotSubmit -> {
                forgotPassword()
            }
            R.id.btnSubmit ->{
                requestOTP()
            }
        }
    }

    private fun forgotPassword() {
        val pwd = findViewById<EditText>(R.id.etNewPassword).text.toString()
        val  otp = findViewById<EditText>(R.id.etOtp).text.toString()
        // Checks run in order: OTP present, OTP matching the echoed one, password present, then
        // password length. The first failure shows a toast and returns without any request.
        if(otp == "") {
            Toast.makeText(this,"Please enter Otp ",Toast.LENGTH_LONG).show()
            return
        }

        // The server checks the OTP sent with the new password; one that it also sent back is
        // checked here first.
        if(otpResponse.otp != 0 && otp != otpResponse.otp.toString()){
            // Reached when the reply carried a non-zero otp and the entered text differs, e.g.
            // reply 4821 against entry "4812". Entry "4821" passes, and a zero otp skips this
            // check entirely.
            Toast.makeText(this,"Entered otp is wrong",Toast.LENGTH_LONG).show()
            return
        }

        if(pwd == "") {
            Toast.makeText(this,"Please enter new Password ",Toast.LENGTH_LONG).show()
            return
        }

        // Counts characters of any kind, so "abcd" (4) is rejected while any 5-character text
        // passes.
        if(pwd.length < 5) {
            Toast.makeText(this,"Please enter atleast 5 digits ",Toast.LENGTH_LONG).show()
            return
        }
        val forgotPasswordRequest = ForgotPasswordRequest().apply {
            // The mobile number is read from the field again at submit time, not taken from the
            // OTP request.
            this.regMobileNo = findViewById<EditText>(R.id.et_mobile).text.toString()
            this.newPassword = pwd
            this.otp = otp
        }
        // Hidden in both callbacks, so the spinner never outlives the request.
        SpinnerManager.showSpinner(this,"Loading...")
        RetroBase.retroInterface.getFromWeb(forgotPasswordRequest,RetroBase.URL_END_SET_PASSWORD).enqueue(object : Callback<Any>{
            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(this@ForgotPasswordActivity)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(this@ForgotPasswordActivity)
                try {
                    val json = Gson().toJson(response.body())
                    val forgotPasswordResponse = Gson().fromJson(json,ForgotPasswordResponse::class.java)
                    // Exact, case-sensitive match on "true", unlike the case-insensitive check in
                    // `requestOTP`.
                    if(forgotPasswordResponse.status == "true") {
                        Toast.makeText(this@ForgotPasswordActivity,""+ forgotPasswordResponse.message,
                            Toast.LENGTH_LONG).show()
                        // The screen closes only on success; on failure the form stays filled for
                        // another attempt.
                        finish()
                        Log.i(TAG,"onResponse: success")
                    }else{
                        Toast.makeText(this@ForgotPasswordActivity,""+ forgotPasswordResponse.message,
                            Toast.LENGTH_LONG).show()
                        Log.i(TAG,"onResponse: failure")
                    }
                }catch (e: Exception){
                    // Parse failures are only logged, so the user sees the spinner vanish with no
                    // message.
                    Log.e(TAG,"onResponse: "+ e.message)
                }

            }

        })
    }

    private fun requestOTP() {
        val phone = findViewById<EditText>(R.id.et_mobile).text.toString()

        // An empty number is rejected first, then anything shorter than 10 characters; longer
        // input is accepted as is.
        if(phone == "") {
            Toast.makeText(this,"Please enter mobile number ",Toast.LENGTH_LONG).show()
            return
        }

        if(phone.length < 10) {
            Toast.makeText(this,"Please enter proper mobile number ",Toast.LENGTH_LONG).show()
            return
        }
        val otpRequest = OTPRequest().apply {
            this.regMobileNo = phone
        }
        SpinnerManager.showSpinner(this,"Loading...")
        RetroBase.retroInterface.getFromWeb(otpRequest,RetroBase.URL_END_GET_OTP).enqueue(object : Callback<Any>{
            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(this@ForgotPasswordActivity)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(this@ForgotPasswordActivity)
                try {
                    val json = Gson().toJson(response.body())
                    // Assigned before the status check, so a failed reply is also stored, though
                    // the form only switches on a "true" status in any letter case.
                    otpResponse = Gson().fromJson(json,OTPResponse::class.java)
                    if(otpResponse.status.equals("true",true)) {
                        Log.i(TAG,"onResponse: success")
                        // Swaps the forms, which makes `btnForgotSubmit`, and so `forgotPassword`,
                        // reachable.
                        findViewById<LinearLayout>(R.id.layoutForgotPassword).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layoutOTP).visibility = View.GONE
                        Toast.makeText(this@ForgotPasswordActivity,""+ otpResponse.message,
                                Toast.LENGTH_LONG).show()
                    }else{
                        Log.i(TAG,"onResponse: failure")
                        Toast.makeText(this@ForgotPasswordActivity,""+ otpResponse.message,
                            Toast.LENGTH_LONG).show()
                    }
                }catch (e: Exception){
                    // On a parse failure the OTP form stays visible, so the user can request
                    // again.
                    Log.e(TAG,"onResponse: "+ e.message)
                }

            }

        })
    }
}

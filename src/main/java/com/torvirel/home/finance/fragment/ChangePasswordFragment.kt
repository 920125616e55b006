/*
 * Lets a signed-in user change their password. A click on the submit button checks the three
 * fields locally and stops at the first failing rule with a toast. Only when every rule passes are
 * the current and new passwords sent, with the stored access token, to the update-password
 * endpoint. A spinner covers the request and is hidden in both callbacks. The server's message is
 * shown whether or not it reports success.
 */
package com.torvirel.home.finance.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.model.ChangePasswordRequest
import com.torvirel.home.finance.model.ChangePasswordResponse
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.util.SpinnerManager
import com.torvirel.home.finance.util.Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView; callUpdatePasswordAPI reads the field values from it, while onClick
     * reaches the same view through requireView().
     */
    lateinit var mainView: View
    private val TAG = javaClass.simpleName
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView")
        mainView = inflater.inflate(R.layout.change_password_fragment, container, false)
        // Only this button is registered, so onClick does not check which view was clicked.
        mainView.findViewById<Button>(R.id.btnChangePwdSubmit).setOnClickListener(this)
        mainView.findViewById<TextInputEditText>(R.id.etCurrentPassword).setTextIsSelectable(false)
        mainView.findViewById<TextInputEditText>(R.id.etNewPassword).setTextIsSelectable(false)
        mainView.findViewById<TextInputEditText>(R.id.etConfirmPassword).setTextIsSelectable(false)
        // Calls Util.updatePasswordVisibility with the flag true on each of the three password
        // fields.
        initViews()
        return mainView
    }

    private fun initViews() {
        Util.updatePasswordVisibility(
            mainView.findViewById<TextInputEditText>(R.id.etCurrentPassword),
            true
        )
        Util.updatePasswordVisibility(
            mainView.findViewById<TextInputEditText>(R.id.etNewPassword),
            true
        )
        Util.updatePasswordVisibility(
            mainView.findViewById<TextInputEditText>(R.id.etConfirmPassword),
            true
        )
    }

    /**
     * Checks run in a fixed order: current password empty, new password empty, new password too
     * short, confirm empty, confirm too short, then new and confirm different. Only the first
     * failure shows a toast. For example, new "abcde" with confirm "abcdf" passes the length
     * checks and stops at the mismatch.
     */
    override fun onClick(view: View) {
        if (requireView().findViewById<TextInputEditText>(R.id.etCurrentPassword).text.toString() == "") {
            Toast.makeText(context, "Please enter current password", Toast.LENGTH_LONG).show()
            return
        } else if (requireView().findViewById<TextInputEditText>(R.id.etNewPassword).text.toString() == "") {
            Toast.makeText(context, "Please enter new password", Toast.LENGTH_LONG).show()
            return
        } else if (requireView().findViewById<TextInputEditText>(R.id.etNewPassword).text.toString().length < 5) {
            Toast.makeText(context, "Please enter min 5 digits password", Toast.LENGTH_LONG).show()
            return
        } else if (requireView().findViewById<TextInputEditText>(R.id.etConfirmPassword).text.toString() == "") {
            Toast.makeText(context, "Please enter confirmed password", Toast.LENGTH_LONG).show()
            return
        } else if (requireView().findViewById<TextInputEditText>(R.id.etConfirmPassword).text.toString().length < 5) {
            Toast.makeText(context, "Please enter min 5 digits password", Toast.LENGTH_LONG).show()
            return
        } else if (requireView().findViewById<TextInputEditText>(R.id.etNewPassword).text.toString() != requireView().findViewById<TextInputEditText>(
                R.id.etConfirmPassword
            ).text.toString()
        ) {
            Toast.makeText(
                context,
                "new password and confirm password should be same", Toast.LENGTH_LONG
            )
                .show()
            return
        } else {
            callUpdatePasswordAPI()
        }
    }

    private fun callUpdatePasswordAPI() {

        // The spinner goes up before the request is built and comes down in onResponse or
        // onFailure.
        SpinnerManager.showSpinner(context!!, "Loading...")
        val request = ChangePasswordRequest()
        request.oldPassword =
            mainView.findViewById<TextInputEditText>(R.id.etCurrentPassword).text.toString()
        // The confirm field is not sent; only the old and new passwords reach the server.
        request.newPassword =
            mainView.findViewById<TextInputEditText>(R.id.etNewPassword).text.toString()
        request.accessToken = Util.getStringAgainstKey(context!!, "access_token")
        val callResponse = RetroBase.retroInterface.getFromWeb(request, RetroBase.URL_END_UPDATE_PASSWORD)
        callResponse.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(context)
                try {
                    // Serializing the untyped body back to JSON and parsing it again maps it onto
                    // ChangePasswordResponse. A null body ends up in the catch below.
                    val json = Gson().toJson(response.body())
                    val changePasswordResponse = Gson().fromJson<ChangePasswordResponse>(
                        json,
                        ChangePasswordResponse::class.java
                    )
                    // Status is compared ignoring case, so "TRUE" also counts as success. Both
                    // branches show the same server message.
                    if (changePasswordResponse.status.equals(
                            "true",
                            ignoreCase = true
                        )
                    ) {
                        Toast.makeText(
                            context,
                            "" + changePasswordResponse.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            context,
                            "" + changePasswordResponse.message,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                } catch (ex: Exception) {
                    // Parse errors and null bodies are logged and told to a user still on the screen.
                    Log.i(TAG, "onResponse: " + ex.message)
                    context?.let { Toast.makeText(it, "Unable to change password, please try again", Toast.LENGTH_LONG).show() }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(context)
                // The toast is skipped if the fragment is no longer attached to a context.
                context?.let { Toast.makeText(it, "Unable to reach the server, please try again", Toast.LENGTH_LONG).show() }
            }
        })
    }
}

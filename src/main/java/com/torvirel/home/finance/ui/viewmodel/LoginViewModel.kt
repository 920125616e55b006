/*
 * Drives the login screen through bound text fields and LiveData events. login() checks that
 * neither field is empty, raises the progress flag and posts a LoginRequest. When the reply's
 * status is "true", it stores the access token and first name in preferences, then publishes a
 * User to loginSuccess. Any other reply, or a network failure, lowers the flag and puts a message
 * in loginFailed. The forgot-password action only raises forgotPassword and leaves navigation to
 * the observer.
 */
package com.torvirel.home.finance.ui.viewmodel

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.torvirel.home.finance.model.LoginRequest
import com.torvirel.home.finance.model.LoginResponse
import com.torvirel.home.finance.model.User
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.util.SingleLiveEvent
import com.torvirel.home.finance.util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the two login fields, sends them to userlogin and publishes the logged-in User or the
 * failure message.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val TAG: String = javaClass.simpleName
    var emailValue = ObservableField<String>("")
    var passwordValue = ObservableField<String>("")

    /**
     * These are one-shot events, so a recreated activity does not show the dialog or the error
     * again; loginSuccess is a plain MutableLiveData and does replay its last User.
     */
    var progressDialog = SingleLiveEvent<Boolean>()
    var loginSuccess = MutableLiveData<User>()
    var loginFailed = SingleLiveEvent<String>()
    var forgotPassword = SingleLiveEvent<Boolean>()

    fun onEmailChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.i(TAG, "onEmailChanged: $start $before $count")
    }

    fun onPasswordChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.i(TAG, "onPasswordChanged: $start $before $count")
    }

    fun onForgotPassword() {
        forgotPassword.value = true
    }

    fun login() {
        // A null field counts as empty, so the checks below catch it too.
        val username = emailValue.get() ?: ""
        val password = passwordValue.get() ?: ""
        if (username == "") {
            loginFailed.value = "Please enter username"
            return
        }
        if (password == "") {
            loginFailed.value = "Please enter password"
            return
        }
        progressDialog.value = true
        RetroBase.retroInterface.getFromWeb(LoginRequest(username, password), RetroBase.URL_END_LOGIN)
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    progressDialog.value = false
                    val loginResponse = Gson().fromJson(Gson().toJson(response.body()), LoginResponse::class.java)
                    // status is compared with "true" ignoring case, so "True" also succeeds; a
                    // null body parses to null and takes the else branch.
                    if (loginResponse != null && loginResponse.status.equals("true", true)) {
                        Util.setStringAgainstKey(getApplication(), "access_token", loginResponse.accessToken)
                        Util.setStringAgainstKey(getApplication(), "user_first_name", loginResponse.firstName)
                        loginSuccess.value = User(loginResponse.firstName, "", "", loginResponse.userType)
                    } else {
                        loginFailed.value = loginResponse?.message ?: "Login failed"
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Log.i(TAG, "onFailure: " + t.message)
                    progressDialog.value = false
                    loginFailed.value = "Unable to reach the server, please try again"
                }
            })
    }
}

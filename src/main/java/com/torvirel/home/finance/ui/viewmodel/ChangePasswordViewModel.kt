/*
 * Holds change-password form state. Data-binding text callbacks check each field with
 * Util.isPasswordValid, keep the text only when it passes, and store an empty string otherwise.
 * The confirmation field also depends on the stored new password, so the new-password callback
 * must have accepted a value before any confirmation is kept.
 */
package com.torvirel.home.finance.ui.viewmodel

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.torvirel.home.finance.model.User
import com.torvirel.home.finance.util.SingleLiveEvent
import com.torvirel.home.finance.util.Util

class ChangePasswordViewModel(application: Application) : AndroidViewModel(application){
    val TAG: String = javaClass.simpleName
    var currentPasswordValue = ObservableField<String>("")
    var newPasswordValue = ObservableField<String>("")
    var confirmPasswordValue = ObservableField<String>("")

    /**
     * An empty string means the last text seen for that field failed validation or was never
     * entered.
     */
    var strCurrentPwd: String = ""
    var strNewPassword: String = ""
    var strConfirmPassword: String = ""

    var progressDialog = SingleLiveEvent<Boolean>()
    var changePasswordSuccess = MutableLiveData<User>()
    var changePasswordFailed = SingleLiveEvent<String>()


    /**
     * Text-change callback from data binding. The text is taken from s; the other parameters are
     * only logged.
     */
    fun onCurrentPasswordChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.i(TAG," $start $before $count" )
        strCurrentPwd = if (Util.isPasswordValid(s.toString())) {
            Log.i(TAG,"onCurrentPasswordChanged" )
            s.toString()
        } else
            ""

    }

    /**
     * A later edit that fails validation clears strNewPassword to empty, but it does not touch a
     * strConfirmPassword that was already stored.
     */
    fun onNewPasswordChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.i(TAG," $start $before $count" )
        strNewPassword = if (Util.isPasswordValid(s.toString())) {
            Log.i(TAG,"onNewPasswordChanged" )
            s.toString()
        } else
            ""

    }

    fun onConfirmPasswordChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.i(TAG," $start $before $count" )
        // Confirmation is only considered when the new password has also passed the check.
        strConfirmPassword = if (Util.isPasswordValid(s.toString()) && strNewPassword != "") {
            Log.i(TAG,"onConfirmPasswordChanged" )
            s.toString()
        } else
            ""

    }



     }

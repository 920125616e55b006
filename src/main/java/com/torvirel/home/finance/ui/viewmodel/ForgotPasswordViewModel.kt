/*
 * Collects a registered mobile number from a data-binding text callback. On updatePassword it
 * publishes either a ForgotPasswordRequest carrying that number or an error message. The text
 * callback must run before updatePassword, because the check reads only the stored string.
 */
package com.torvirel.home.finance.ui.viewmodel

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.torvirel.home.finance.model.forgotpassword.ForgotPasswordRequest
import com.torvirel.home.finance.util.SingleLiveEvent

class ForgotPasswordViewModel(application: Application) : AndroidViewModel(application){

    val TAG: String = javaClass.simpleName
    private var regMobileNumberValue = ObservableField<String>("")
    private var strRegMobileNumber: String = ""
    var submit =  SingleLiveEvent<Boolean>()
    var updatePasswordSuccess =  MutableLiveData<ForgotPasswordRequest>()
    var updatePasswordFailed =  SingleLiveEvent<String>()

    fun onRegMobileNumberChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Log.i(TAG," $start $before $count" )
        strRegMobileNumber = s.toString()

        Log.i(TAG,"onRegMobileNumberChanged: $strRegMobileNumber" )
    }

    fun updatePassword(){
        // The checks run in order. Empty input gives the "Registered Mobile Number" prompt, and
        // any length other than 10 gives the "valid" message. Only exactly 10 characters, for
        // example "9876543210", reach updatePasswordSuccess. The check counts characters, so
        // non-digits are not rejected here.
        if (strRegMobileNumber != "")
        {
            if (strRegMobileNumber.length == 10) {
                var model = ForgotPasswordRequest()
                model.regMobileNo = strRegMobileNumber
                updatePasswordSuccess.value = model
            }
            else
            {
                updatePasswordFailed.setValue("Please enter valid mobile number");
            }
        }
        else
        {

            updatePasswordFailed.setValue("Please enter your Registered Mobile Number");
        }

    }
}

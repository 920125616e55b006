/*
 * Gson model for a password reset. It carries the mobile number, new password and OTP under their
 * JSON keys, and each starts empty until it is assigned.
 */
package com.torvirel.home.finance.model.forgotpassword

import com.google.gson.annotations.SerializedName

class ForgotPasswordRequest {
    @SerializedName("mobile")
    var regMobileNo: String

    @SerializedName("new_password")
    var newPassword: String

    @SerializedName("otp")
    var otp: String

    constructor() {
        this.regMobileNo = ""
        this.newPassword = ""
        this.otp = ""
    }
}

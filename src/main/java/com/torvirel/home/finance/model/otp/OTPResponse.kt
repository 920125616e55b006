/*
 * Gson target for an OTP reply with status, message, mobile, the numeric otp and its expired_on
 * text. Absent keys keep the empty or zero defaults.
 */
package com.torvirel.home.finance.model.otp

import com.google.gson.annotations.SerializedName

class OTPResponse {
    @SerializedName("status")
    var status: String = ""
    @SerializedName("message")
    var message: String = ""

    @SerializedName("mobile")
    var mobile: String = ""

    @SerializedName("otp")
    var otp: Int = 0

    @SerializedName("expired_on")
    var expired_on: String = ""

    constructor()
}

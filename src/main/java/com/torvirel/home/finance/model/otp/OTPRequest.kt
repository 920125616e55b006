/*
 * Gson model holding only the registered mobile number, serialized as mobile.
 */
package com.torvirel.home.finance.model.otp

import com.google.gson.annotations.SerializedName

class OTPRequest {
    @SerializedName("mobile")
    var regMobileNo: String

    constructor() {
        this.regMobileNo = ""
    }
}

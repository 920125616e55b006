/*
 * Gson target for a status and message reply; a key the JSON omits stays an empty string.
 */
package com.torvirel.home.finance.model.forgotpassword

import com.google.gson.annotations.SerializedName

class ForgotPasswordResponse {
    @SerializedName("status")
    var status: String = ""
    @SerializedName("message")
    var message: String = ""

    constructor()
}

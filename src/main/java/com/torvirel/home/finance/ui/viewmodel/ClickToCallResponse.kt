/*
 * Gson-mapped click-to-call reply; each field keeps its empty-string default when its key is
 * absent.
 */
package com.torvirel.home.finance.ui.viewmodel

import com.google.gson.annotations.SerializedName

class ClickToCallResponse {

    @SerializedName("status")
    var status: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("status_code")
    var statusCode: String = ""
}

/*
 * Request body for a click-to-call call, with Gson mapping each property to its snake_case JSON
 * key.
 */
package com.torvirel.home.finance.ui.viewmodel

import com.google.gson.annotations.SerializedName

class ClickToCallRequest {

    @SerializedName("contracts_id")
    var contractId: String = ""

    @SerializedName("customer_mobile")
    var customerMobile: String = ""

    @SerializedName("access_token")
    var accessToken: String = ""
}

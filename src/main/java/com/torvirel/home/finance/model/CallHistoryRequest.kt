/*
 * Gson-mapped holder pairing a contract_id with an access_token; both start as empty strings.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class CallHistoryRequest {
    @SerializedName("contract_id")
    var contractId:String=""

    @SerializedName("access_token")
    var accessToken:String=""
}

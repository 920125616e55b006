/*
 * Gson-mapped holder carrying only an access_token, empty until set.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class ContractCountRequest {
    @SerializedName("access_token")
    var accessToken:String=""
}

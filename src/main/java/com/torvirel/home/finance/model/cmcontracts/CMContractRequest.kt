/*
 * Gson model whose single access_token field starts as an empty string.
 */
package com.torvirel.home.finance.model.cmcontracts

import com.google.gson.annotations.SerializedName

class CMContractRequest {
    @SerializedName("access_token")
    var accessToken: String=""
}

/*
 * Gson fills the status, message and data list of a contract reply. A key that is missing keeps
 * its empty default, because the no-argument constructor sets them first.
 */
package com.torvirel.home.finance.model.cmcontracts

import com.google.gson.annotations.SerializedName
import com.torvirel.home.finance.model.CMContractItem

class CMContractResponse {
    @SerializedName("status")
    var status: String = ""
    @SerializedName("message")
    var message: String = ""

    @SerializedName("data")
    var data: ArrayList<CMContractItem> = ArrayList()

    constructor()
}

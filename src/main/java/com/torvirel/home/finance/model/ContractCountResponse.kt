/*
 * Gson-mapped reply with status, message and a data list of ContractCountItem, empty when data is
 * absent.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class ContractCountResponse {
    @SerializedName("status")
    var status:String=""

    @SerializedName("message")
    var message:String=""

    @SerializedName("data")
    var data:ArrayList<ContractCountItem> = ArrayList()
}

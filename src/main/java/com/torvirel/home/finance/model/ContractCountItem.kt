/*
 * Count entry read from JSON keys total, Connected and NotConnected, which differ in case and
 * spacing from ContractCount's keys.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class ContractCountItem {

    @SerializedName("total")
    var Total:String=""
    @SerializedName("Connected")
    var Connected:String=""
    @SerializedName("NotConnected")
    var notConnected:String=""
}

/*
 * Gson maps each call-history JSON record here, with customer_number going into phone_number and
 * the other three keys into the matching string properties.
 */
package com.torvirel.home.finance.model.callhistory

import com.google.gson.annotations.SerializedName

class CallHistoryItem {
    @SerializedName("customer_number")
    var phone_number: String
    @SerializedName("call_date")
    var callDate: String
    @SerializedName("call_time")
    var callTime: String
    @SerializedName("call_duration")
    var callDuration: String


    /**
     * Only constructor, so callers must supply all four values.
     */
    constructor(phone_number: String, callDate: String, callTime: String, callDuration: String) {
        this.phone_number = phone_number
        this.callDate = callDate
        this.callTime = callTime
        this.callDuration = callDuration
    }
}

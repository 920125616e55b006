/*
 * Gson-mapped reply with a status, a message and a list of CallHistoryItem under data.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName
import com.torvirel.home.finance.model.callhistory.CallHistoryItem

class CallHistoryResponse {
    @SerializedName("status")
    var status:String=""

    @SerializedName("message")
    var message:String=""

    /**
     * Stays an empty list when the JSON omits data, since Gson starts from the no-argument
     * constructor.
     */
    @SerializedName("data")
    var data:ArrayList<CallHistoryItem> = ArrayList()
}

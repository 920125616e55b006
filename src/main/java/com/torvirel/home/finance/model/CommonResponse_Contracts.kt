/*
 * Paged contract reply holding a status, the current page as a Double and a nullable list of
 * CustomerContract.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * data is null when the JSON omits it or sends null, and its nullable type makes callers check;
 * current_page reads both 2 and 2.0.
 */
data class CommonResponse_Contracts(     @Expose
                               @SerializedName("status")
                               var status: String = "",
                               @Expose
                               @SerializedName("current_page")
                               var current_page: Double = 0.0,
                               @Expose
                               @SerializedName("data")
                               val data: ArrayList<CustomerContract>?=null
)

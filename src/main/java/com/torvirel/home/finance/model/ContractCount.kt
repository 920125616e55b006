/*
 * Constructor-only holder whose JSON keys Total, Connected and "Not Connected" are capitalised,
 * the last with a space.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class ContractCount(@SerializedName("Total") var total: String, @SerializedName("Connected") var connected: String, @SerializedName("Not Connected") var notconnected: String)

/*
 * Login result parsed from JSON by Gson, carrying status fields, an access token with its expiry,
 * and user details, each bound to a key by @SerializedName.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @Expose
    @SerializedName("status")
    var status: String = "",

    @Expose
    @SerializedName("message")
    var message: String = "",

    @Expose
    @SerializedName("status_code")
    var statusCode: Int = 0,

    @Expose
    @SerializedName("access_token")
    var accessToken: String = "",

    @Expose
    @SerializedName("expires_at")
    var expiresAt: String = "",

    @Expose
    @SerializedName("inspectorid")
    var inspectorid: Int = 0,

    @SerializedName("inspectorname")
    var inspectorname: String = "",

    @SerializedName("location")
    var location: String = "",

    @SerializedName("user_type")
    var userType: String= "",

    @SerializedName("user_first_name")
    var firstName: String= "",

    @SerializedName("user_name")
    var user_name:  String= ""
)

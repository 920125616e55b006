/*
 * Gson-mapped holder for old_password, new_password and access_token, each defaulting to an empty
 * string.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest {
    @SerializedName("old_password")
    var oldPassword:String=""

    @SerializedName("new_password")
    var newPassword:String=""

    @SerializedName("access_token")
    var accessToken:String=""
}

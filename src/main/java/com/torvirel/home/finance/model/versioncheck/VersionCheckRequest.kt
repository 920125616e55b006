/*
 * Gson model sending version and access_token, both empty until set.
 */
package com.torvirel.home.finance.model.versioncheck

import com.google.gson.annotations.SerializedName

class VersionCheckRequest {
    @SerializedName("version")
    var versionName: String=""

    @SerializedName("access_token")
    var access_token: String=""

}

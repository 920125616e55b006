/*
 * Gson target for a version-check reply; status and message default to empty strings.
 */
package com.torvirel.home.finance.model.versioncheck

import com.google.gson.annotations.SerializedName

class VersionCheckResponse {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("message")
    var message: String = ""
}

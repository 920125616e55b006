/*
 * Data class mapping status, message and a numeric status_code; @Expose only matters when Gson is
 * built with excludeFieldsWithoutExposeAnnotation.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangePasswordResponse(
        @Expose
        @SerializedName("status")
        var status: String = "",
        @Expose
        @SerializedName("message")
        var message: String = "",
        @Expose
        @SerializedName("status_code")
        var statusCode: Int = 0
)

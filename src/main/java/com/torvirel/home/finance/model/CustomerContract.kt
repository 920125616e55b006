/*
 * Mutable record of one customer contract, filled from JSON by Gson, with each field bound to a
 * key through @SerializedName.
 */
package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class CustomerContract {

    /**
     * The JSON key id fills contract_id, while the other keys match their field names; a key
     * absent from the JSON leaves the field at its default, 0 or an empty string.
     */
    @SerializedName("id")
     var contract_id: Int = 0
    @SerializedName("agreement_id")
     var agreement_id: String = ""
    @SerializedName("customer_name")
        var customer_name: String = ""
    @SerializedName("customer_mobile_1")
        var customer_mobile_1: String = ""
    @SerializedName("customer_mobile_2")
        var customer_mobile_2: String = ""
    @SerializedName("customer_mobile_3")
        var customer_mobile_3: String = ""
    @SerializedName("guarantor_name")
        var guarantor_name: String = ""
    @SerializedName("guarantor_number")
        var guarantor_number: String = ""
    @SerializedName("service_branch")
        var service_branch: String = ""
    @SerializedName("mrhfl_region")
        var mrhfl_region: String = ""
    @SerializedName("state")
        var state: String = ""
    @SerializedName("calling_status")
        var calling_status: String = ""

}

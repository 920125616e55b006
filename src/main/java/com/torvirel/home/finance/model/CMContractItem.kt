package com.torvirel.home.finance.model

import com.google.gson.annotations.SerializedName

class CMContractItem {

    @SerializedName("id")
    var id: Int = 0
    @SerializedName("cm_name")
    var cmName: String = ""
    @SerializedName("reporting_to")
    var reportingTo: String = ""
    @SerializedName("sapcode")
    var sapcode: String = ""
    @SerializedName("contract_allocated")
    var contractsAllocated: Int = 0
    @SerializedName("connected_contracts")
    var connectedContracts: String = ""
    @SerializedName("not_connected_contracts")
    var notConnectedContracts: String = ""

    companion object{
        var count = 0
    }

    /**
     * Numbered from a shared counter, which CMOverallContractsFragment resets before each list is
     * parsed, so every list starts at 1.
     */
    var serialNo = ++count

}

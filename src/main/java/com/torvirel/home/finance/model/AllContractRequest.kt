/*
 * Immutable holder of four strings, per_page through access_token, with generated equals and copy.
 */
package com.torvirel.home.finance.model

data class AllContractRequest(
        val per_page: String,
        val select_fields: String,
        val custom_where: String,
        val access_token: String)

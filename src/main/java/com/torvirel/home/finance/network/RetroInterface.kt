package com.torvirel.home.finance.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A single POST method serves every endpoint; callers supply the path, and the body is untyped.
 */
interface RetroInterface {
    /**
     * POSTs the body as JSON to the endpoint path; the path keeps its slashes (cm/list_contracts).
     */
    @POST("{url}")
    fun getFromWeb(@Body body: Any, @Path(value = "url", encoded = true) url: String): Call<Any>
}

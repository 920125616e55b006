/*
 * Builds one shared Retrofit API the first time the object is accessed. The init block picks the
 * base URL from a system property or BUILD_ENVIRONMENT, then getRetrofitObj wraps a logging OkHttp
 * client and a Gson converter around it, and retroInterface exposes the proxy.
 */
package com.torvirel.home.finance.network

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetroBase {
    var STAGING: String = "Staging"
    var PRODUCTION: String = "Production"

    /**
     * Read only once, during init; changing it afterwards leaves the base URL and the built client
     * unchanged.
     */
    var BUILD_ENVIRONMENT: String = PRODUCTION
    /**
     * Retrofit rejects a base URL that does not end in '/', and that includes a value taken from
     * the system property.
     */
    private var BASE_URL: String
    private lateinit var retrofit: Retrofit
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var interceptor: HttpLoggingInterceptor
    val retroInterface: RetroInterface

    /**
     * Rebuilds the interceptor, client and Retrofit and stores them in the lateinit fields; only
     * init calls it.
     */
    private fun getRetrofitObj(): Retrofit {
        interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        // CLEARTEXT permits plain http URLs, and cache(null) turns off HTTP response caching.
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectionSpecs(
                listOf(
                    ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .cache(null)
            .build()
        retrofit = Retrofit.Builder().baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient).build()
        return retrofit
    }

    const val URL_END_GET_OTP: String = "send-otp"
    const val URL_END_SET_PASSWORD: String = "set-password"
    const val URL_END_UPDATE_PASSWORD: String = "change-password"
    const val URL_END_VERSION_CHECK: String = "check-version"
    const val URL_END_LOGIN: String = "userlogin"
    const val URL_END_CONTRACT_COUNT: String = "contracts_count"
    const val URL_END_CM_OVERALL_CONTRACTS: String = "cm-wise"
    const val URL_END_CONTRACT_LIST: String = "list_contracts"
    const val URL_END_CM_CONTRACT_LIST: String = "cm/list_contracts"
    const val URL_END_CLICK_TO_CALL: String = "make_call"
    const val URL_END_CALL_HISTORY: String = "contract_calling_history"

    init {
        // The system property finance.backend.url points the app at another backend.
        BASE_URL = System.getProperty("finance.backend.url") ?: if (BUILD_ENVIRONMENT == STAGING) {
            "https://staging.backend.example/api/"
        } else {
            "https://backend.example/api/"
        }
        // Built once, after the base URL is known
        retroInterface = getRetrofitObj().create(RetroInterface::class.java)
    }
}

/*
 * Holds the username and password of a login attempt as immutable values.
 */
package com.torvirel.home.finance.model

data class LoginRequest(
    val username: String,
    val password: String
)

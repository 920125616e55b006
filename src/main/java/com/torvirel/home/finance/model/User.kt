/*
 * Immutable user profile holding names, an image value and a user type.
 */
package com.torvirel.home.finance.model

data class User(
    val first_name: String,
    val last_name: String,
    val personal_image: String,
    val user_type: String
)

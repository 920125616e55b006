/*
 * Small helpers used by screens and tests: string preferences kept in a private file named after
 * the package, a password length check and masking of password fields.
 */
package com.torvirel.home.finance.util

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

object Util {
    /**
     * The user_type the backend sends for a CM user.
     */
    const val USER_TYPE_CM: String = "CM"

    fun getStringAgainstKey(context: Context, key: String): String {
        // A missing key reads as an empty string, never null.
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(key, "") ?: ""
    }

    fun setStringAgainstKey(context: Context, key: String, value: String) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun isPasswordValid(password: String): Boolean {
        // Five or more characters pass: "abcd" fails, "abcde" passes.
        return password.length >= 5
    }

    /**
     * True masks the text; false shows it.
     */
    fun updatePasswordVisibility(editText: EditText, hide: Boolean) {
        editText.transformationMethod = if (hide) PasswordTransformationMethod.getInstance()
        else HideReturnsTransformationMethod.getInstance()
        // Puts the cursor after the last character once the masking changes.
        editText.setSelection(editText.text.length)
    }
}

/*
 * Displays the reset-password layout; the activity adds no behavior beyond inflating it.
 */
package com.torvirel.home.finance.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvirel.home.finance.R

class ResetPasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_password_actvitiy)
    }
}

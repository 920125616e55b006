package com.torvirel.home.finance.util

import android.app.ProgressDialog
import android.content.Context

/**
 * One progress dialog at a time, with a message, shown and hidden around a request.
 */
object SpinnerManager {
    private var progressDialog: ProgressDialog? = null

    fun showSpinner(context: Context, message: String) {
        // Any earlier dialog is dismissed first, so only the newest is tracked.
        hideSpinner(context)
        progressDialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun hideSpinner(context: Context?) {
        // Does nothing when no dialog exists or it is already hidden.
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }
}

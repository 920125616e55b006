package com.torvirel.home.finance.util

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A plain dialog with a spinning progress bar, shown while a request runs.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Back press and outside taps cannot close it; code has to dismiss it.
        setCancelable(false)
    }
}

/*
 * Declares a dialog tied to the given context that also registers itself as the listener for view
 * clicks.
 */
package com.torvirel.home.finance

import android.app.Dialog
import android.content.Context
import android.view.View

class CustomAlertDialog(context: Context) : Dialog(context), View.OnClickListener {
    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }

}

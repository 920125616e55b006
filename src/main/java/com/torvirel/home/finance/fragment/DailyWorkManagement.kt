/*
 * Shows the daily_work_management layout and logs each creation of its view. It keeps no state and
 * registers no listeners.
 */
package com.torvirel.home.finance.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvirel.home.finance.R

class DailyWorkManagement : Fragment(), View.OnClickListener {
    var TAG = javaClass.simpleName
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        // The view is not attached to the container here; the fragment manager attaches it.
        return inflater.inflate(R.layout.daily_work_management, container, false)
    }

    override fun onClick(view: View) {

    }
}

/*
 * Shows the user info screen by inflating its layout and logging each view creation; clicks reach
 * an empty handler.
 */
package com.torvirel.home.finance.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torvirel.home.finance.R

class UserInfoFragment : Fragment(), View.OnClickListener {
    var TAG: String = javaClass.simpleName
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView: ")
        // Passing false lets the fragment manager attach the returned view to the container
        // itself.
        return inflater.inflate(R.layout.user_info_fragment, container, false)
    }


    override fun onClick(view: View) {

    }
}

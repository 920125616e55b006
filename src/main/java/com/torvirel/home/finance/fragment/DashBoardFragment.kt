/*
 * Shows the dashboard layout and sets its text view to a fixed label in code. newInstance builds a
 * separate fragment with "searchData" in its arguments, but onCreateView never reads those
 * arguments.
 */
package com.torvirel.home.finance.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torvirel.home.finance.R

class DashBoardFragment : Fragment() {

    companion object {
        private val TAG: String = DashBoardFragment::class.java.simpleName
    }


    /**
     * Called on an existing instance, this returns a new fragment and leaves the instance it was
     * called on unchanged.
     */
    fun newInstance(searchData: String?): DashBoardFragment {
        val newFragment = DashBoardFragment()
        val args = Bundle()
        args.putString("searchData", searchData)
        newFragment.setArguments(args)
        return newFragment
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView: ")
        // Inflate the layout for this fragment
        val vi = inflater.inflate(R.layout.dashboard_fragment, container, false)
        val tvDashBoardText = vi.findViewById<TextView>(R.id.tvDashBoardText)

        // Setting the text in code replaces whatever text the layout gives this view.
        tvDashBoardText.text = "DashBoard"


        return vi
    }
}

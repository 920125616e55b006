package com.torvirel.home.finance.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torvirel.home.finance.R
import com.torvirel.home.finance.listener.FragmentEventListener
import com.torvirel.home.finance.listener.SearchEnableListener
import com.torvirel.home.finance.network.RetroBase

/**
 * The logged-in user's own contracts: the list, paging, refresh and search of
 * CMContractsListFragment, read from list_contracts, with the all / called / not called tabs and
 * their counts.
 */
class ContractsFragment : CMContractsListFragment {
    /**
     * Passes an empty string and a search listener whose two calls do nothing.
     */
    constructor(txt: String, listener: FragmentEventListener) : super(txt, "", object : SearchEnableListener {
        override fun enableSearch() {}
        override fun disableSearch() {}
    }, listener)

    // For the framework, as in CMContractsListFragment.
    constructor() : super()

    override val listEndpoint = RetroBase.URL_END_CONTRACT_LIST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.layoutContractTab).visibility = View.VISIBLE
        setTab(R.id.layoutAllContracts, "all_contracts", R.id.tv_all_contracts_count)
        setTab(R.id.layoutCalled, "called", R.id.tv_called_count)
        setTab(R.id.layoutNotCalled, "not_called", R.id.tv_not_called_count)
        // The counts are requested once per view creation, not on each tab click.
        requestContractCount()
        return view
    }

    // A tab starts its list again from page 1, which replaces the rows shown.
    private fun setTab(tabId: Int, type: String, countId: Int) {
        layoutView.findViewById<View>(tabId).setOnClickListener {
            selectedType = type
            // Each tab points tvSelectedCount at its own count view.
            tvSelectedCount = layoutView.findViewById(countId)
            pageNumber = 1
            requestContractsFromWeb(pageNumber.toString())
        }
    }
}

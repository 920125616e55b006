/*
 * Shows a list of per-CM contract counts loaded from the server. onCreateView inflates the layout,
 * starts the request and turns search off through searchEnableListener. The request carries the
 * stored access token, and a spinner stays up until a callback fires. A successful reply is mapped
 * onto CMContractResponse, and its items go to a CMDashboardAdapter that also receives both
 * listeners; any other status shows the server's message. The static CMContractItem.count is reset
 * to zero on every reply and when the fragment is destroyed.
 */
package com.torvirel.home.finance.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.adapter.CMDashboardAdapter
import com.torvirel.home.finance.listener.FragmentEventListener
import com.torvirel.home.finance.listener.SearchEnableListener
import com.torvirel.home.finance.model.CMContractItem
import com.torvirel.home.finance.model.cmcontracts.CMContractRequest
import com.torvirel.home.finance.model.cmcontracts.CMContractResponse
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.util.SpinnerManager
import com.torvirel.home.finance.util.Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both listeners are constructor arguments. The system re-creates this fragment after a rotation
 * or process death with listeners that do nothing, and MainActivity then loads its first screen in
 * its place.
 */
class CMOverallContractsFragment(
    var searchEnableListener: SearchEnableListener,
    var fragmentEventListener: FragmentEventListener
) :
    Fragment() {
    /**
     * A no-argument constructor lets the system create the fragment by reflection, passing
     * listeners whose methods are empty.
     */
    constructor() : this(object : SearchEnableListener {
        override fun enableSearch() {}
        override fun disableSearch() {}
    }, object : FragmentEventListener {
        override fun showSearchIcon() {}
        override fun hideSearchIcon() {}
        override fun showSearchLayout() {}
        override fun hideSearchLayout() {}
    })
    /**
     * Set in onCreateView; loadItems looks up the RecyclerView in it when the reply arrives.
     */
    lateinit var vi: View
    /**
     * Replaced by each non-empty load; it is read only after loadItems has assigned it.
     */
    lateinit var cmAdapter: CMDashboardAdapter
    var TAG: String? = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView: ")
        vi = inflater.inflate(R.layout.cm_contracts_fragment, container, false)
        // Retrofit delivers enqueued callbacks on the main thread after this method returns, so vi
        // is already set when loadItems runs.
        getCMContracts()
        searchEnableListener.disableSearch()
        return vi
    }

    private fun getCMContracts() {
        val request = CMContractRequest()
        // The token saved under "access_token" goes into the request body.
        request.accessToken = Util.getStringAgainstKey(context!!, "access_token")

        //CALLING API
        SpinnerManager.showSpinner(context!!, "Loading...")

        // The call is typed Callback<Any>, so the body arrives untyped and is converted in
        // onResponse.
        val callResponse = RetroBase.retroInterface.getFromWeb(request, RetroBase.URL_END_CM_OVERALL_CONTRACTS)
        callResponse.enqueue(object : Callback<Any> {


            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(context)
                // Clears the shared counter on every reply, whatever its status, before any new
                // list is shown.
                CMContractItem.count = 0
                try {
                    // Serializing the untyped body back to JSON and parsing it again maps it onto
                    // CMContractResponse. A null body becomes "null", fromJson returns null, and
                    // reading status then throws into the catch, which only logs.
                    val json = Gson().toJson(response.body())
                    val contractResponse = Gson().fromJson<CMContractResponse>(
                        json,
                        CMContractResponse::class.java
                    )
                    // The match is exact and case-sensitive: "True" or "TRUE" is treated as a
                    // failure and shows the message.
                    if (contractResponse.status == "true") {
                        loadItems(contractResponse.data)
                    } else {
                        Toast.makeText(
                            context,
                            "" + contractResponse.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: " + e.message)
                }
            }

            // On a network failure only the spinner is hidden; no message is shown and the list
            // stays empty.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(context)
            }
        })
    }

    private fun loadItems(data: ArrayList<CMContractItem>) {
        // With zero items no adapter is attached, so the RecyclerView stays blank and cmAdapter
        // stays unassigned.
        if (data.size == 0) {
            return
        }
        cmAdapter = CMDashboardAdapter(
            context!!,
            requireActivity(),
            data,
            searchEnableListener,
            fragmentEventListener
        )
        // The layout manager is set before the adapter so the rows have something to lay them out.
        vi.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        vi.findViewById<RecyclerView>(R.id.recyclerView).adapter = cmAdapter
    }

    private fun populateDummy() {
        val data = ArrayList<CMContractItem>()

        val item1 = CMContractItem()
        item1.cmName = "CM Name 1"
        item1.contractsAllocated = 9
        item1.connectedContracts = "2"
        item1.notConnectedContracts = "7"

        val item2 = CMContractItem()
        item2.cmName = "CM Name 2"
        item2.contractsAllocated = 7
        item2.connectedContracts = "2"
        item2.notConnectedContracts = "5"

        val item3 = CMContractItem()
        item3.cmName = "CM Name 3"
        item3.contractsAllocated = 12
        item3.connectedContracts = "7"
        item3.notConnectedContracts = "5"

        data.add(item1)
        data.add(item2)
        data.add(item3)

        cmAdapter = CMDashboardAdapter(
            requireContext(),
            requireActivity(),
            data,
            searchEnableListener,
            fragmentEventListener
        )
        vi.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        vi.findViewById<RecyclerView>(R.id.recyclerView).adapter = cmAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the counter here means the next instance of this screen starts again from zero.
        CMContractItem.count = 0
        Log.i(TAG, "onDestroy: ")
    }
}

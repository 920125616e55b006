/*
 * Shows a paged list of customer contracts for one cmID. The list is either fetched from the
 * server page by page or filtered locally from rows already loaded. The rows live in
 * MainActivity.contractList, a static list that other instances also see. Each request map comes
 * from one of three builders chosen by selectedType and is sent to listEndpoint; the callback then
 * appends to or replaces that list and hands it to the adapter. A PaginationScrollListener reads
 * isLoading and isLastPage, and its loadMoreItems raises pageNumber before each request. initViews
 * must run first, since every request uses progressDialog and leadAdapter.
 */
package com.torvirel.home.finance.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvirel.home.finance.R
import com.torvirel.home.finance.adapter.ContractsAdapter
import com.torvirel.home.finance.font.RegularText
import com.torvirel.home.finance.listener.FragmentEventListener
import com.torvirel.home.finance.listener.PaginationScrollListener
import com.torvirel.home.finance.listener.SearchEnableListener
import com.torvirel.home.finance.model.CommonResponse_Contracts
import com.torvirel.home.finance.model.ContractCountRequest
import com.torvirel.home.finance.model.ContractCountResponse
import com.torvirel.home.finance.model.CustomerContract
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.ui.activity.MainActivity
import com.torvirel.home.finance.util.Util
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class and listEndpoint are open, so a subclass can keep the paging, search and request code
 * but send the list request to another endpoint.
 */
open class CMContractsListFragment : Fragment {
    lateinit var layoutView: View

    lateinit var leadAdapter: ContractsAdapter
    lateinit var tvSelectedCount: TextView
    /**
     * Set by loadMoreItems before it asks for the next page. It is cleared when a later page
     * returns, when a page is empty, on a caught exception and on failure; the scroll listener
     * reads it through isLoading().
     */
    var isLoading = false
    var isLastPage = false
    var cmID: String = ""
    /**
     * Holds the last page number requested. It starts at 0 so that the pre-increment in initViews
     * sends "1" for the first request.
     */
    var pageNumber = 0
    lateinit var progressDialog: ProgressDialog
    var TAG = javaClass.simpleName
    lateinit var searchEnableListener: SearchEnableListener
    lateinit var listener: FragmentEventListener
    var searchText: String = ""
    // A refresh of searched rows loads all contracts.
    var selectedType: String = "all_contracts"
    /**
     * Only requestContractsFromWeb uses this; the count request always goes to
     * URL_END_CONTRACT_COUNT.
     */
    open val listEndpoint = RetroBase.URL_END_CM_CONTRACT_LIST
    // The framework re-creates a fragment after a rotation or a restart through this constructor;
    // MainActivity then loads its first screen in its place.
    constructor()
    /**
     * An empty txt makes the fragment fetch from the server. Any other text filters the rows that
     * MainActivity.contractList already holds, with no network call.
     */
    constructor(txt: String,cmID:String,searchEnableListener: SearchEnableListener,listener: FragmentEventListener) {
        this.searchText = txt
        this.searchEnableListener = searchEnableListener
        this.listener = listener
        this.cmID = cmID;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i(TAG, "onCreateView: ")
        // Records this fragment's class name in MainActivity's static field each time the view is
        // created.
        MainActivity.currentFragmentName = CMContractsListFragment::class.java.simpleName
        this.layoutView = inflater.inflate(R.layout.customer_contract_fragment, container, false)
        initViews()
        return layoutView
    }

    private fun initViews() {
        layoutView.findViewById<LinearLayout>(R.id.layoutContractTab).visibility = View.GONE

        // The dialog is built from the fragment's context and cannot be cancelled by the user.
        // Both request callbacks dismiss it, and nothing else does.
        progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Loading . . .")
        progressDialog.setCancelable(false)

        // The list is shared through MainActivity, so building the fragment discards whatever a
        // previous instance had loaded, unless it is to search those rows.
        if (searchText == "") MainActivity.contractList = ArrayList()
        // The adapter gets the shared list object. When a page-1 response later assigns a new list
        // to MainActivity.contractList, the callback hands it over again with
        // setCustomerContractItems.
        val layoutManager = LinearLayoutManager(context)
        leadAdapter = ContractsAdapter(context!!, MainActivity.contractList)
        layoutView.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
        layoutView.findViewById<RecyclerView>(R.id.recyclerView).adapter = leadAdapter
        setScrollListenerToRecyclerView(layoutView.findViewById<RecyclerView>(R.id.recyclerView), layoutManager)
        if(searchText == ""){
            selectedType = "all_contracts";
            tvSelectedCount = layoutView.findViewById<TextView>(R.id.tv_all_contracts_count);
            // The pre-increment turns pageNumber from 0 into 1, so the first request asks for page
            // "1", which replaces rather than appends.
            requestContractsFromWeb((++pageNumber).toString())
        }
        else {
            // The search path leaves pageNumber at 0 and sends no request; the scroll listener
            // stays attached all the same.
            loadSearchData(searchText)
        }

        layoutView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            layoutView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true;
            // Resetting to 1 makes the response replace the shared list, and the next
            // loadMoreItems then asks for page 2.
            pageNumber = 1;
            requestContractsFromWeb(pageNumber.toString())
            layoutView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false;
        }
    }

    /**
     * Does a case-insensitive substring match on five fields of each loaded contract. Example:
     * "zone" matches a row whose mrhfl_region is "East Zone". Each call starts a fresh
     * searchedContracts list and gives the RecyclerView a new adapter over it. If nothing has been
     * loaded yet, it only shows the tvCCFText message and keeps the current adapter.
     */
    fun loadSearchData(searchText: String){
        if(MainActivity.contractList.size > 0) {
            MainActivity.searchedContracts = ArrayList<CustomerContract>()
            for (obj in MainActivity.contractList){
                if(obj.agreement_id.contains(searchText, true) || obj.service_branch.contains(searchText, true)
                    || obj.customer_name.contains(searchText, true) || obj.mrhfl_region.contains(searchText, true)
                    || obj.guarantor_name.contains(searchText, true)){

                    MainActivity.searchedContracts.add(obj)
                }
            }
            val layoutManager = LinearLayoutManager(context)
            leadAdapter = ContractsAdapter(context!!, MainActivity.searchedContracts)
            layoutView.findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(layoutManager)
            layoutView.findViewById<RecyclerView>(R.id.recyclerView).adapter = leadAdapter

            // The check above is on the source list, not on the matches, so this message stays
            // hidden even when no row matched.
            layoutView.findViewById<TextView>(R.id.tvCCFText).visibility = View.INVISIBLE;
        }
        else{
            layoutView.findViewById<TextView>(R.id.tvCCFText).visibility = View.VISIBLE;
        }
    }

    /**
     * Inflates lead_filter_dialog and shows it. Because of setCancelable(false), back presses and
     * outside taps do not close it, and only the tv_fromDate click is wired up here.
     */
    fun filterPopUp() {
        val mView =
            LayoutInflater.from(activity!!.applicationContext).inflate(R.layout.lead_filter_dialog, null)
        val alertDialog = AlertDialog.Builder(activity as Context).setView(mView).show()
        alertDialog.setCancelable(false)

        mView.findViewById<RegularText>(R.id.tv_fromDate).setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // The picker opens on today's date from the device calendar.
                val cal = Calendar.getInstance()
                val year=cal.get(Calendar.YEAR)
                val month=cal.get(Calendar.MONTH)
                val day=cal.get(Calendar.DAY_OF_MONTH)
                // The picker is shown on the activity and writes into the dialog's tv_fromDate.
                DatePickerDialog(activity!!, object: DatePickerDialog.OnDateSetListener{
                    override fun onDateSet(picker: DatePicker?, pickedYear: Int, monthOfYear: Int, dayOfMonth: Int) {
                        // Example: day 5 with monthOfYear 2 writes "5 3, " followed by the picked
                        // year.
                        var tv_fromDate = mView.findViewById<RegularText>(R.id.tv_fromDate)
                        // Calendar months are zero-based
                        tv_fromDate.text = "" + dayOfMonth + " " + (monthOfYear + 1) + ", " + pickedYear
                    }
                }, year, month, day).show()
            }
        })
    }

    protected fun requestContractsFromWeb(pageNo: String) {
        Log.i(TAG, "requestContractsFromWeb: ")
        // The dialog is shown before the call is queued, and it is dismissed first in both
        // onResponse and onFailure.
        progressDialog.show()
        // "all_contracts" and "called" pick their own builders; any other value of selectedType
        // falls through to the not-called filter.
        val map: HashMap<String,Any> = if(selectedType == "all_contracts")
            objRequestAllContracts(pageNo)
        else if(selectedType == "called")
            objRequestCalled(pageNo)
        else
            objRequestNotCalled(pageNo)

        // Retrofit queues the call and, on Android, delivers both callbacks on the main thread, so
        // they may update views and the shared list directly.
        RetroBase.retroInterface.getFromWeb(map, listEndpoint).enqueue(object: Callback<Any>{
            override fun onResponse(call: Call<Any>, response: Response<Any>) {

                progressDialog.dismiss()
                try {
                    // The call is typed Any, so the body is written back to JSON and read again as
                    // CommonResponse_Contracts. With a null body, fromJson yields null, the status
                    // read below throws, and the catch handles it.
                    val json = Gson().toJson(response.body());
                    Log.i(TAG, "onResponse: $selectedType")
                    Log.i(TAG, "onResponse: $pageNo")
                    val apiResponse = Gson().fromJson(json, CommonResponse_Contracts::class.java)
                    // The status is compared without regard to case. Any other status leaves the
                    // list, the adapter and the empty message as they are.
                    if (apiResponse.status.equals("success", true)) {
                        if(apiResponse.data!=null && apiResponse.data.size != 0) {
                            Log.i(TAG, "onResponse: ${apiResponse.data.size}")
                            // Later pages append and page "1" replaces. Example: page 1 brings 10
                            // rows, so the list holds 10; page 2 brings 10 more, so it holds 20.
                            if (pageNo != "1") {
                                MainActivity.contractList.addAll(apiResponse.data)
                                isLoading = false
                            } else {
                                MainActivity.contractList = apiResponse.data
                            }

                            // The adapter is pointed at the list again because a page-1 response
                            // has just assigned a new list object.
                            leadAdapter.setCustomerContractItems(MainActivity.contractList)
                            leadAdapter.notifyDataSetChanged()

                            view!!.findViewById<TextView>(R.id.tvCCFText).visibility = View.INVISIBLE;
                        }
                        else{
                            // The empty message appears only if nothing at all is loaded. An empty
                            // later page keeps the rows already shown.
                            if(MainActivity.contractList.size == 0){
                                view!!.findViewById<TextView>(R.id.tvCCFText).visibility = View.VISIBLE;
                            }
                            isLoading = false
                            // An empty or null first page clears the shared list so that the
                            // adapter shows no stale rows from an earlier load.
                            if (pageNo == "1") {
                                if (apiResponse.data == null) {
                                    MainActivity.contractList = ArrayList()
                                }
                                else if (apiResponse.data.size == 0) {
                                    MainActivity.contractList = ArrayList()
                                }
                                leadAdapter.setCustomerContractItems(MainActivity.contractList)
                                leadAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                catch(e: Exception){
                    // Parse and view errors are only logged; clearing isLoading lets the scroll
                    // listener ask again.
                    Log.e(TAG, "Exception " + e.message);
                    isLoading = false
                }
            }

            // After a network failure the next scroll asks for the same page again.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.i(TAG, "onFailure");
                progressDialog.dismiss()
                // Page 1 is never decremented. Example: loadMoreItems raised pageNumber to 3, the
                // call fails, it drops back to 2, and the next scroll sends "3" again.
                if (pageNo != "1") pageNumber--
                isLoading = false
            }
        })
    }

    /**
     * Fills the three count labels from the first element of data, each wrapped in parentheses,
     * such as "(42)". Here status must equal "success" exactly, unlike the list response. An empty
     * data list throws on index 0 and is only logged, and a failure changes nothing.
     */
    protected fun requestContractCount() {
        RetroBase.retroInterface.getFromWeb(getCountRequest(), RetroBase.URL_END_CONTRACT_COUNT).enqueue(object: Callback<Any>{
            override fun onResponse(call: Call<Any>, response: Response<Any>) {


                try {
                    val json = Gson().toJson(response.body());

                    val apiResponse = Gson().fromJson(json, ContractCountResponse::class.java)
                    if(apiResponse.status == "success"){
                        view!!.findViewById<TextView>(R.id.tv_all_contracts_count).text =
                            ("(" + apiResponse.data[0].Total + ")")
                        view!!.findViewById<TextView>(R.id.tv_called_count).text =
                            ("(" + apiResponse.data[0].Connected + ")")
                        view!!.findViewById<TextView>(R.id.tv_not_called_count).text =
                            ("(" + apiResponse.data[0].notConnected + ")")
                    }
                }
                catch(e: Exception){
                    Log.e(TAG, "onResponse: " )
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })
    }

    /**
     * Sends only the access token, read through Util from the stored key "access_token", so the
     * counts do not depend on cmID.
     */
    private fun getCountRequest(): Any {
        val req = ContractCountRequest()
        req.accessToken = Util.getStringAgainstKey(context!!, "access_token");
        return req;
    }

       /**
        * The three request builders differ only in the custom_where filter on
        * contracts.calling_status and in whether id is sent. Every page asks for 10 rows.
        */
       private fun objRequestAllContracts(pageNo: String): HashMap<String, Any> {
        // The map is built as a JSONObject and then parsed by Gson into HashMap<String, Any>.
        // Nested custom_where entries become lists of maps, and page and per_page stay strings.
        val jsonObj = JSONObject()
        val whereArray = JSONArray()
        jsonObj.put("per_page", "10")
        jsonObj.put("page", pageNo)
        jsonObj.put("select_fields", "contracts.id,contracts.agreement_id,contracts.customer_name,contracts.customer_mobile_1, contracts.customer_mobile_2,contracts.customer_mobile_3,contracts.guarantor_name,contracts.guarantor_number,contracts.service_branch,contracts.mrhfl_region,contracts.state,contracts.calling_status")
        // An empty custom_where array applies no calling_status filter, so every contract for the
        // id is returned.
        jsonObj.put("custom_where", whereArray)
        jsonObj.put("access_token", Util.getStringAgainstKey(context!!.applicationContext, "access_token"))
        // cmID is "" when the fragment was made with the no-argument constructor.
        jsonObj.put("id", cmID)
        return Gson().fromJson(jsonObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
    }

    private fun objRequestCalled(pageNo: String): HashMap<String,Any>{
        val jsonObj = JSONObject()
        val whereArray = JSONArray()
        val obj:JSONObject = JSONObject();
        obj.put("column", "contracts.calling_status")
        obj.put("operator", "=")
        // Only rows whose calling_status equals "called" are requested.
        obj.put("value", "called")
        whereArray.put(obj)
        jsonObj.put("per_page", "10")
        jsonObj.put("page", pageNo)
        jsonObj.put("select_fields", "contracts.id,contracts.agreement_id,contracts.customer_name,contracts.customer_mobile_1, contracts.customer_mobile_2,contracts.customer_mobile_3,contracts.guarantor_name,contracts.guarantor_number,contracts.service_branch,contracts.mrhfl_region,contracts.state,contracts.calling_status")
        jsonObj.put("custom_where", whereArray)
        jsonObj.put("access_token", Util.getStringAgainstKey(context!!.applicationContext, "access_token"))
        jsonObj.put("id", cmID)
        return Gson().fromJson(jsonObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
    }

    private fun objRequestNotCalled(pageNo: String): HashMap<String,Any>{
        val jsonObj = JSONObject()
        val whereArray = JSONArray()
        val obj:JSONObject = JSONObject();
        obj.put("column", "contracts.calling_status")
        obj.put("operator", "=")
        // Only rows whose calling_status equals "not-called" are requested.
        obj.put("value", "not-called")
        whereArray.put(obj)
        jsonObj.put("per_page", "10")
        jsonObj.put("page", pageNo)
        jsonObj.put("select_fields", "contracts.id,contracts.agreement_id,contracts.agreement_id,contracts.customer_name,contracts.customer_mobile_1, contracts.customer_mobile_2,contracts.customer_mobile_3,contracts.guarantor_name,contracts.guarantor_number,contracts.service_branch,contracts.mrhfl_region,contracts.state,contracts.calling_status")
        jsonObj.put("custom_where", whereArray)
        jsonObj.put("access_token", Util.getStringAgainstKey(context!!.applicationContext, "access_token"))
        return Gson().fromJson(jsonObj.toString(), object : TypeToken<HashMap<String, Any>>() {}.type)
    }

    /**
     * The listener learns the paging state through the overrides below. loadMoreItems sets
     * isLoading before it raises pageNumber and sends the request, so the listener sees a load in
     * progress from the start.
     */
    private fun setScrollListenerToRecyclerView(rv: RecyclerView, layoutManager: LinearLayoutManager?) {
        rv.addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun isLoading(): Boolean {
                Log.i(TAG, "isLoading()");
                return isLoading
            }

            override fun isLastPage(): Boolean {
                Log.i(TAG, "isLastPage()");
                return isLastPage
            }

            override fun loadMoreItems() {
                Log.i(TAG, "loadMoreItems()");
                isLoading = true
                pageNumber++
                requestContractsFromWeb(pageNumber.toString())
            }
        })
    }

    /**
     * Clears MainActivity's static reference so that it no longer points at this destroyed
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainActivity.cmContractListFragment = null
    }

}

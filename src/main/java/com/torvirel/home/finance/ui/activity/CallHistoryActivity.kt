/*
 * Shows the call history of one contract in a list. `initViews` reads `contract_id` from the
 * launching intent and builds the progress dialog and adapter. It then sends the first request.
 * `callHistoryService` posts that id and a stored access token to the call-history endpoint. On a
 * response, the body is converted through Gson into a `CallHistoryResponse`, and its `data` is
 * handed to the adapter. Pull-to-refresh runs the same request again.
 */
package com.torvirel.home.finance.ui.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.adapter.CallHistoryAdapter
import com.torvirel.home.finance.model.CallHistoryRequest
import com.torvirel.home.finance.model.CallHistoryResponse
import com.torvirel.home.finance.model.callhistory.CallHistoryItem
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.util.Util

import kotlinx.android.synthetic.main.call_history_activity.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallHistoryActivity : AppCompatActivity() {
    var TAG = javaClass.simpleName
    /**
     * Handed to the adapter when it is created; later responses replace this reference and pass
     * the new list through `setData`.
     */
    var callHistoryItems: ArrayList<CallHistoryItem> = ArrayList()
    /**
     * Stays at its initial value when the intent has no `contract_id` extra, and the request is
     * still sent with it.
     */
    var contractId = ""

    lateinit var callHistoryAdapter: CallHistoryAdapter
    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.call_history_activity)
        initViews()
    }

    private fun initViews() {
        try {
            supportActionBar?.title = "Call History"
        } catch (e: Exception) {
            Log.i(TAG, "initViews: " + e.message)
        }

        if (intent != null) {
            if (intent.getStringExtra("contract_id") != null) {
                contractId = intent.getStringExtra("contract_id")!!
            }
        }

        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading . . .")
        progressDialog.setCancelable(false)

        // The adapter must exist before `callHistoryService` runs, because its callback calls
        // `setData` on it.
        callHistoryAdapter = CallHistoryAdapter(callHistoryItems)
        recyclerViewCallHistory.adapter = callHistoryAdapter
        recyclerViewCallHistory.layoutManager = LinearLayoutManager(this)

        callHistoryService()


        swipeRefreshLayout.setOnRefreshListener {
            callHistoryService()
            // The swipe indicator is cleared at once rather than when the response arrives; the
            // progress dialog shows the loading instead.
            swipeRefreshLayout.isRefreshing = false
        }
    }


    private fun callHistoryService() {
        // The dialog cannot be cancelled by the user, so both callbacks dismiss it.
        progressDialog.show()
        RetroBase.retroInterface.getFromWeb(getRequest(), RetroBase.URL_END_CALL_HISTORY)
            .enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Log.i(TAG, "onFailure: ")
                    progressDialog.dismiss()
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    Log.i(TAG, "onResponse: ")
                    progressDialog.dismiss()
                    try {
                        // Gson decodes the `Any` body into generic maps, and this round trip to
                        // JSON turns it into `CallHistoryResponse`. A null body becomes "null",
                        // which parses to null, so reading `data` throws and lands in the catch
                        // with the toast.
                        val json = Gson().toJson(response.body())
                        val callHistoryResponse =
                            Gson().fromJson(json, CallHistoryResponse::class.java)
                        callHistoryItems = callHistoryResponse.data
                        callHistoryAdapter.setData(callHistoryItems)
                        callHistoryAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)
                        Toast.makeText(this@CallHistoryActivity, "Unable to load the call history", Toast.LENGTH_LONG).show()
                    }

                }

            })
    }

    /**
     * Built fresh on each call, so a refresh sends the token currently stored under
     * "access_token".
     */
    private fun getRequest(): CallHistoryRequest {
        return CallHistoryRequest().apply {
            this.contractId = this@CallHistoryActivity.contractId
            this.accessToken = Util.getStringAgainstKey(this@CallHistoryActivity, "access_token")
        }
    }
}

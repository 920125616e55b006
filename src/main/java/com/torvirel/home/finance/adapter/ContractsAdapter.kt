/*
 * Shows customer contracts in a RecyclerView and wires each row's two buttons. Rows are inflated
 * from contract_item_row, and each holder looks its views up once. onBindViewHolder fills those
 * views from list[position] and sets listeners that capture that row's contract. The call button
 * posts a click-to-call request with the access token saved at login and shows the reply's message
 * as a toast. The history button opens CallHistoryActivity with the contract id.
 */
package com.torvirel.home.finance.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.model.CustomerContract
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.ui.activity.CallHistoryActivity
import com.torvirel.home.finance.ui.viewmodel.ClickToCallRequest
import com.torvirel.home.finance.ui.viewmodel.ClickToCallResponse
import com.torvirel.home.finance.util.Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One row per customer contract, with click-to-call and the contract's call history.
 */
class ContractsAdapter(var context: Context, var list: ArrayList<CustomerContract>) :
    RecyclerView.Adapter<ContractsAdapter.ContractViewHolder>() {

    /**
     * Log tag taken from the runtime class name, used only when the click-to-call request fails.
     */
    var TAG = this::class.java.simpleName

    /**
     * Only swaps the list; the caller notifies.
     */
    fun setCustomerContractItems(items: ArrayList<CustomerContract>) {
        list = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder {
        return ContractViewHolder(
            LayoutInflater.from(context).inflate(R.layout.contract_item_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        // Listeners are set again on every bind, because a recycled holder would otherwise keep
        // the lambdas for the contract it showed before.
        val contract = list[position]
        holder.tvAgreementId.text = contract.agreement_id
        holder.tvCustomerName.text = contract.customer_name
        holder.tvMobile.text = contract.customer_mobile_1
        holder.tvBranch.text = contract.service_branch
        holder.tvRegion.text = contract.mrhfl_region
        holder.tvCallingStatus.text = contract.calling_status
        holder.btnCall.setOnClickListener { makeCall(contract) }
        holder.btnHistory.setOnClickListener {
            // contract_id is sent as a String extra, so the reader must use getStringExtra with
            // the key contract_id.
            context.startActivity(
                Intent(context, CallHistoryActivity::class.java)
                    .putExtra("contract_id", contract.contract_id.toString())
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * If no access_token was stored, Util returns an empty string, and that value goes into the
     * request unchanged.
     */
    private fun makeCall(contract: CustomerContract) {
        val request = ClickToCallRequest().apply {
            contractId = contract.contract_id.toString()
            customerMobile = contract.customer_mobile_1
            accessToken = Util.getStringAgainstKey(context, "access_token")
        }
        // Retrofit on Android delivers these callbacks on the main thread, so the Toast can be
        // shown directly.
        RetroBase.retroInterface.getFromWeb(request, RetroBase.URL_END_CLICK_TO_CALL)
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The call is typed Any, so Gson yields a generic map; turning it back into
                    // JSON and parsing it again fills ClickToCallResponse.
                    val callResponse =
                        Gson().fromJson(Gson().toJson(response.body()), ClickToCallResponse::class.java)
                    Toast.makeText(context, "" + callResponse?.message, Toast.LENGTH_LONG).show()
                }

                // A failed request is only logged, so the user sees no message.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Log.i(TAG, "onFailure: " + t.message)
                }
            })
    }

    class ContractViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvAgreementId: TextView = v.findViewById(R.id.tvAgreementId)
        var tvCustomerName: TextView = v.findViewById(R.id.tvCustomerName)
        var tvMobile: TextView = v.findViewById(R.id.tvMobile)
        var tvBranch: TextView = v.findViewById(R.id.tvBranch)
        var tvRegion: TextView = v.findViewById(R.id.tvRegion)
        var tvCallingStatus: TextView = v.findViewById(R.id.tvCallingStatus)
        var btnCall: Button = v.findViewById(R.id.btnCall)
        var btnHistory: Button = v.findViewById(R.id.btnHistory)
    }
}

/*
 * Shows call records as rows of phone number, date, time and duration. The backing list is either
 * replaced wholesale with setData or extended in place with loadMoreData. Appending calls
 * notifyDataSetChanged, but replacing does not.
 */
package com.torvirel.home.finance.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.home.finance.R
import com.torvirel.home.finance.model.callhistory.CallHistoryItem

class CallHistoryAdapter(
    var listItems: ArrayList<CallHistoryItem>
): RecyclerView.Adapter<CallHistoryAdapter.LeadViewHolder>() {

    var TAG = this::class.java.simpleName

    /**
     * This only swaps the list reference; no notify call is made here.
     */
    fun setData(newItems:ArrayList<CallHistoryItem> ){
        listItems= newItems
    }

    inner class LeadViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tvNumber: TextView = view.findViewById(R.id.tvphoneNumber)
        var tvCallDate: TextView = view.findViewById(R.id.tvCallDate)
        var tvCallTime: TextView = view.findViewById(R.id.tvCallTime)
        var tvCallDuration: TextView = view.findViewById(R.id.tvCallDuration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadViewHolder {
        Log.i(TAG, "onCreateViewHolder: ")

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.call_history_row, parent, false)
        return LeadViewHolder(view)
    }

    /**
     * Each of the four fields is copied as text straight from the item at this position.
     */
    override fun onBindViewHolder(holder: LeadViewHolder, position: Int) {
        holder.tvNumber.text = listItems[position].phone_number
        holder.tvCallDate.text = listItems[position].callDate
        holder.tvCallTime.text = listItems[position].callTime
        holder.tvCallDuration.text = listItems[position].callDuration
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Appends to the current list object itself, so every holder of that reference sees the added
     * items. For example, 20 items plus 10 give a getItemCount of 30.
     */
    fun loadMoreData(moreList: ArrayList<CallHistoryItem>){
        Log.i(TAG, "Loading more data")
        listItems.addAll(moreList)
        try{
            // Redraws every row rather than just the appended range; a failure is logged, not
            // rethrown.
            notifyDataSetChanged()
        }catch (e:Exception){
            Log.e(TAG, "loadMoreData: "+e.message)
        }


    }
}

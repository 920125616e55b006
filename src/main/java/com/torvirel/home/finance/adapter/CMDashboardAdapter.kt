/*
 * Shows one row per CMContractItem, filling the serial number, name, allocated count and contacted
 * and not-contacted counts. Each row has a blue "View" label. Tapping it enables search through
 * the listener and builds a contracts-list fragment for that item's id. It stores the fragment in
 * MainActivity's shared static field, then swaps it into the main container. The list is read by
 * position only, so it must not change without a matching notify call.
 */
package com.torvirel.home.finance.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torvirel.home.finance.R
import com.torvirel.home.finance.fragment.CMContractsListFragment
import com.torvirel.home.finance.listener.FragmentEventListener
import com.torvirel.home.finance.listener.SearchEnableListener
import com.torvirel.home.finance.model.CMContractItem
import com.torvirel.home.finance.ui.activity.MainActivity

class CMDashboardAdapter(
    var context: Context,
    var activity: Activity,
    var list: ArrayList<CMContractItem>,
    var searchEnableListener: SearchEnableListener,
    var fragmentEventListener: FragmentEventListener,
) :

    RecyclerView.Adapter<CMDashboardAdapter.CMContractViewHolder>() {

    var TAG = this::class.java.simpleName


    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params but leaves
     * attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CMContractViewHolder {
        return CMContractViewHolder(
            LayoutInflater.from(context).inflate(R.layout.cm_contract_item_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CMContractViewHolder, position: Int) {
        // Position comes straight from RecyclerView, so it must stay within list.size as reported
        // by getItemCount.
        val item: CMContractItem = list[position]
        holder.tvId.text = item.serialNo.toString()
        holder.tvCMName.text = item.cmName
        holder.tvViewContracts.text = "View"
        holder.tvViewContracts.setTextColor(Color.BLUE)
        holder.tvTotalContracts.text = item.contractsAllocated.toString()
        // These two counts are already text in the model, unlike contractsAllocated, which needs
        // toString.
        holder.tvContacted.text = item.connectedContracts
        holder.tvNotContacted.text = item.notConnectedContracts

        // A new listener is set on each bind, so a recycled holder always opens the item it
        // currently shows.
        holder.tvViewContracts.setOnClickListener {
            searchEnableListener.enableSearch()
            // The empty first argument and the item id pass through unchanged; the shared field
            // lets other MainActivity code reach this fragment.
            MainActivity.cmContractListFragment = CMContractsListFragment(
                "",
                item.id.toString(),
                searchEnableListener, fragmentEventListener
            )
            loadFragment(holder.tvViewContracts, MainActivity.cmContractListFragment!!)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class CMContractViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvId: TextView
        var tvCMName: TextView
        var tvTotalContracts: TextView
        var tvContacted: TextView
        var tvNotContacted: TextView
        var tvViewContracts: TextView

        init {
            tvId = v.findViewById(R.id.tvId)
            tvCMName = v.findViewById(R.id.tvCMName)
            tvTotalContracts = v.findViewById(R.id.tvTotalContractAllocated)
            tvContacted = v.findViewById(R.id.tvContacted)
            tvNotContacted = v.findViewById(R.id.tvNotContacted)
            tvViewContracts = v.findViewById(R.id.tvViewContracts)
        }
    }

    /**
     * Swaps the given fragment into R.id.fl_main, removing whatever fragment was there before.
     */
    private fun loadFragment(view: View, fragment: Fragment) {
        val myFragmentManager =
            // context is view.getContext().
            (view.context as AppCompatActivity).supportFragmentManager
        myFragmentManager.beginTransaction()
            .replace(R.id.fl_main, fragment)
            .commitAllowingStateLoss()
    }


}

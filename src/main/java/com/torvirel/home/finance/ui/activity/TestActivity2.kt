/*
 * Shows a vertically scrolling list of generated call-history entries and adds another generated
 * page of ten whenever the pagination scroll listener asks for more. The activity owns the paging
 * state: isLoading, isLastPage and pageNumber. The anonymous listener reads the two flags through
 * its overrides. In loadMoreItems it bumps pageNumber, builds the next page with getPageItems and
 * passes it to the same adapter instance that received page 0 in onCreate.
 */
package com.torvirel.home.finance.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torvirel.home.finance.R
import com.torvirel.home.finance.adapter.CallHistoryAdapter
import com.torvirel.home.finance.listener.PaginationScrollListener
import com.torvirel.home.finance.model.callhistory.CallHistoryItem

import kotlinx.android.synthetic.main.test_activity2.*

import java.util.ArrayList

class TestActivity2: AppCompatActivity() {

    var TAG: String = javaClass.simpleName
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    var isLoading: Boolean = false
    var isLastPage: Boolean = false
    /**
     * Index of the last page handed to the adapter; it starts at 0 for the page built in onCreate.
     */
    var pageNumber: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_activity2)

        mSwipeRefreshLayout=findViewById(R.id.swipe_refresh)

        val pageItems = getPageItems(pageNumber)
        val linearLayoutManager = LinearLayoutManager(this)
        val leadAdapter = CallHistoryAdapter(pageItems)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = leadAdapter

        recyclerView.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
            override fun isLoading(): Boolean {
                    Log.i(TAG,"isLoading()" )
                    return this@TestActivity2.isLoading
                }

            override fun isLastPage(): Boolean {
                    Log.i(TAG,"isLastPage()" )
                    return this@TestActivity2.isLastPage
                }

            override fun loadMoreItems() {
                Log.i(TAG, "loadMoreItems()")
                // The flag and the loading label bracket the load. Because getPageItems runs
                // synchronously on this thread, both are reset before the method returns.
                this@TestActivity2.isLoading = true
                tvLoading.visibility = View.VISIBLE
                //Increment page index to load the next one
                pageNumber++
                val items = getPageItems(pageNumber)
                leadAdapter.loadMoreData(items)
                this@TestActivity2.isLoading = false
                tvLoading.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Builds ten items whose first field joins the page number with the digits 1 to 9, plus a
     * tenth made from pageNumber + 1 followed by 0. For page 0 that gives "01" to "09" and then
     * "10"; for page 2 it gives "21" to "29" and then "30".
     */
    private fun getPageItems(pageNumber: Int): ArrayList<CallHistoryItem> {
        val items = ArrayList<CallHistoryItem>()
        items.add(CallHistoryItem("$pageNumber" + "1", "", "Lead One", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "2", "", "Lead Two", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "3", "", "Lead Three", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "4", "", "Lead four", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "5", "", "Lead Five", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "6", "", "Lead Six", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "7", "", "Lead Seven", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "8", "", "Lead Eight", "1:00:00"))
        items.add(CallHistoryItem("$pageNumber" + "9", "", "Lead Nine", "1:00:00"))
        items.add(CallHistoryItem("${pageNumber + 1}0", "", "Lead Ten", "1:00:00"))
        return items
    }

}

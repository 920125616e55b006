package com.torvirel.home.finance.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the last item comes into view, unless a page is loading or the
 * last page was reached.
 */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager?) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Without a LinearLayoutManager nothing is ever loaded.
        val manager = layoutManager ?: return
        val total = manager.itemCount
        // total > 0 stops an empty list from matching the -1 "no position" result. This fires on
        // every scroll while the last item is visible, so isLoading must turn true at once.
        if (!isLoading() && !isLastPage() && total > 0 && manager.findLastVisibleItemPosition() == total - 1) {
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()
    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
}

/*
 * Pair of callbacks for turning search on and off; neither takes arguments.
 */
package com.torvirel.home.finance.listener

interface SearchEnableListener {
    fun enableSearch()
    fun disableSearch()
}

/*
 * Callbacks a host implements to show or hide the search icon and search layout.
 */
package com.torvirel.home.finance.listener

interface FragmentEventListener {
    fun showSearchIcon()
    fun hideSearchIcon()
    fun showSearchLayout()
    fun hideSearchLayout()
}

/*
 * Callback with one no-argument method, okClicked, and no return value.
 */
package com.torvirel.home.finance.listener

interface ItemClickListener {
    fun okClicked()
}

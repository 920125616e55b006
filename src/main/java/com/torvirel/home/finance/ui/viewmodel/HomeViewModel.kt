/*
 * writeName pushes the same name into a SingleLiveEvent, which TestActivity observes and logs, and
 * into an ObservableField that a data-binding layout can read; nothing else here changes them.
 */
package com.torvirel.home.finance.ui.viewmodel

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import com.torvirel.home.finance.util.SingleLiveEvent

class HomeViewModel(application: Application): AndroidViewModel(application) {
    val TAG: String = javaClass.simpleName
    var nameObserver =  SingleLiveEvent<String>()
    var nameObservable = ObservableField<String>("")
    fun writeName() {
        nameObserver.value = "Alex"
        nameObservable.set("Alex")

    }
}

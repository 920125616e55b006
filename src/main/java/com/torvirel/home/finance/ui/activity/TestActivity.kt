/*
 * Inflates a data-bound layout, gives it a HomeViewModel, and logs every name the view model emits
 * on nameObserver.
 */
package com.torvirel.home.finance.ui.activity

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.torvirel.home.finance.R
import com.torvirel.home.finance.databinding.TestActivityBinding
import com.torvirel.home.finance.ui.viewmodel.HomeViewModel

class TestActivity: AppCompatActivity() {
    var TAG: String = javaClass.simpleName
    lateinit var homeActivityBinding: TestActivityBinding
    lateinit var homeViewModel: HomeViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeActivityBinding = DataBindingUtil.setContentView(this, R.layout.test_activity)
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        // This must be set before the layout's binding expressions can reach the view model.
        // ViewModelProviders hands back the same instance across configuration changes of this
        // activity.
        homeActivityBinding.homeViewModel = homeViewModel

        initObservers()
    }

    private fun initObservers() {
        // Passing this as the lifecycle owner ties the observation to the activity, and each value
        // is logged under TAG with a leading space.
        homeViewModel.nameObserver.observe(this, Observer { t -> Log.i(TAG," $t" ) })
    }
}

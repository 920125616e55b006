package com.torvirel.home.finance.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvirel.home.finance.ui.viewmodel.HomeViewModel;

/**
 * Holds the views of test_activity and the HomeViewModel bound to them. The concrete binding
 * supplies setHomeViewModel.
 */
public abstract class TestActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btnWriteName;

    @NonNull
    public final TextView tvName;

    /**
     * Written by setHomeViewModel; null until then, which the click callback checks for.
     */
    @Bindable
    protected HomeViewModel mHomeViewModel;

    /**
     * btnWriteName comes first; TestActivityBindingImpl passes bindings[2] and then bindings[1] to
     * match.
     */
    protected TestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnWriteName, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWriteName = btnWriteName;
        this.tvName = tvName;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

    /**
     * Kotlin's property syntax (binding.homeViewModel = ...) needs this getter next to the setter.
     */
    @Nullable
    public HomeViewModel getHomeViewModel() {
        return mHomeViewModel;
    }
}

package com.torvirel.home.finance.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_forgot_password. The layout declares no variables and its views are found
 * by id in the activity, so there are no view fields.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

    /**
     * The Impl passes 0 for the local field count, because it observes no fields.
     */
    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

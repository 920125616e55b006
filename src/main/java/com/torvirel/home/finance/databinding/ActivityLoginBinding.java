/*
 * Abstract binding for activity_login that keeps final references to seven of its views and to the
 * bound LoginViewModel. The concrete binding resolves the views, passes them to this constructor
 * and implements setViewmodel. Other code reads the view fields and getViewmodel from here.
 */
package com.torvirel.home.finance.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvirel.home.finance.font.BoldText;
import com.torvirel.home.finance.ui.viewmodel.LoginViewModel;

/**
 * Holds the views of activity_login and the LoginViewModel bound to them. The concrete binding
 * supplies setViewmodel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RelativeLayout rlname;

    @NonNull
    public final RelativeLayout rlpassword;

    /**
     * A BoldText, so the forgot-password link is drawn in bold.
     */
    @NonNull
    public final BoldText tvForgotPassword;

    @NonNull
    public final TextView tvHelp;

    /**
     * Protected so the concrete binding can store the model here; getViewmodel returns it, and it
     * is null until one is set.
     */
    @Bindable
    protected LoginViewModel mViewmodel;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etPassword, EditText etUsername, FloatingActionButton fab, RelativeLayout rlname,
            RelativeLayout rlpassword, BoldText tvForgotPassword, TextView tvHelp) {
        // _localFieldCount is the number of observable slots the subclass will register, and it is
        // passed straight on to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.fab = fab;
        this.rlname = rlname;
        this.rlpassword = rlpassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvHelp = tvHelp;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

    /**
     * Kotlin's property syntax (binding.viewmodel = ...) needs this getter next to the setter.
     */
    @Nullable
    public LoginViewModel getViewmodel() {
        return mViewmodel;
    }
}

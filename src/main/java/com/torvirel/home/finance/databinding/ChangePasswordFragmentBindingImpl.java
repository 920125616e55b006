/*
 * Binds the change-password layout to a ChangePasswordViewModel in one direction only. Text typed
 * into the current, new and confirm password fields goes to the view model's three change
 * callbacks, and nothing is written back into the fields. No observable is tracked, so only two
 * dirty bits exist: 0x1 when setViewmodel replaces the view model and 0x2 for a full invalidation.
 * Either bit makes executeBindings rebuild all three text watchers.
 */
package com.torvirel.home.finance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirel.home.finance.R;

public class ChangePasswordFragmentBindingImpl extends ChangePasswordFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the submit button is found by id, landing in slot 4; this class sets no listener or
        // text on it, so callers reach it through the binding field. The root in slot 0 and the
        // fields in slots 1 to 3 come from their binding tags.
        sViewsWithIds.put(R.id.btnChangePwdSubmit, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The three wrappers are cached and reused across passes. OnTextChangedImpl serves the current
     * password, OnTextChangedImpl1 the new password and OnTextChangedImpl2 the confirmation.
     */
    @Nullable
    private OnTextChangedImpl2 mViewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private OnTextChangedImpl mViewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private OnTextChangedImpl1 mViewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ChangePasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangePasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.etConfirmPassword.setTag(null);
        this.etCurrentPassword.setTag(null);
        this.etNewPassword.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor requests a full bind, so the watchers are set up even if no view model
        // is ever supplied; they then carry null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; overwriting a pending 0x1 loses nothing because both
                // bits lead to the same work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted and other ids return false; a value of another type for id 2 fails
        // the cast.
        if (2 == variableId) {
            setViewmodel((com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks the view model as replaced; notifyPropertyChanged(2) then tells property
            // listeners on this binding that variable 2 changed before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since nothing was registered through updateRegistration.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // 0x3 covers both bits, so any pending work redoes all three watchers. Example:
        // setViewmodel(vm) sets 0x1, 0x1 & 0x3 is nonzero, the wrappers are pointed at vm and each
        // EditText calls vm on every edit; setViewmodel(null) leaves the three locals null, so the
        // watchers get no callback.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel viewmodel = mViewmodel;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (((dirtyFlags & 0x3L) != 0)) {
                    if (viewmodel != null) {
                        // read viewmodel::onCurrentPasswordChanged
                        viewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewmodel));
                        // read viewmodel::onNewPasswordChanged
                        viewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewmodel));
                        // read viewmodel::onConfirmPasswordChanged
                        viewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mViewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewmodel));
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The null inverse listener means typing updates no view model field through the
            // binding; only the onTextChanged callback is delivered.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewmodelOnConfirmPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewmodelOnCurrentPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewmodelOnNewPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel value;
        /**
         * Returns null for a null view model so executeBindings passes no callback; onTextChanged
         * calls value without a check and is only reachable once one was set.
         */
        public OnTextChangedImpl1 setValue(com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards text, start, before and count unchanged to onNewPasswordChanged.
            value.onNewPasswordChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel value;
        public OnTextChangedImpl setValue(com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Same forwarding, to onCurrentPasswordChanged.
            value.onCurrentPasswordChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel value;
        public OnTextChangedImpl2 setValue(com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Same forwarding, to onConfirmPasswordChanged.
            value.onConfirmPasswordChanged(arg0, arg1, arg2, arg3);
        }
    }

}

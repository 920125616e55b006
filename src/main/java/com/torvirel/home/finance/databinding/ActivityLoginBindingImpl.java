/*
 * Binds the login layout to a LoginViewModel. Each EditText is filled from the view model's
 * emailValue or passwordValue observable. Typing flows back two ways: to the view model's
 * text-change callbacks and, through two inverse listeners, into those observables. Clicks on the
 * button and on the forgot-password text go to login and onForgotPassword. A new view model, a
 * change in either observable, or a full invalidation sets a bit in mDirtyFlags and requests a
 * rebind; executeBindings then takes and clears those bits under the lock and refreshes only the
 * views they cover.
 */
package com.torvirel.home.finance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvirel.home.finance.R;

/**
 * Implements OnClickListener.Listener so that both click listeners built in the constructor call
 * back into _internalCallbackOnClick with their source id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.torvirel.home.finance.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts the views carrying these ids into slots 5, 6 and 7 of the bindings
        // array, which the private constructor hands to the superclass; the views it finds by
        // their binding tags fill the other slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_help, 5);
        sViewsWithIds.put(R.id.rlname, 6);
        sViewsWithIds.put(R.id.rlpassword, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The two text-change wrappers are cached across rebinds, so each pass only repoints the view
     * model inside them instead of allocating new callbacks.
     */
    @Nullable
    private OnTextChangedImpl mViewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private OnTextChangedImpl1 mViewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etPassword's text changes and copies the text into viewmodel.passwordValue,
        // doing nothing if the view model or that field is null; the set call comes back through
        // onFieldChange as local field 0 and marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewmodel.passwordValue.get()
            //         is viewmodel.passwordValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // viewmodel.passwordValue
            androidx.databinding.ObservableField<java.lang.String> viewmodelPasswordValue = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.torvirel.home.finance.ui.viewmodel.LoginViewModel viewmodel = mViewmodel;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {



                viewmodelPasswordValue = viewmodel.getPasswordValue();
                // viewmodel.passwordValue != null
                boolean viewmodelPasswordValueJavaLangObjectNull = false;
                viewmodelPasswordValueJavaLangObjectNull = (viewmodelPasswordValue) != (null);
                if (viewmodelPasswordValueJavaLangObjectNull) {




                    viewmodelPasswordValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Email counterpart of the password listener: it copies etUsername's text into emailValue,
     * whose notification returns as local field 1 and bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.emailValue.get()
            //         is viewmodel.emailValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // viewmodel
            com.torvirel.home.finance.ui.viewmodel.LoginViewModel viewmodel = mViewmodel;
            // viewmodel.emailValue
            androidx.databinding.ObservableField<java.lang.String> viewmodelEmailValue = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.emailValue != null
            boolean viewmodelEmailValueJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodelEmailValue = viewmodel.getEmailValue();
                viewmodelEmailValueJavaLangObjectNull = (viewmodelEmailValue) != (null);
                if (viewmodelEmailValueJavaLangObjectNull) {




                    viewmodelEmailValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // callback impls
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The source id given to each listener decides the action in _internalCallbackOnClick:
     * mCallback2 carries 1 (forgot password) and mCallback3 carries 2 (login).
     */
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Eight slots, indices 0 through 7, which covers every index used below.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: slot 0 for passwordValue and slot 1 for
        // emailValue, the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.torvirel.home.finance.font.BoldText) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgotPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.torvirel.home.finance.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.torvirel.home.finance.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: every branch in executeBindings tests a mask
                // containing 0x8, so this bit alone forces a full refresh and any other pending
                // bit is redundant.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2 is accepted, the same id setViewmodel reports through
        // notifyPropertyChanged; any other id returns false and changes nothing, and a
        // non-LoginViewModel value for id 2 fails the cast.
        if (2 == variableId) {
            setViewmodel((com.torvirel.home.finance.ui.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.torvirel.home.finance.ui.viewmodel.LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 falls inside masks 0xc, 0xd and 0xe, so the watchers and both texts are
            // redone. The click listeners (0x8) are left alone because they read mViewmodel at
            // click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPasswordValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelEmailValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPasswordValue(androidx.databinding.ObservableField<java.lang.String> ViewmodelPasswordValue, int fieldId) {
        // Only a whole-object notification (BR._all), which set on an ObservableField sends, marks
        // the password dirty; any other property id returns false and causes no rebind.
        if (fieldId == com.torvirel.home.finance.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailValue(androidx.databinding.ObservableField<java.lang.String> ViewmodelEmailValue, int fieldId) {
        if (fieldId == com.torvirel.home.finance.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 password observable, 0x2 email observable, 0x4 view model replaced, 0x8 full
        // invalidation. Snapshotting and zeroing under the lock means a change arriving mid-update
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPasswordValueGet = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPasswordValue = null;
        java.lang.String viewmodelEmailValueGet = null;
        com.torvirel.home.finance.ui.viewmodel.LoginViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEmailValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setViewmodel only 0x4 is set, and 0x4 & 0xc is nonzero, so both
            // wrappers are repointed at the new view model; with a null view model both locals
            // stay null and the EditTexts get no onTextChanged callback.
            if (((dirtyFlags & 0xcL) != 0)) {
                    if (viewmodel != null) {
                        // read viewmodel::onEmailChanged
                        viewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewmodel));
                        // read viewmodel::onPasswordChanged
                        viewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewmodel));
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {


                    if (viewmodel != null) {
                        // read viewmodel.passwordValue
                        viewmodelPasswordValue = viewmodel.getPasswordValue();
                    }
                    // Moves the observation of slot 0 onto the current passwordValue object and
                    // drops the previous one. Example: a password set() alone leaves 0x1, which
                    // matches 0xd but not 0xc or 0xe, so only etPassword's text is rewritten.
                    updateRegistration(0, viewmodelPasswordValue);


                    if (viewmodelPasswordValue != null) {
                        // read viewmodel.passwordValue.get()
                        viewmodelPasswordValueGet = viewmodelPasswordValue.get();
                    }
            }
            if (((dirtyFlags & 0xeL) != 0)) {


                    if (viewmodel != null) {
                        // read viewmodel.emailValue
                        viewmodelEmailValue = viewmodel.getEmailValue();
                    }
                    // Same for emailValue in slot 1; 0x2 alone matches only 0xe.
                    updateRegistration(1, viewmodelEmailValue);


                    if (viewmodelEmailValue != null) {
                        // read viewmodel.emailValue.get()
                        viewmodelEmailValueGet = viewmodelEmailValue.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewmodelPasswordValueGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Each watcher receives both the view model's change callback and the inverse
            // listener, so a keystroke reaches the view model method and the observable field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewmodelOnPasswordChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewmodelOnEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, viewmodelEmailValueGet);
        }
        // Only a full invalidation, including the constructor's, attaches the click listeners;
        // they never need replacing since they resolve the view model when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fab.setOnClickListener(mCallback3);
            this.tvForgotPassword.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        com.torvirel.home.finance.ui.viewmodel.LoginViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // Source 2 comes from fab and calls login, source 1 from tvForgotPassword and calls
        // onForgotPassword; with no view model set, a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.login();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onForgotPassword();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.torvirel.home.finance.ui.viewmodel.LoginViewModel value;
        /**
         * Returns null for a null view model, so executeBindings hands the adapter no callback;
         * onTextChanged uses value without a check and is only reachable once one was set.
         */
        public OnTextChangedImpl setValue(com.torvirel.home.finance.ui.viewmodel.LoginViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the TextWatcher arguments (text, start, before, count) unchanged to
            // onEmailChanged.
            value.onEmailChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.torvirel.home.finance.ui.viewmodel.LoginViewModel value;
        /**
         * Password counterpart of OnTextChangedImpl, with the same null-returning setValue,
         * forwarding to onPasswordChanged.
         */
        public OnTextChangedImpl1 setValue(com.torvirel.home.finance.ui.viewmodel.LoginViewModel value) {
            this.value = value;
            return ((value) == (null)) ? (null) : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            value.onPasswordChanged(arg0, arg1, arg2, arg3);
        }
    }

}

package com.torvirel.home.finance.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds test_activity to a HomeViewModel: the name TextView shows homeViewModel.nameObservable
 * and follows its changes, and the button calls homeViewModel.writeName().
 */
public class TestActivityBindingImpl extends TestActivityBinding implements com.torvirel.home.finance.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both bound views carry binding_N tags, so no view is found by id alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // callback impls
    /**
     * The 1 is the sourceId that _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    // 0x1: homeViewModel.nameObservable changed, 0x2: homeViewModel replaced, 0x4: full rebind.
    private long mDirtyFlags = -1L;

    public TestActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, covering indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Index 1 is the TextView and index 2 the Button; swapping them fails the casts.
     */
    private TestActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 is homeViewModel.nameObservable.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The binding tags are cleared once the views are mapped.
        this.btnWriteName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torvirel.home.finance.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is built, because the first pass sees 0x4 and installs that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x4, so it stands for all bits.
                mDirtyFlags = 0x4L;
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
        // 1 is the BR id of "homeViewModel", the only variable of this layout.
        if (1 == variableId) {
            // A variable of another type throws ClassCastException here instead of returning
            // false.
            setHomeViewModel((com.torvirel.home.finance.ui.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeViewModel(@Nullable com.torvirel.home.finance.ui.viewmodel.HomeViewModel HomeViewModel) {
        // The field is stored before the flag is set, so the scheduled pass reads the new model.
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // 0x2 alone is enough to reread the name, since executeBindings tests 0x7.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that its homeViewModel property changed.
        notifyPropertyChanged(com.torvirel.home.finance.BR.homeViewModel);
        // Several sets before the next frame are merged into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered by updateRegistration(0, ...). Another observed field needs
        // a case here and a larger count in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelNameObservable(androidx.databinding.ObservableField<java.lang.String> HomeViewModelNameObservable, int fieldId) {
        // ObservableField.set reports BR._all; other ids do not affect the shown name.
        if (fieldId == com.torvirel.home.finance.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change that arrives during the pass
            // sets a new flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvirel.home.finance.ui.viewmodel.HomeViewModel homeViewModel = mHomeViewModel;
        androidx.databinding.ObservableField<java.lang.String> homeViewModelNameObservable = null;
        java.lang.String homeViewModelNameObservableGet = null;

        // 0x7 covers all three flags, so any change rereads the name. A null model or null field
        // leaves the string null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (homeViewModel != null) {
                    // read homeViewModel.nameObservable
                    homeViewModelNameObservable = homeViewModel.getNameObservable();
                }
                // Runs even for null, so the field of a replaced or cleared view model is no
                // longer observed.
                updateRegistration(0, homeViewModelNameObservable);


                if (homeViewModelNameObservable != null) {
                    // read homeViewModel.nameObservable.get()
                    homeViewModelNameObservableGet = homeViewModelNameObservable.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null string shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, homeViewModelNameObservableGet);
        }
        // The click listener reads mHomeViewModel at click time, so it is set only once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnWriteName.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // homeViewModel
        com.torvirel.home.finance.ui.viewmodel.HomeViewModel homeViewModel = mHomeViewModel;
        // homeViewModel != null
        boolean homeViewModelJavaLangObjectNull = false;



        // Only sourceId 1 exists, so the id is not checked. A click before a model is set does
        // nothing.
        homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
        if (homeViewModelJavaLangObjectNull) {



            homeViewModel.writeName();
        }
    }
}

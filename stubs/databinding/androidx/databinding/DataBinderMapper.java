// Minimal stand-in for the AndroidX data binding runtime, which no registry here serves.
package androidx.databinding;

import android.view.View;

/**
 * Creates the binding class for an inflated layout. The app supplies DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for view, the root of the layout layoutId, or null when this mapper does
     * not know that layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}

// Minimal stand-in for the AndroidX data binding runtime, which no registry here serves.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry points that inflate or take a layout and return its binding, created by the app's
 * DataBinderMapperImpl.
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * No default component is ever set in this app, so this is always null.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Sets the activity's content to layoutId and returns the binding of the inflated layout.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the first child of content is bound; AndroidX also binds a layout whose root adds
        // several children, which this stub does not.
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    /**
     * Inflates layoutId like LayoutInflater.inflate and binds it. When the layout is attached to
     * parent, the binding is for the child just added rather than for parent.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int childrenBefore = attached ? parent.getChildCount() : 0;
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            root = parent.getChildAt(childrenBefore);
        }
        return bind(bindingComponent, root, layoutId);
    }

    /**
     * Returns the binding of root, the outermost view of layoutId. A root that is already bound
     * (its tag is its binding) gives back that binding.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            return (T) tag;
        }
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}

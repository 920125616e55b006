// Minimal stand-in for the AndroidX data binding runtime, which no registry here serves.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the generated binding classes. It finds the bound views of an inflated layout, watches
 * the observables a binding registers in its local field slots and schedules executeBindings on
 * the main looper when something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final FieldListener[] mLocalFieldListeners;
    private final Handler mMainHandler;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };
    // True while a rebind is posted and has not run yet, so further requests add no second post.
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldListeners = new FieldListener[localFieldCount];
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The outermost view of the bound layout.
     */
    public View getRoot() {
        return mRoot;
    }

    /**
     * Writes the values of changed expressions into the views. Called only when
     * hasPendingBindings() is true.
     */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Marks every expression dirty and schedules a rebind.
     */
    public abstract void invalidateAll();

    /**
     * Sets the layout variable with the given BR id. Returns false when the layout has no such
     * variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Called when the observable registered in slot localFieldId reports property fieldId.
     * Returns true when that change needs a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Runs the pending bindings now, on the calling thread.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Posts one executePendingBindings to the main looper. Requests made before that post has run
     * are merged into it.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // AndroidX posts a Choreographer frame callback instead, so here the rebind runs as soon
        // as the main looper idles.
        mMainHandler.post(mRebindRunnable);
    }

    /**
     * Makes slot localFieldId watch observable, dropping the listener on whatever the slot watched
     * before. A null observable only clears the slot. Returns true when the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = mLocalFieldListeners[localFieldId];
        if (current != null) {
            if (current.mObservable == observable) {
                return false;
            }
            current.mObservable.removeOnPropertyChangedCallback(current);
            mLocalFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return current != null;
        }
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        mLocalFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Marks view as the root of this binding.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Walks the view tree under root and returns its bound views by index: a tag starting with
     * "layout/" is the root at index 0, a tag "binding_N" is index N and a view whose id is a key
     * of viewsWithIds gets that key's value. Indexes with no view stay null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collectBoundViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collectBoundViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = bindingIndex(view, viewsWithIds);
        if (index >= 0) {
            if (index >= bindings.length) {
                throw new IllegalStateException("View " + view + " has binding index " + index
                        + " but the binding holds only " + bindings.length + " views");
            }
            // The walk is depth first from the root, so the outermost view with an index keeps it.
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                collectBoundViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    private static int bindingIndex(View view, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            // Any view whose tag starts with "layout/" takes index 0 at any depth; AndroidX reads
            // such a tag only on the root view.
            if (text.startsWith(LAYOUT_TAG_PREFIX)) {
                return 0;
            }
            if (text.startsWith(BINDING_TAG_PREFIX)) {
                try {
                    return Integer.parseInt(text.substring(BINDING_TAG_PREFIX.length()));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        int id = view.getId();
        if (viewsWithIds != null && id != View.NO_ID) {
            return viewsWithIds.get(id, -1);
        }
        return -1;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Describes included layouts. This app includes none, so the generated code passes null.
     */
    public static class IncludedLayouts {
    }

    /**
     * Listener for one local field slot. It holds the binding weakly, so an observable that
     * outlives the views (a ViewModel field, for instance) does not keep them alive; once the
     * binding is gone the listener removes itself on the next change.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Observable mObservable;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable observable) {
            mBinding = new WeakReference<ViewDataBinding>(binding);
            mLocalFieldId = localFieldId;
            mObservable = observable;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mObservable.removeOnPropertyChangedCallback(this);
                return;
            }
            binding.handleFieldChange(mLocalFieldId, sender, propertyId);
        }
    }
}

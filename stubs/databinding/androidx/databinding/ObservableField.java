// Minimal stand-in for the AndroidX data binding runtime, which no registry here serves.
package androidx.databinding;

/**
 * Holds one value and notifies observers (property id 0, BR._all) when set() changes it.
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /**
     * Stores the value. Observers are told only when it differs from the current one by equals,
     * so writing back the text a view already shows causes no rebind.
     */
    public void set(T value) {
        // Compared by equals, unlike AndroidX's reference check: an equal new value notifies
        // there, not here.
        boolean same = (value == null) ? mValue == null : value.equals(mValue);
        if (!same) {
            mValue = value;
            notifyChange();
        }
    }
}

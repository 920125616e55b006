package androidx.databinding;

import android.view.View;

import com.torvirel.home.finance.R;
import com.torvirel.home.finance.databinding.ActivityForgotPasswordBindingImpl;
import com.torvirel.home.finance.databinding.ActivityLoginBindingImpl;
import com.torvirel.home.finance.databinding.ChangePasswordFragmentBindingImpl;
import com.torvirel.home.finance.databinding.TestActivityBindingImpl;

/**
 * Maps this app's bound layouts to their binding classes; the view is the layout's root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each call builds a new binding for the inflated view; nothing is cached between calls.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An if chain rather than a switch, so it compiles whether or not the R.layout fields are
        // constants.
        if (layoutId == R.layout.activity_login) {
            return new ActivityLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_forgot_password) {
            return new ActivityForgotPasswordBindingImpl(component, view);
        }
        if (layoutId == R.layout.change_password_fragment) {
            return new ChangePasswordFragmentBindingImpl(component, view);
        }
        if (layoutId == R.layout.test_activity) {
            return new TestActivityBindingImpl(component, view);
        }
        // Any layout id not listed above gets null.
        return null;
    }
}

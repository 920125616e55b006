package androidx.databinding;

import android.view.View;

import com.torvirel.home.finance.R;
import com.torvirel.home.finance.databinding.ActivityForgotPasswordBindingImpl;
import com.torvirel.home.finance.databinding.ActivityLoginBindingImpl;
import com.torvirel.home.finance.databinding.ChangePasswordFragmentBindingImpl;
import com.torvirel.home.finance.databinding.TestActivityBindingImpl;

/**
 * Maps this app's bound layouts to their binding classes. The view must be the layout's root,
 * still carrying the "layout/..._0" tag the layout gives it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An if chain rather than a switch, so it compiles whether or not the R.layout fields are
        // constants.
        if (layoutId == R.layout.activity_login) {
            checkTag(view, "layout/activity_login_0");
            return new ActivityLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_forgot_password) {
            checkTag(view, "layout/activity_forgot_password_0");
            return new ActivityForgotPasswordBindingImpl(component, view);
        }
        if (layoutId == R.layout.change_password_fragment) {
            checkTag(view, "layout/change_password_fragment_0");
            return new ChangePasswordFragmentBindingImpl(component, view);
        }
        if (layoutId == R.layout.test_activity) {
            checkTag(view, "layout/test_activity_0");
            return new TestActivityBindingImpl(component, view);
        }
        return null;
    }

    private static void checkTag(View view, String expected) {
        Object tag = view.getTag();
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The root tag for " + expected + " is invalid. Received: " + tag);
        }
    }
}

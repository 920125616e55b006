/*
 * Smoke tests for three standalone screens under Robolectric. They check a click that updates a
 * bound view, paging in a list, and that a screen inflates at all.
 */
package com.torvirel.home.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirel.home.finance.ui.activity.ResetPasswordActivity;
import com.torvirel.home.finance.ui.activity.TestActivity;
import com.torvirel.home.finance.ui.activity.TestActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    @Test
    public void testActivityButtonShowsTheNameThroughTheBinding() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Idling the main looper is needed because ViewDataBinding.requestRebind only posts the
        // rebind; without it the TextView would still hold its old text.
        activity.findViewById(R.id.btnWriteName).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Alex", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void testActivity2AppendsAPageWhenScrolledToTheEnd() {
        TestActivity2 activity = Robolectric.buildActivity(TestActivity2.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to index 9, the last of the first ten items, triggers loading the next page.
        // The looper idle lets it append ten more items, giving 20, and the page number becomes 1.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(1, activity.getPageNumber());
    }

    @Test
    public void resetPasswordScreenShows() {
        View content = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get().findViewById(android.R.id.content);
        // Only asserts that the content view has a child, meaning the layout inflated during setup
        // without throwing.
        assertTrue(((android.view.ViewGroup) content).getChildCount() > 0);
    }
}

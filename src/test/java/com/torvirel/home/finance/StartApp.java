/*
 * Runs the app's screens in sequence under Robolectric and stops quietly at the first one that
 * does not move on. Each screen is built from the Intent the previous one started. The next helper
 * pumps the main looper until that Intent appears, an alert dialog or toast shows up, or time runs
 * out. The screens are splash, then login, which needs start.user, then main, where it waits for
 * the contract counts before printing the contract list.
 */
package com.torvirel.home.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.torvirel.home.finance.model.CustomerContract;
import com.torvirel.home.finance.ui.activity.LoginActivity;
import com.torvirel.home.finance.ui.activity.MainActivity;
import com.torvirel.home.finance.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: tools/start.sh runs it to start the app from SplashActivity under Robolectric, with
 * RetroBase pointed at the backend stand-in, and prints each screen it reaches. Given start.user
 * and start.password, it logs in and prints MainActivity's drawer name and contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Polls for up to 500 rounds of idling the main looper and sleeping 20 ms, about ten seconds
     * in all. A started Intent is checked before any message, so navigation wins if both appear in
     * the same round. Returns null after printing the dialog message or toast, preferring the
     * dialog, or after printing a timeout line that names the finance.backend.url property.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            String toast = BackendTestBase.toast();
            if (dialog != null || toast != null) {
                System.out.println("  " + (dialog != null ? shadowOf(dialog).getMessage() : toast));
                return null;
            }
            Thread.sleep(20);
        }
        System.out.println("  no answer from " + System.getProperty("finance.backend.url"));
        return null;
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SCREEN SplashActivity: " + BackendTestBase.text(BackendTestBase.root(splash), R.id.tvVersionName));
        // A null Intent means next has already printed why splash went nowhere, so the run just
        // ends.
        Intent intent = next(splash);
        if (intent == null) {
            return;
        }
        // The login screen is built from splash's own Intent, so any extras splash put in it reach
        // LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        System.out.println("SCREEN LoginActivity");
        String user = System.getProperty("start.user", "");
        // With no user given, the run ends with only the login screen reached.
        if (user.isEmpty()) {
            return;
        }
        View root = BackendTestBase.root(login);
        BackendTestBase.type(root, R.id.etUsername, user);
        BackendTestBase.type(root, R.id.etPassword, System.getProperty("start.password", ""));
        BackendTestBase.click(root, R.id.fab);
        intent = next(login);
        if (intent == null) {
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        root = BackendTestBase.root(main);
        // The user name lives in the navigation drawer's first header view, not in the activity's
        // content tree.
        View header = ((NavigationView) root.findViewById(R.id.nav_view)).getHeaderView(0);
        System.out.println("SCREEN MainActivity: " + BackendTestBase.text(root, R.id.tvToolbarTitle));
        System.out.println("  drawer: " + BackendTestBase.text(header, R.id.tv_userName));
        // Waits up to 250 rounds of 20 ms for the all-contracts count to show text, so the counts
        // below are not printed while still blank.
        for (int i = 0; i < 250 && BackendTestBase.text(root, R.id.tv_all_contracts_count).isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("  all " + BackendTestBase.text(root, R.id.tv_all_contracts_count)
                + " called " + BackendTestBase.text(root, R.id.tv_called_count)
                + " not called " + BackendTestBase.text(root, R.id.tv_not_called_count));
        // The contracts are read from a static list on MainActivity's Kotlin companion rather than
        // from the views.
        for (CustomerContract contract : MainActivity.Companion.getContractList()) {
            System.out.println("  " + contract.getAgreement_id() + "  " + contract.getCustomer_name()
                    + "  " + contract.getCustomer_mobile_1() + "  " + contract.getCalling_status());
        }
    }
}

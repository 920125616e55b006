/*
 * Robolectric tests cover the screens before MainActivity: SplashActivity's version check,
 * LoginActivity's field checks and sign-in, ForgotPasswordActivity's two-step OTP reset, and that
 * screen's view model. Each test queues replies for the endpoints it expects, builds the activity,
 * then checks the request body, the toast or dialog shown, the values stored and which activity
 * starts next. When no reply is queued for an endpoint, the tests expect the screen to show its
 * unable-to-reach-the-server message, so leaving a reply out is how the failure path is tested.
 */
package com.torvirel.home.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.torvirel.home.finance.ui.activity.ForgotPasswordActivity;
import com.torvirel.home.finance.ui.activity.LoginActivity;
import com.torvirel.home.finance.ui.activity.MainActivity;
import com.torvirel.home.finance.ui.activity.SplashActivity;
import com.torvirel.home.finance.ui.viewmodel.ForgotPasswordViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Splash and version check, login, and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends BackendTestBase {

    private static String started(Intent intent) {
        // Returns the class name of the intent's target, so the asserts compare it with
        // Class.getName().
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashChecksTheVersionThenOpensLoginOrMain() throws Exception {
        reply("check-version", "{'status':'true','message':'ok'}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The request carries version 4 while the label reads 1.03, so the number sent and the
        // text shown are separate values.
        assertEquals("4", sent("check-version").getString("version"));
        assertEquals("Version : 1.03", text(root(splash), R.id.tvVersionName));
        // With no user_name stored, the splash goes to login.
        assertEquals(LoginActivity.class.getName(), started(waitForStarted(splash)));

        // Once a user_name is stored, a new splash skips login and opens MainActivity.
        store("user_name", "cm.one");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(waitForStarted(splash)));
    }

    @Test
    public void splashAsksForAnUpdateWhenTheVersionIsRefused() {
        // A status of false shows the server's message in a dialog and starts no activity.
        reply("check-version", "{'status':'false','message':'Please update the app'}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please update the app", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashOffersToTryAgainWhenTheVersionCheckFails() {
        // No reply is queued, so the first check fails with the unreachable-server dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unable to reach the server, please try again", shadowOf(failed).getMessage().toString());

        // A body of null is a reply that cannot be read, and it gets its own message; the negative
        // button retries the check.
        reply("check-version", "null");
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for a different dialog object, because the old one stays the latest until the
        // retry's answer arrives.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        AlertDialog unreadable = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unable to check the app version, please try again", shadowOf(unreadable).getMessage().toString());

        // The third try succeeds, and since no user_name is stored the splash opens login.
        reply("check-version", "{'status':'true','message':'ok'}");
        unreadable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), started(waitForStarted(splash)));
    }

    @Test
    public void loginSendsTheTypedFieldsAndOpensMainWithTheUser() throws Exception {
        reply("userlogin", "{'status':'true','access_token':'tok1','user_type':'CM','user_first_name':'Asha'}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = root(login);
        type(root, R.id.etUsername, "cm.one");
        type(root, R.id.etPassword, "secret1");
        click(root, R.id.fab);

        JSONObject body = sent("userlogin");
        assertEquals("cm.one", body.getString("username"));
        assertEquals("secret1", body.getString("password"));
        assertEquals(MainActivity.class.getName(), started(waitForStarted(login)));
        // Token, first name and type come from the reply, user_name comes from the typed field,
        // and password is stored as an empty string.
        assertEquals("tok1", stored("access_token"));
        assertEquals("Asha", stored("user_first_name"));
        assertEquals("CM", stored("user_type"));
        assertEquals("cm.one", stored("user_name"));
        assertEquals("", stored("password"));
    }

    @Test
    public void loginShowsWhyItFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = root(login);
        // The checks run in order, username then password, and nothing is sent while either fails.
        click(root, R.id.fab);
        assertEquals("Please enter username", toast());
        type(root, R.id.etUsername, "cm.one");
        click(root, R.id.fab);
        assertEquals("Please enter password", toast());
        assertFalse(wasSent("userlogin"));

        // No userlogin reply is queued yet, so this attempt takes the unreachable-server path.
        type(root, R.id.etPassword, "wrong");
        click(root, R.id.fab);
        waitFor(() -> "Unable to reach the server, please try again".equals(toast()));

        reply("userlogin", "{'status':'false','message':'Invalid username or password'}");
        click(root, R.id.fab);
        waitFor(() -> "Invalid username or password".equals(toast()));
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordTextOpensItsScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(root(login), R.id.tvForgotPassword);
        assertEquals(ForgotPasswordActivity.class.getName(), started(waitForStarted(login)));
    }

    @Test
    public void forgotPasswordSendsAnOtpThenSetsTheNewPasswordWithIt() throws Exception {
        // set-password is refused first and accepted later, to show the activity stays open after
        // a refusal.
        reply("send-otp", "{'status':'true','message':'OTP sent'}");
        reply("set-password", "{'status':'false','message':'The OTP is wrong or has expired'}");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        View root = root(activity);
        type(root, R.id.et_mobile, "9000000002");
        click(root, R.id.btnSubmit);
        assertEquals("9000000002", sent("send-otp").getString("mobile"));
        // The OTP and new-password section appears only after send-otp succeeds.
        waitFor(() -> root.findViewById(R.id.layoutForgotPassword).getVisibility() == View.VISIBLE);

        type(root, R.id.etOtp, "123456");
        type(root, R.id.etNewPassword, "newpass");
        click(root, R.id.btnForgotSubmit);
        // The mobile typed in the first step is sent again with the OTP and the new password.
        JSONObject body = sent("set-password");
        assertEquals("9000000002", body.getString("mobile"));
        assertEquals("123456", body.getString("otp"));
        assertEquals("newpass", body.getString("new_password"));
        waitFor(() -> "The OTP is wrong or has expired".equals(toast()));
        assertFalse(activity.isFinishing());

        reply("set-password", "{'status':'true','message':'Password updated'}");
        click(root, R.id.btnForgotSubmit);
        // Success finishes the activity and toasts the server's message.
        waitFor(activity::isFinishing);
        assertEquals("Password updated", toast());
    }

    @Test
    public void forgotPasswordChecksTheMobileTheOtpAndThePassword() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        View root = root(activity);
        click(root, R.id.btnSubmit);
        // The expected messages end with a space.
        assertEquals("Please enter mobile number ", toast());
        type(root, R.id.et_mobile, "90000");
        click(root, R.id.btnSubmit);
        // 90000 has five digits and is rejected as an improper number before any request is made.
        assertEquals("Please enter proper mobile number ", toast());

        reply("send-otp", "{'status':'false','message':'Mobile number is not registered'}");
        type(root, R.id.et_mobile, "9999999999");
        click(root, R.id.btnSubmit);
        waitFor(() -> "Mobile number is not registered".equals(toast()));
        // After send-otp is refused, layoutOTP is still visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layoutOTP).getVisibility());

        // This reply carries otp 123456, and the screen checks the typed OTP against it without
        // sending anything: 654321 is rejected.
        reply("send-otp", "{'status':'true','message':'OTP sent','otp':123456}");
        click(root, R.id.btnSubmit);
        waitFor(() -> "OTP sent".equals(toast()));
        click(root, R.id.btnForgotSubmit);
        assertEquals("Please enter Otp ", toast());
        type(root, R.id.etOtp, "654321");
        click(root, R.id.btnForgotSubmit);
        assertEquals("Entered otp is wrong", toast());
        type(root, R.id.etOtp, "123456");
        type(root, R.id.etNewPassword, "abcd");
        click(root, R.id.btnForgotSubmit);
        // abcd has four characters, one short of the five required, so set-password is never sent.
        assertEquals("Please enter atleast 5 digits ", toast());
        assertFalse(wasSent("set-password"));
    }

    @Test
    public void forgotPasswordModelTakesTheTypedMobileNumber() {
        ForgotPasswordViewModel model = new ForgotPasswordViewModel(RuntimeEnvironment.getApplication());
        // Called with the arguments a text-change listener gets; updatePassword then publishes a
        // value that carries the typed number.
        model.onRegMobileNumberChanged("9000000002", 0, 0, 10);
        model.updatePassword();
        assertEquals("9000000002", model.getUpdatePasswordSuccess().getValue().getRegMobileNo());
    }
}

/*
 * Robolectric tests cover MainActivity's navigation drawer for CM and Manager users, with the
 * screens it opens: the contract lists, CM-wise lists, change password, daily work, user info, the
 * filter dialog, logout and the Back confirmation. open stores a session for the given user type
 * and keeps the ActivityController so that recreate can rebuild the activity; main and root must
 * then be read again. select calls onNavigationItemSelected directly rather than tapping the
 * drawer. leaveBeforeTheReply switches to User Info while a request is pending, to check that the
 * departed screen only closes its progress dialog.
 */
package com.torvirel.home.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torvirel.home.finance.databinding.ChangePasswordFragmentBinding;
import com.torvirel.home.finance.fragment.CMContractsListFragment;
import com.torvirel.home.finance.fragment.ContractsFragment;
import com.torvirel.home.finance.fragment.DailyWorkManagement;
import com.torvirel.home.finance.fragment.UserInfoFragment;
import com.torvirel.home.finance.ui.activity.LoginActivity;
import com.torvirel.home.finance.ui.activity.MainActivity;
import com.torvirel.home.finance.ui.viewmodel.ChangePasswordViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The drawer and what it opens, the filter dialog, logout and exit on Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTestBase {
    /**
     * Kept so that recreate can rebuild the same activity; main and root are reassigned after each
     * open and each recreate.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View root;

    private void open(String userType) {
        store("access_token", "tok");
        store("user_first_name", "Ravi");
        store("user_type", userType);
        store("user_name", "someone");
        // setup takes the activity through create, start and resume, so the drawer and the first
        // screen exist when open returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        root = root(main);
    }

    private Menu menu() {
        return ((NavigationView) root.findViewById(R.id.nav_view)).getMenu();
    }

    private void select(int item) {
        // Calls the drawer handler directly; the always-true wait that follows only lets the
        // fragment change settle.
        main.onNavigationItemSelected(menu().findItem(item));
        waitFor(() -> true);
    }

    @Test
    public void drawerShowsTheUserAndTheCmContractListsEntry() {
        open("CM");
        // The drawer header shows the stored first name.
        assertEquals("Ravi", text(((NavigationView) root.findViewById(R.id.nav_view)).getHeaderView(0), R.id.tv_userName));
        assertEquals("Contract Lists", menu().findItem(R.id.nav_contract_lists).getTitle().toString());
        select(R.id.nav_contract_lists);
        assertEquals("My Contracts", text(root, R.id.tvToolbarTitle));
        // A CM user never sees the CM-wise contracts entry.
        assertFalse(menu().findItem(R.id.nav_cm_contracts_list).isVisible());
    }

    @Test
    public void managersContractListsEntryTogglesMyAndCmContracts() {
        open("Manager");
        // For a Manager the entry title gains a trailing plus, and each select toggles the two
        // sub-items: the first shows them, the second hides them.
        assertEquals("Contract Lists +", menu().findItem(R.id.nav_contract_lists).getTitle().toString());
        select(R.id.nav_contract_lists);
        assertTrue(menu().findItem(R.id.nav_my_contracts_list).isVisible());
        assertTrue(menu().findItem(R.id.nav_cm_contracts_list).isVisible());
        select(R.id.nav_contract_lists);
        assertFalse(menu().findItem(R.id.nav_cm_contracts_list).isVisible());
    }

    @Test
    public void cmContractsListEachCmAndViewListsThatCmsContracts() throws Exception {
        open("Manager");
        // Two CMs with ids 2 and 3; the connected and not-connected counts come as strings.
        reply("cm-wise", "{'status':'true','data':[{'id':2,'cm_name':'Nina CM','contract_allocated':12,"
                + "'connected_contracts':'5','not_connected_contracts':'7'},{'id':3,'cm_name':'Omar CM',"
                + "'contract_allocated':3,'connected_contracts':'1','not_connected_contracts':'2'}]}");
        reply("cm/list_contracts", ContractsTest.contracts(1, 4));
        select(R.id.nav_cm_contracts_list);
        assertEquals("tok", sent("cm-wise").getString("access_token"));
        RecyclerView cms = root.findViewById(R.id.recyclerView);
        waitFor(() -> cms.getAdapter() != null && cms.getAdapter().getItemCount() == 2);
        waitFor(() -> cms.findViewHolderForAdapterPosition(0) != null);
        View row = cms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Nina CM", text(row, R.id.tvCMName));
        // not_connected_contracts 7 is shown in tvNotContacted.
        assertEquals("7", text(row, R.id.tvNotContacted));

        click(row, R.id.tvViewContracts);
        JSONObject body = sent("cm/list_contracts");
        // View sends the chosen CM's id, 2 for the first row, to cm/list_contracts.
        assertEquals("2", body.getString("id"));
        assertEquals("tok", body.getString("access_token"));
        waitFor(() -> {
            // The view is looked up again on each poll, because the new screen brings its own
            // recyclerView; four contracts replace the two CM rows.
            RecyclerView contracts = root.findViewById(R.id.recyclerView);
            return contracts.getAdapter() != null && contracts.getAdapter().getItemCount() == 4;
        });
        // The calling-status tab bar is hidden on a CM's contract list.
        assertEquals(View.GONE, root.findViewById(R.id.layoutContractTab).getVisibility());
    }

    @Test
    public void changePasswordChecksTheFieldsThenSendsThem() throws Exception {
        open("CM");
        select(R.id.nav_changepassword);
        assertEquals("Change Password", text(root, R.id.tvToolbarTitle));
        // The checks run in order: current password, a new password of at least five characters
        // (abc has three), then a confirm that must match (newpas5 differs from newpass).
        click(root, R.id.btnChangePwdSubmit);
        assertEquals("Please enter current password", toast());
        type(root, R.id.etCurrentPassword, "oldpass");
        type(root, R.id.etNewPassword, "abc");
        click(root, R.id.btnChangePwdSubmit);
        assertEquals("Please enter min 5 digits password", toast());
        type(root, R.id.etNewPassword, "newpass");
        type(root, R.id.etConfirmPassword, "newpas5");
        click(root, R.id.btnChangePwdSubmit);
        assertEquals("new password and confirm password should be same", toast());
        assertFalse(wasSent("change-password"));

        reply("change-password", "{'status':'true','message':'Password changed successfully'}");
        type(root, R.id.etConfirmPassword, "newpass");
        click(root, R.id.btnChangePwdSubmit);
        // Only after all three checks pass is change-password sent, with the stored token.
        JSONObject body = sent("change-password");
        assertEquals("oldpass", body.getString("old_password"));
        assertEquals("newpass", body.getString("new_password"));
        assertEquals("tok", body.getString("access_token"));
        waitFor(() -> "Password changed successfully".equals(toast()));
    }

    @Test
    public void changePasswordBindingHandsTheTypedPasswordsToItsModel() {
        open("CM");
        ChangePasswordFragmentBinding binding = ChangePasswordFragmentBinding.inflate(main.getLayoutInflater());
        ChangePasswordViewModel model = new ChangePasswordViewModel(main.getApplication());
        // The binding passes each edit to the model, which the getters then read back.
        binding.setViewmodel(model);
        binding.executePendingBindings();
        assertEquals(R.id.btnChangePwdSubmit, binding.btnChangePwdSubmit.getId());
        binding.etCurrentPassword.setText("oldpass");
        binding.etNewPassword.setText("newpass");
        binding.etConfirmPassword.setText("newpass");
        assertEquals("oldpass", model.getStrCurrentPwd());
        assertEquals("newpass", model.getStrNewPassword());
        assertEquals("newpass", model.getStrConfirmPassword());
        binding.etNewPassword.setText("abc");
        // A three-character new password reads back from the model as an empty string.
        assertEquals("", model.getStrNewPassword());
    }

    /** Opens the item's screen and sends its request, then opens User Info before the reply arrives. */
    private void leaveBeforeTheReply(int item, Runnable send) {
        main.onNavigationItemSelected(menu().findItem(item));
        // Running the pending transaction makes the new screen's views exist before send types
        // into them.
        main.getSupportFragmentManager().executePendingTransactions();
        send.run();
        // The latest dialog is taken to be the progress spinner, and it must be showing while the
        // request is pending.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        main.onNavigationItemSelected(menu().findItem(R.id.nav_user_info));
        main.getSupportFragmentManager().executePendingTransactions();
        // After the switch to User Info, the spinner must close whether the reply succeeds or
        // fails.
        waitFor(() -> !spinner.isShowing());
    }

    @Test
    public void leavingAScreenBeforeItsReplyOnlyClosesTheSpinner() {
        open("Manager");
        // The first pass has no cm-wise reply queued, so it covers the failure path; the second
        // has an empty success reply.
        leaveBeforeTheReply(R.id.nav_cm_contracts_list, () -> { });
        reply("cm-wise", "{'status':'true','data':[]}");
        leaveBeforeTheReply(R.id.nav_cm_contracts_list, () -> { });

        // Fills valid fields so that the click sends change-password instead of stopping at a
        // check.
        Runnable submit = () -> {
            type(root, R.id.etCurrentPassword, "oldpass");
            type(root, R.id.etNewPassword, "newpass");
            type(root, R.id.etConfirmPassword, "newpass");
            root.findViewById(R.id.btnChangePwdSubmit).performClick();
        };
        // Change password goes through the same two passes, first without a reply and then with a
        // successful one.
        leaveBeforeTheReply(R.id.nav_changepassword, submit);
        reply("change-password", "{'status':'true','message':'Password changed successfully'}");
        leaveBeforeTheReply(R.id.nav_changepassword, submit);
    }

    /** Recreates MainActivity, as a rotation does, and checks that it opens its first screen again. */
    private void recreate() {
        controller.recreate();
        main = controller.get();
        root = root(main);
        // Whatever screen was open, the rebuilt activity starts again on ContractsFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof ContractsFragment);
    }

    @Test
    public void recreatingTheActivityOnEachContractsScreenOpensItAgain() {
        open("Manager");
        reply("cm-wise", "{'status':'true','data':[{'id':2,'cm_name':'Nina CM','contract_allocated':1,"
                + "'connected_contracts':'0','not_connected_contracts':'1'}]}");
        // Recreation is tried from the first screen, from the CM-wise list and from a CM's
        // contracts, and each time it must return to ContractsFragment.
        recreate();
        select(R.id.nav_cm_contracts_list);
        recreate();
        select(R.id.nav_cm_contracts_list);
        RecyclerView cms = root.findViewById(R.id.recyclerView);
        waitFor(() -> cms.findViewHolderForAdapterPosition(0) != null);
        click(cms.findViewHolderForAdapterPosition(0).itemView, R.id.tvViewContracts);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof CMContractsListFragment);
        recreate();
    }

    @Test
    public void drawerOpensDailyWorkManagementAndUserInfo() {
        open("CM");
        select(R.id.nav_daily_work_management);
        assertEquals("Daily Work Management", text(root, R.id.tvToolbarTitle));
        // The toolbar title and the fragment in fl_main change together.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof DailyWorkManagement);
        select(R.id.nav_user_info);
        assertEquals("User Info", text(root, R.id.tvToolbarTitle));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof UserInfoFragment);
    }

    @Test
    public void filterDialogAppliesOnlyWithAllFields() {
        open("CM");
        click(root, R.id.ivFilterIcon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Applying with no field chosen shows a toast and leaves the dialog open; the close icon
        // dismisses it.
        click(dialog.getWindow().getDecorView(), R.id.btn_leadStatusApply);
        assertEquals("Please enter Select All fields", toast());
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutAsksThenOpensLoginAndForgetsTheUser() {
        open("CM");
        select(R.id.nav_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts login, finishes MainActivity and clears user_name to an empty
        // string.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", stored("user_name"));
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        open("CM");
        main.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Do you want to close the app?", text(dialog, R.id.tvMessage));
        // No keeps the app open; a second Back and Yes finishes the activity.
        click(dialog, R.id.btnCusDialogNo);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnCusDialogYes);
        assertTrue(main.isFinishing());
    }
}

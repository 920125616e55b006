/*
 * Robolectric tests drive the contracts list that MainActivity shows to a CM user: tab counts,
 * calling-status tabs, paging, pull-to-refresh, local search, the date filter, click-to-call and
 * call history. openMyContracts runs before each test; it stores a CM session, queues replies for
 * the count and list endpoints, builds MainActivity and waits for ten rows. A test then queues the
 * next reply and clears the recorded request with forget, acts on the views, and checks the body
 * returned by sent along with the rows, counts or toast that follow. MainScreenTest reuses the
 * static contracts builder for a CM's contract list.
 */
package com.torvirel.home.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvirel.home.finance.fragment.CMContractsListFragment;
import com.torvirel.home.finance.ui.activity.CallHistoryActivity;
import com.torvirel.home.finance.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** My contracts: tabs with counts, paging, refresh, search, click-to-call and call history. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest extends BackendTestBase {
    /**
     * Both are set again in openMyContracts before every test; every view lookup here searches
     * root.
     */
    private MainActivity main;
    private View root;

    /** A list_contracts reply with contracts first..last, their calling status by parity. */
    static String contracts(int first, int last) {
        StringBuilder data = new StringBuilder();
        for (int id = first; id <= last; id++) {
            // Ids below 10 get an extra 0 so each mobile has ten digits, for example id 1 gives
            // 9100000001, which the call test expects; even ids are called and odd ids not-called.
            // The first entry is written without a leading comma.
            data.append(data.length() == 0 ? "" : ",").append("{'id':").append(id)
                    .append(",'agreement_id':'AG").append(id).append("','customer_name':'Customer ").append(id)
                    .append("','customer_mobile_1':'91000000").append(id < 10 ? "0" : "").append(id)
                    .append("','service_branch':'Pune','mrhfl_region':'West','calling_status':'")
                    .append(id % 2 == 0 ? "called" : "not-called").append("'}");
        }
        // current_page is always 1 whatever first is, and data is an empty array when first is
        // greater than last.
        return "{'status':'success','current_page':1,'data':[" + data + "]}";
    }

    private CMContractsListFragment fragment() {
        // The cast fails if anything other than the contracts list fragment is in fl_main.
        return (CMContractsListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private void refresh() {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // as a pull gesture would, so it depends on that field name in the AndroidX class.
        SwipeRefreshLayout.OnRefreshListener listener =
                ReflectionHelpers.getField(root.findViewById(R.id.swipeRefreshLayout), "mListener");
        listener.onRefresh();
    }

    private RecyclerView list() {
        return root.findViewById(R.id.recyclerView);
    }

    private void waitForRows(int count) {
        // Passes when the adapter exists and holds exactly count items, so a list that is still
        // growing keeps the wait going.
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == count);
    }

    private View row(int position, int id) {
        // Rows that are not laid out have no view holder, so the wait comes before the lookup.
        waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Before
    public void openMyContracts() {
        // The token tok stored here is what the startup requests are checked to carry.
        store("access_token", "tok");
        store("user_first_name", "Asha");
        store("user_type", "CM");
        reply("contracts_count", "{'status':'success','data':[{'total':'12','Connected':'5','NotConnected':'7'}]}");
        // Ten contracts fill the first page of per_page 10, so scrolling to position 9 reaches its
        // end and asks for page 2.
        reply("list_contracts", contracts(1, 10));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = root(main);
        waitForRows(10);
    }

    @Test
    public void myContractsListsTheUsersContractsWithTheirCounts() throws Exception {
        JSONObject body = sent("list_contracts");
        assertEquals("tok", body.getString("access_token"));
        assertEquals("1", body.getString("page"));
        assertEquals("10", body.getString("per_page"));
        // An empty custom_where means the first load uses no calling-status filter.
        assertEquals(0, body.getJSONArray("custom_where").length());
        assertEquals("tok", sent("contracts_count").getString("access_token"));
        // The counts come from a separate request and may arrive after the rows, so the first
        // label is awaited; each count shows in parentheses, for example 12 as (12).
        waitFor(() -> text(root, R.id.tv_all_contracts_count).equals("(12)"));
        assertEquals("(5)", text(root, R.id.tv_called_count));
        assertEquals("(7)", text(root, R.id.tv_not_called_count));
        assertEquals("Customer 1", ((android.widget.TextView) row(0, R.id.tvCustomerName)).getText().toString());
    }

    @Test
    public void tabsAskForTheirCallingStatusAndReplaceTheList() throws Exception {
        // Queuing the tab's reply and clearing the startup request first means sent returns the
        // request made by the click.
        reply("list_contracts", contracts(2, 3));
        forget("list_contracts");
        click(root, R.id.layoutCalled);
        // The Called tab filters on column contracts.calling_status; its two contracts then
        // replace the ten rows instead of being appended.
        JSONObject where = sent("list_contracts").getJSONArray("custom_where").getJSONObject(0);
        assertEquals("contracts.calling_status", where.getString("column"));
        assertEquals("called", where.getString("value"));
        waitForRows(2);

        forget("list_contracts");
        click(root, R.id.layoutNotCalled);
        assertEquals("not-called", sent("list_contracts").getJSONArray("custom_where").getJSONObject(0).getString("value"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndRefreshStartsAgain() throws Exception {
        // The page 2 reply cannot be parsed; after it the fragment must stop loading, and a later
        // scroll asks for page 2 again rather than page 3.
        reply("list_contracts", "}");
        forget("list_contracts");
        list().scrollToPosition(9);
        assertEquals("2", sent("list_contracts").getString("page"));
        waitFor(() -> !fragment().isLoading());
        // Scrolling back to the top first lets the next scroll to position 9 count as reaching the
        // end again.
        list().scrollToPosition(0);
        waitFor(() -> true);

        reply("list_contracts", contracts(11, 12));
        forget("list_contracts");
        list().scrollToPosition(9);
        assertEquals("2", sent("list_contracts").getString("page"));
        // The ten rows already loaded plus contracts 11 and 12 give 12.
        waitForRows(12);

        reply("list_contracts", contracts(1, 3));
        forget("list_contracts");
        refresh();
        // Refresh starts over at page 1 and replaces the twelve rows with three.
        assertEquals("1", sent("list_contracts").getString("page"));
        waitForRows(3);

        // An empty data array clears the list; only the row count is checked here, so forget is
        // not needed.
        reply("list_contracts", "{'status':'success','data':[]}");
        refresh();
        waitForRows(0);
    }

    @Test
    public void searchNarrowsTheLoadedContracts() throws Exception {
        root.findViewById(R.id.ivSearchIcon).performClick();
        // The lower-case text still matches Customer 3 and no other of contracts 1 to 10, so the
        // match ignores case and runs over the rows already loaded.
        type(root, R.id.et_search, "customer 3");
        click(root, R.id.tvSearchGo);
        waitForRows(1);
        assertEquals("AG3", ((android.widget.TextView) row(0, R.id.tvAgreementId)).getText().toString());

        forget("list_contracts");
        refresh();
        // After a refresh the request has no filter, so the search text is not sent to the server.
        assertEquals(0, sent("list_contracts").getJSONArray("custom_where").length());
        main.hideSearchLayout();
        main.showSearchLayout();
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_layout).getVisibility());
    }

    @Test
    public void contractsFilterDialogShowsThePickedFromDate() {
        fragment().filterPopUp();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, R.id.tv_fromDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 11 is December; the label shows day, month
        // number and year, which gives 1 12, 2026.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's callback runs on the main looper, so the label is read only after the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("1 12, 2026", text(dialog, R.id.tv_fromDate));
    }

    @Test
    public void callButtonPlacesTheCallAndHistoryOpensTheContractsCalls() throws Exception {
        reply("make_call", "{'status':'true','message':'Call placed to 9100000001'}");
        row(0, R.id.btnCall).performClick();
        JSONObject body = sent("make_call");
        // Row 0 holds contract 1, so its id and its mobile 9100000001 from contracts(1, 10) go
        // into the make_call body.
        assertEquals("1", body.getString("contracts_id"));
        assertEquals("9100000001", body.getString("customer_mobile"));
        assertEquals("tok", body.getString("access_token"));
        // The toast shows the message from the make_call reply.
        waitFor(() -> "Call placed to 9100000001".equals(toast()));

        row(0, R.id.btnHistory).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(CallHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The contract id is passed as a string extra, which is the value CallHistoryActivity
        // sends on.
        assertEquals("1", history.getStringExtra("contract_id"));
    }

    @Test
    public void callHistoryListsTheContractsCalls() throws Exception {
        reply("contract_calling_history", "{'status':'true','data':[{'customer_number':'9100000001',"
                + "'call_date':'01-12-2026','call_time':'10:00:00','call_duration':'00:01:05'}]}");
        CallHistoryActivity history = Robolectric.buildActivity(CallHistoryActivity.class,
                new Intent(context(), CallHistoryActivity.class).putExtra("contract_id", "2")).setup().get();
        JSONObject body = sent("contract_calling_history");
        assertEquals("2", body.getString("contract_id"));
        assertEquals("tok", body.getString("access_token"));
        RecyclerView calls = history.findViewById(R.id.recyclerViewCallHistory);
        // One record in data gives one row.
        waitFor(() -> calls.getAdapter().getItemCount() == 1);
        assertEquals("Call History", history.getSupportActionBar().getTitle());
    }
}

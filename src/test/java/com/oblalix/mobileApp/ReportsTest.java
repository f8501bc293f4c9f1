/*
 * Tests the report screens: today's summary, recharge, DMR and downline transactions, search,
 * account fills, queued, pending and failed lists, commissions, DTH toll-free numbers and cash
 * back winners. Most screens open as Container_Activity from a frag_transfer key, either directly
 * through open after login or by tapping a More tab tile through moreTile. rows waits for the
 * list's adapter before counting, and row and find locate rows and views by their text. Each test
 * signs in as the user whose records it checks, since the asserted counts depend on that user.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.container.Container_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReportsTest extends AppTest {

    /**
     * Opens a report straight from its frag_transfer key without the main screen; callers sign in
     * first when the report depends on the user.
     */
    private static Container_Activity open(String key) {
        return Robolectric.buildActivity(Container_Activity.class, new Intent().putExtra("frag_transfer", key)).setup().get();
    }

    /** Waits for the list and returns how many rows it shows. */
    private static int rows(Container_Activity report) throws InterruptedException {
        RecyclerView list = report.findViewById(R.id.recycler_view_list);
        // Until the adapter is set, getAdapter returns null and getItemCount would throw, so the
        // count waits for it.
        settle(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    /** Signs in and taps the More tab's tile. */
    private static Container_Activity moreTile(String uid, String password, String tile) throws Exception {
        MotherTelecomMainActivty main = Robolectric.buildActivity(MotherTelecomMainActivty.class, login(uid, password)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_more);
        tap(main, R.id.grid_recyler_view, tile);
        return Robolectric.buildActivity(Container_Activity.class, nextStarted(main)).setup().get();
    }

    @Test
    public void todaysReportCountsARechargeMadeInTheApp() throws Exception {
        login("9000000006", "vendor123");
        Container_Activity before = open("today_report_fragment");
        assertEquals(View.GONE, before.findViewById(R.id.container_toolbar).getVisibility());
        assertEquals(2, rows(before));
        // Reads the Main Wallet row's second line and keeps the number after "SUCCESS "; for
        // example, "SUCCESS 4: Rs. 500" gives 4, the count before the new recharge.
        int done = Integer.parseInt(text(row(before, R.id.recycler_view_list, "Main Wallet"), 1).replaceAll("SUCCESS (\\d+):.*", "$1"));
        Container_Activity screen = payScreen("9000000006", "vendor123", "Mobile Recharge", "Vi");
        type(screen, R.id.edit_text_mobile, "9123400000");
        type(screen, R.id.edit_text_amount, "111");
        click(screen, R.id.button_recharge);
        // The dialog is read only to wait for the payment's outcome; its text is not checked here.
        statusDialog();
        Container_Activity after = open("today_report_fragment");
        // rows is called only to wait for the new list before a row is read.
        rows(after);
        // Splitting at " Rs" keeps, for example, "SUCCESS 5:" when the count went from 4 to 5, and
        // leaves the amount uncompared.
        assertEquals("SUCCESS " + (done + 1) + ":", text(row(after, R.id.recycler_view_list, "Main Wallet"), 1).split(" Rs")[0]);
        Container_Activity search = open("transaction_search_fragment");
        // Eight of the ten digits still find the recharge just made.
        type(search, R.id.edit_text_search, "91234000");
        click(search, R.id.btn_search);
        assertNotNull(row(search, R.id.recycler_view_list, "Vi 9123400000"));
    }

    /**
     * Returns the text of the row's child at index line; the row must be a ViewGroup whose child
     * there is a TextView, or the casts throw.
     */
    private static String text(View row, int line) {
        return ((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(line)).getText().toString();
    }

    @Test
    public void rechargeTransactionsListTheUsersRechargesAndTakeAComplaint() throws Exception {
        Container_Activity report = moreTile("9000000004", "retail123", "Recharge Transactions");
        assertEquals(3, rows(report));
        tap(report, R.id.recycler_view_list, "Jio 9822222222");
        // Tapping a transaction opens an alert titled with its transaction id, and its positive
        // button registers the complaint.
        AlertDialog complaint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Complaint about T00002", shadowOf(complaint).getTitle().toString());
        complaint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // reset clears the recorded dialogs, so the complaint dialog no longer counts as the
        // latest when alert reads the confirmation.
        ShadowAlertDialog.reset();
        assertEquals("Complaint registered for T00002", alert());
    }

    @Test
    public void transactionSearchNeedsANumberAndSaysWhenNothingMatches() throws Exception {
        login("9000000004", "retail123");
        Container_Activity search = open("transaction_search_fragment");
        // An empty search sets an error on the field; "00000" then matches nothing, giving zero
        // rows and the empty text.
        click(search, R.id.btn_search);
        assertEquals("Please enter mobile number", error(search, R.id.edit_text_search));
        type(search, R.id.edit_text_search, "00000");
        click(search, R.id.btn_search);
        assertEquals(0, rows(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.text_view_empty).getVisibility());
    }

    @Test
    public void dmrTransactionsListTheUsersTransfers() throws Exception {
        Container_Activity report = moreTile("9000000004", "retail123", "DMR Transactions");
        assertNotNull(row(report, R.id.recycler_view_list, "Suresh Gupta A/c 123456789012"));
    }

    @Test
    public void accountFillsShowTheMainAndTheDmrWalletsFills() throws Exception {
        Container_Activity main = moreTile("9000000004", "retail123", "Account Fills");
        assertEquals(1, rows(main));
        assertNotNull(row(main, R.id.recycler_view_list, "Weekly top-up"));
        Container_Activity dmr = open("fund_received_statement_dmr_fragment");
        // The DMR fills screen shows the DMR wallet's records under its own title.
        assertEquals("DMR Account Fills", dmr.getSupportActionBar().getTitle());
        assertNotNull(row(dmr, R.id.recycler_view_list, "DMR top-up"));
    }

    @Test
    public void walletTransfersListWhatTheUserSent() throws Exception {
        login("9000000003", "dealer123");
        assertNotNull(row(open("wallet_transaction_fragment"), R.id.recycler_view_list, "9000000004"));
    }

    @Test
    public void downlineTransactionsFollowThePickedUser() throws Exception {
        Container_Activity report = moreTile("9000000003", "dealer123", "Downline Transactions");
        assertNotNull(row(report, R.id.recycler_view_list, "9811111111"));
        Spinner users = report.findViewById(R.id.spinner_filter);
        // The user filter fills after the screen opens; more than one entry means the downline
        // users have loaded.
        settle(() -> users.getCount() > 1);
        // Scans every position for the label and selects the match; if none matches, the selection
        // is left unchanged.
        for (int i = 0; i < users.getCount(); i++) {
            if ("Kiran Das (Vendor)".equals(users.getItemAtPosition(i))) {
                users.setSelection(i);
            }
        }
        // Waiting for 9811111111 to disappear confirms the list was reloaded for the picked user.
        settle(() -> find(report.getWindow().getDecorView(), "9811111111") == null);
        assertNotNull(row(report, R.id.recycler_view_list, "9844444444"));
        assertNull(find(report.getWindow().getDecorView(), "9811111111"));
    }

    @Test
    public void queuedRechargesListTheUsersQueueOrSayItIsEmpty() throws Exception {
        login("9000000004", "retail123");
        assertNotNull(row(open("que_recharges_fragment"), R.id.recycler_view_list, "Airtel 9855555555 queued, operator down"));
        // Signing in as another user changes whose queue the next screen loads; this vendor has
        // none.
        login("9000000006", "vendor123");
        Container_Activity empty = open("que_recharges_fragment");
        assertEquals(0, rows(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text_view_empty).getVisibility());
    }

    @Test
    public void homeCardsListTheirStatusFromTheMainOrTheDmrWallet() throws Exception {
        MotherTelecomMainActivty main = Robolectric.buildActivity(MotherTelecomMainActivty.class, login("9000000004", "retail123")).setup().get();
        // card_view_pending may not exist right after setup, so it is awaited before the click.
        settle(() -> main.findViewById(R.id.card_view_pending) != null);
        click(main, R.id.card_view_pending);
        Container_Activity pending = Robolectric.buildActivity(Container_Activity.class, nextStarted(main)).setup().get();
        assertEquals("Pending Transactions", pending.getSupportActionBar().getTitle());
        assertNotNull(row(pending, R.id.recycler_view_list, "Vi 9833333333"));
        assertEquals(1, rows(pending));
        // tv_dmr switches the same screen to the DMR wallet's pending records, which are empty
        // here, so the Vi row goes away.
        click(pending, R.id.tv_dmr);
        settle(() -> find(pending.getWindow().getDecorView(), "Vi 9833333333") == null);
        assertEquals(0, rows(pending));
        assertNotNull(row(open("failed_fragment"), R.id.recycler_view_list, "Jio 9822222222"));
    }

    @Test
    public void commissionsOpenFromTheReportsMenu() throws Exception {
        login("9000000004", "retail123");
        Container_Activity menu = open("reports_fragment");
        // The commission card starts a new screen, so its intent is taken with nextStarted and
        // built separately.
        click(menu, R.id.layout_card_commission);
        Container_Activity commission = Robolectric.buildActivity(Container_Activity.class, nextStarted(menu)).setup().get();
        assertEquals(3, rows(commission));
        assertNotNull(row(commission, R.id.recycler_view_list, "2.5%"));
    }

    @Test
    public void dthTollFreeNumbersComeWithTheAppAndDial() throws Exception {
        // This list is opened without signing in and is still expected to hold four rows.
        Container_Activity tollfree = open("dth_tollfree_fragment");
        assertEquals(4, rows(tollfree));
        // Tapping the number starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
        // without placing the call.
        row(tollfree, R.id.recycler_view_list, "18002086633").findViewById(R.id.tv_tollfree_one).performClick();
        Intent dial = shadowOf(tollfree).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002086633", dial.getDataString());
    }

    @Test
    public void cashBackWinnersAreListed() throws Exception {
        login("9000000004", "retail123");
        Container_Activity winners = open("cash_back_offers");
        assertEquals(2, rows(winners));
        assertNotNull(row(winners, R.id.recycler_view_list, "Kiran Das (9000000006)"));
    }
}

/*
 * Robolectric tests that sign in as different seeded users and open Container_Activity screens,
 * where the "frag_transfer" extra picks the fragment. When a screen starts another, the test
 * follows it by rebuilding the container from the started intent. Data loads asynchronously, so
 * counts and texts are awaited with settle before they are asserted. The phone numbers, names,
 * list sizes and balances all come from the seeded backend data, so each test depends on that
 * seed.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.zxing.client.android.Intents;
import com.oblalix.mobileApp.Models.PaymentModeModel;
import com.oblalix.mobileApp.activity.AnyOrientationCaptureActivity;
import com.oblalix.mobileApp.container.Container_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TeamTest extends AppTest {

    private static Container_Activity open(String key) {
        // setup runs the lifecycle through resume, so the fragment for the key is attached before
        // the caller looks up views.
        return Robolectric.buildActivity(Container_Activity.class, new Intent().putExtra("frag_transfer", key)).setup().get();
    }

    private static Container_Activity opened(Activity from) throws Exception {
        // Building from the intent that `from` started keeps the extras, so the screen shows the
        // fragment that the clicked button asked for.
        return Robolectric.buildActivity(Container_Activity.class, nextStarted(from)).setup().get();
    }

    /** Types into the search box of the screen's action bar. */
    private static void search(Container_Activity screen, String text) {
        // The search view is the action view of the menu item that the shadow recorded when setup
        // created the options menu. Passing false for submit fires only the text-change path, so
        // the list filters as the user types.
        SearchView search = (SearchView) MenuItemCompat.getActionView(shadowOf(screen).getOptionsMenu().findItem(R.id.action_search));
        search.setQuery(text, false);
    }

    private static double balanceOf(String name) throws Exception {
        Container_Activity list = open("retailers_list_fragment");
        View row = row(list, R.id.recycler_view_list, name);
        // A fresh retailer list is opened on each call, so the value reflects the current server
        // state. Child 2 of the row holds text such as "Rs. 250.00", and the second
        // space-separated token gives 250.0.
        return Double.parseDouble(((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(2)).getText().toString().split(" ")[1]);
    }

    @Test
    public void theSuperPanelOpensEachTeamList() throws Exception {
        login("9000000001", "super123");
        Container_Activity panel = open("panel_fragment");
        assertEquals("Super Panel", panel.getSupportActionBar().getTitle());
        click(panel, R.id.button_master_distributor_list);
        // The list only exists once the click at 136 has started a screen, so opened must come
        // after each click.
        RecyclerView masters = opened(panel).findViewById(R.id.recycler_view_list);
        settle(() -> masters.getAdapter() != null);
        assertEquals(1, masters.getAdapter().getItemCount());
        click(panel, R.id.button_distributor_list);
        assertNotNull(row(opened(panel), R.id.recycler_view_list, "Deepak Kumar (9000000003)"));
        click(panel, R.id.button_retailer_list);
        Container_Activity retailers = opened(panel);
        assertEquals("Retailer List", retailers.getSupportActionBar().getTitle());
        assertNotNull(row(retailers, R.id.recycler_view_list, "Ravi Verma (9000000004)"));
    }

    @Test
    public void aMasterDistributorAddsAUserWhoCanSignIn() throws Exception {
        login("9000000002", "master123");
        Container_Activity add = open("add_user_fragment");
        Spinner roles = add.findViewById(R.id.spinner_role);
        assertEquals(2, roles.getCount());
        Spinner packages = add.findViewById(R.id.spinner_package);
        // Loading fills four packages and then preselects position 1. The test waits for both,
        // because the count alone can be reached before the default is applied.
        settle(() -> packages.getCount() == 4 && packages.getSelectedItemPosition() == 1);
        assertEquals(1, packages.getSelectedItemPosition());
        click(add, R.id.btn_submit);
        // Submitting with every field empty reports the missing name first.
        assertEquals("Please enter name", error(add, R.id.edit_text_first_name));
        type(add, R.id.edit_text_first_name, "Arjun");
        type(add, R.id.edit_text_mobile, "9811100001");
        type(add, R.id.edit_text_outlet_name, "Arjun Mobiles");
        click(add, R.id.btn_submit);
        assertEquals("User created; the password is sent to 9811100001", alert());
        // The new user's password is known only from the SMS, so the fixed text is stripped from
        // the front to leave the password itself.
        String password = lastSms("9811100001").replace("Welcome! Your password is ", "");
        login("9811100001", password);
        assertEquals("Dealer", pref("role"));
    }

    @Test
    public void balanceIsAddedToAndTakenBackFromATeamMember() throws Exception {
        login("9000000003", "dealer123");
        double kiran = balanceOf("Kiran Das (9000000006)");
        Container_Activity screen = open("credit_debit_fragment");
        // 9000000001 is the super user, who is outside this dealer's team, so the check must
        // refuse it.
        type(screen, R.id.edit_text_user_id, "9000000001");
        click(screen, R.id.btn_check);
        settle(() -> !text(screen, R.id.text_view_user_name).isEmpty());
        assertEquals("No such user in your team", text(screen, R.id.text_view_user_name));
        type(screen, R.id.edit_text_user_id, "9000000006");
        click(screen, R.id.btn_check);
        // The lookup is asynchronous, so the test waits for the name of the new user rather than
        // just any text.
        settle(() -> text(screen, R.id.text_view_user_name).startsWith("Kiran"));
        assertEquals("Kiran Das (Das Corner)", text(screen, R.id.text_view_user_name));
        double mine = Double.parseDouble(pref("balance"));
        type(screen, R.id.edit_text_amount, "100");
        click(screen, R.id.button_add_balance);
        assertEquals("Rs. 100.00 added to 9000000006", alert());
        // The sender's balance in preferences drops by exactly the amount added.
        assertEquals(mine - 100, Double.parseDouble(pref("balance")), 0.001);
        assertEquals(kiran + 100, balanceOf("Kiran Das (9000000006)"), 0.001);
        type(screen, R.id.edit_text_amount, "999999");
        click(screen, R.id.button_reverse_balance);
        assertEquals("The user's balance is too low", alert());
        type(screen, R.id.edit_text_amount, "40");
        click(screen, R.id.button_reverse_balance);
        assertEquals("Rs. 40.00 taken back from 9000000006", alert());
        assertEquals(mine - 60, Double.parseDouble(pref("balance")), 0.001);
    }

    /** Waits for the payment modes and banks to load and returns the modes. */
    private static Spinner modes(Container_Activity screen) throws InterruptedException {
        Spinner modes = screen.findViewById(R.id.spinner_payment_mode);
        // The form is ready only when three payment modes and two banks have loaded.
        settle(() -> modes.getCount() == 3 && ((Spinner) screen.findViewById(R.id.spinner_bank)).getCount() == 2);
        return modes;
    }

    @Test
    public void aPaymentRequestIsSentListedSearchedAndDeleted() throws Exception {
        login("9000000006", "vendor123");
        ActivityController<Container_Activity> controller = Robolectric.buildActivity(Container_Activity.class,
                new Intent().putExtra("frag_transfer", "payment_request_fragment")).setup();
        modes(controller.get());
        type(controller.get(), R.id.edit_text_payment_info, "UTR 4455");
        // recreate builds a new activity instance to check that the typed payment info survives.
        // The spinners reload in the new instance, so modes is awaited again.
        Container_Activity screen = controller.recreate().get();
        assertEquals("UTR 4455", text(screen, R.id.edit_text_payment_info));
        Spinner modes = modes(screen);
        modes.setSelection(1);
        assertEquals("NEFT / IMPS", ((PaymentModeModel) modes.getSelectedItem()).getPaymentmode());
        type(screen, R.id.edit_text_amount, "500");
        click(screen, R.id.btn_submit);
        // The request number varies from run to run, so only its shape is matched.
        assertTrue(alert().matches("Payment request \\d+ sent"));
        Container_Activity all = open("payment_request_fragment");
        ((ViewPager) all.findViewById(R.id.view_pager_payment_request)).setCurrentItem(1);
        RecyclerView list = all.findViewById(R.id.recycler_view_all_payment_request);
        // Waiting for at least two rows lets the search show real narrowing. The lowercase "utr
        // 4455" still matching "UTR 4455" shows that the filter ignores case.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        search(all, "utr 4455");
        assertEquals(1, list.getAdapter().getItemCount());
        // The row text has two spaces between the amount and the status.
        View request = row(all, R.id.recycler_view_all_payment_request, "Rs. 500.00  PENDING");
        request.findViewById(R.id.button_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete is asynchronous, and its only visible result is a toast.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment request deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamMembersRequestIsApprovedFromTheApproversBalance() throws Exception {
        login("9000000003", "dealer123");
        double mine = Double.parseDouble(pref("balance"));
        Container_Activity requests = open("user_payment_request_fragment");
        tap(requests, R.id.recycler_view_list, "UPI: UPI ref 6612");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Resetting drops the confirmation dialog just clicked, so that it is no longer the latest
        // dialog when the result is read.
        ShadowAlertDialog.reset();
        assertEquals("Request 1 approved", alert());
        // The approved amount of 2000 comes out of the approver's own balance.
        assertEquals(mine - 2000, Double.parseDouble(pref("balance")), 0.001);
    }

    @Test
    public void bankDetailsAreListedAndSearched() throws Exception {
        login("9000000004", "retail123");
        Container_Activity banks = open("bank_details_fragment");
        RecyclerView list = banks.findViewById(R.id.recycler_view_bank_details);
        settle(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        search(banks, "hdfc");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Taps Scan on the QR screen, hands the code in as the scanner's result and returns the screen it opens. */
    private static Container_Activity scan(Container_Activity qr, String code) throws Exception {
        click(qr, R.id.btn_scan);
        // Scan is started for a result, and its target is checked to be the capture activity.
        Intent scan = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The code is handed back under the extra key that the zxing scanner uses for its result.
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        return opened(qr);
    }

    @Test
    public void aScannedQrCodePaysThatUserAndOneWithoutAUserIdIsRefused() throws Exception {
        login("9000000003", "dealer123");
        Container_Activity qr = open("barcode_generator");
        assertNotNull(((ImageView) qr.findViewById(R.id.image_view_qr)).getDrawable());
        // This JSON has no username, so the pay screen closes itself and shows a toast instead of
        // a payee.
        Container_Activity noUser = scan(qr, "{\"outletname\":\"Das Corner\",\"firstname\":\"Kiran\"}");
        assertTrue(noUser.isFinishing());
        assertEquals("Please enter user id", ShadowToast.getTextOfLatestToast());
        Container_Activity pay = scan(qr, "{\"outletname\":\"Das Corner\",\"firstname\":\"Kiran\",\"lastname\":\"Das\",\"username\":\"9000000006\"}");
        assertEquals("Kiran Das", text(pay, R.id.text_view_full_name));
        type(pay, R.id.edit_text_amount_val, "100");
        click(pay, R.id.button_pay_balance);
        assertEquals("SUCCESS: Rs. 100.00 paid to Kiran Das", statusDialog());
    }
}

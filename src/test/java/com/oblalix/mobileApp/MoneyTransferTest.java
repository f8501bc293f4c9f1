/*
 * Drives the money transfer flow through Robolectric. It starts at the Recharge tab's tile and
 * covers remitter lookup or registration, adding, activating and deleting beneficiaries, and
 * transfers with their history. Each helper passes the intent the previous screen started to
 * Robolectric.buildActivity, so a later step depends on the earlier screen having started exactly
 * that activity. start, remitter and beneficiary chain in that order, and otpTo finishes the OTP
 * step that a beneficiary action opens. Assertions read the UI, the toast and dialog shadows, and
 * stored prefs, and compare them with the accounts, remitters and beneficiaries the tests expect.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.oblalix.mobileApp.activity.IMPSMainActivity;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.container.Container_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoneyTransferTest extends AppTest {

    /** Signs in and taps the Recharge tab's Money Transfer tile. */
    private static Container_Activity start(String uid, String password) throws Exception {
        // The intent login returns starts the main screen, and setup drives it to resumed before
        // the tab is switched.
        MotherTelecomMainActivty main = Robolectric.buildActivity(MotherTelecomMainActivty.class, login(uid, password)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_recharge);
        // The Recharge tab must be selected first, because the tile is looked up in that tab's
        // grid.
        tap(main, R.id.grid_recyler_view_recharge, "Money Transfer");
        // nextStarted gives the intent the tile tap started, so the screen built from it is the
        // one the app itself would open.
        return Robolectric.buildActivity(Container_Activity.class, nextStarted(main)).setup().get();
    }

    /** Opens the money transfer of a known remitter. */
    private static IMPSMainActivity remitter(String uid, String password, String mobile) throws Exception {
        Container_Activity start = start(uid, password);
        type(start, R.id.edit_text_mobile, mobile);
        // Submitting a known mobile starts the remitter's IMPSMainActivity directly; an unknown
        // one keeps this screen and shows the registration layout, as the second test shows.
        click(start, R.id.btn_submit);
        return Robolectric.buildActivity(IMPSMainActivity.class, nextStarted(start)).setup().get();
    }

    /** Taps a button of the beneficiary's row and returns the screen it opens. */
    private static Container_Activity beneficiary(IMPSMainActivity imps, String name, int button) throws Exception {
        Button tapped = button(imps, name, button);
        tapped.performClick();
        // Delete, or a button labelled Activate, opens a confirmation dialog before the next
        // screen starts; Transfer does not, so only those two paths press the dialog's OK button.
        // The label is read after the click.
        if (button == R.id.delete_benificiary || "Activate".contentEquals(tapped.getText())) {
            // The OK button is looked up only once a dialog exists, so getLatestDialog cannot
            // return null here.
            settle(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        }
        return Robolectric.buildActivity(Container_Activity.class, nextStarted(imps)).setup().get();
    }

    private static Button button(IMPSMainActivity imps, String name, int button) throws Exception {
        // The button is looked up by id inside the row holding the name, so rows that share button
        // ids cannot be confused.
        return row(imps, R.id.recycler_view_list, name).findViewById(button);
    }

    private static String otpTo(Activity screen, String otp) throws Exception {
        type(screen, R.id.et_enter_otp, otp);
        click(screen, R.id.btn_validate);
        // The toast is read only once the screen is finishing, so a validation still in progress
        // cannot leave an earlier toast as the latest.
        settle(screen::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aKnownRemitterOpensWithItsLimitsAndBeneficiaries() throws Exception {
        IMPSMainActivity imps = remitter("9000000003", "dealer123", "9700000001");
        // The header joins the name and the mobile as "Name(mobile)".
        assertEquals("Ramesh Gupta(9700000001)", text(imps, R.id.text_view_user_name));
        assertEquals("25000.00", text(imps, R.id.text_view_total_limit));
        assertEquals(3, ((TabLayout) imps.findViewById(R.id.tabLayout)).getTabCount());
        // Suresh Gupta's row button reads Transfer, while an inactive beneficiary such as Mohan
        // Lal shows Activate on the same id.
        assertEquals("Transfer", button(imps, "Suresh Gupta", R.id.transfer_benificiary).getText().toString());
    }

    @Test
    public void anUnknownRemitterRegistersAndValidatesItsOtp() throws Exception {
        Container_Activity start = start("9000000003", "dealer123");
        type(start, R.id.edit_text_mobile, "9700000099");
        click(start, R.id.btn_submit);
        // An unknown mobile keeps the same screen and reveals the registration layout instead of
        // starting IMPSMainActivity.
        settle(() -> start.findViewById(R.id.layout_register).getVisibility() == View.VISIBLE);
        type(start, R.id.edit_text_full_name, "Neha Joshi");
        type(start, R.id.edit_text_pincode, "560001");
        // The same submit button now registers the remitter with the filled name and pincode.
        click(start, R.id.btn_submit);
        Container_Activity validate = Robolectric.buildActivity(Container_Activity.class, nextStarted(start)).setup().get();
        // A wrong OTP is tried first; the failure leaves the screen open, so the right OTP can be
        // entered on the same screen.
        type(validate, R.id.et_enter_otp, "000000");
        click(validate, R.id.btn_validate);
        assertEquals("FAILED: Invalid OTP", statusDialog());
        // The OTP is taken from the last SMS to that mobile by stripping its fixed prefix, so no
        // code is hard-coded.
        type(validate, R.id.et_enter_otp, lastSms("9700000099").replace("Your OTP is ", ""));
        click(validate, R.id.btn_validate);
        IMPSMainActivity imps = Robolectric.buildActivity(IMPSMainActivity.class, nextStarted(validate)).setup().get();
        assertEquals("Neha Joshi(9700000099)", text(imps, R.id.text_view_user_name));
    }

    @Test
    public void aBeneficiaryIsAddedWithABankPickedFromTheList() throws Exception {
        IMPSMainActivity imps = remitter("9000000003", "dealer123", "9700000001");
        ((ViewPager) imps.findViewById(R.id.pager)).setCurrentItem(2);
        // Typing "hdf" filters the bank list; the asserts below check that one item is left after
        // the pick and that the pick copies the name into the field.
        type(imps, R.id.edit_text_bank, "hdf");
        tap(imps, R.id.recycler_view_bank, "HDFC Bank");
        assertEquals(1, ((RecyclerView) imps.findViewById(R.id.recycler_view_bank)).getAdapter().getItemCount());
        assertEquals("HDFC Bank", text(imps, R.id.edit_text_bank));
        type(imps, R.id.edit_text_full_name, "Kavya Iyer");
        type(imps, R.id.edit_text_mobile, "9700000005");
        type(imps, R.id.edit_text_account, "50100999888");
        type(imps, R.id.edit_text_ifsc, "HDFC0000777");
        // Adding does not finish the flow: the intent it starts asks Container_Activity for the
        // activation fragment and carries the bank name.
        click(imps, R.id.btn_submit);
        Intent activate = nextStarted(imps);
        assertEquals("fragmentImpsActivate", activate.getStringExtra("frag_transfer"));
        assertEquals("HDFC Bank", activate.getStringExtra("bank"));
    }

    @Test
    public void aBeneficiaryIsActivatedWithTheOtpSentToTheRemitter() throws Exception {
        IMPSMainActivity imps = remitter("9000000003", "dealer123", "9700000001");
        assertEquals("Activate", button(imps, "Mohan Lal", R.id.transfer_benificiary).getText().toString());
        // Because the label reads Activate, beneficiary confirms the dialog before building the
        // activation screen.
        Container_Activity activate = beneficiary(imps, "Mohan Lal", R.id.transfer_benificiary);
        // The OTP toast can appear only after confirmation, so the test waits for any toast before
        // comparing.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP sent to 9700000001", ShadowToast.getTextOfLatestToast());
        type(activate, R.id.et_enter_otp, "000000");
        click(activate, R.id.btn_validate);
        assertEquals("FAILED: Invalid OTP", statusDialog());
        assertEquals("Beneficiary activated", otpTo(activate, lastSms("9700000001").replace("Your OTP is ", "")));
    }

    @Test
    public void aBeneficiaryIsDeletedAfterConfirmingWithTheOtp() throws Exception {
        IMPSMainActivity imps = remitter("9000000003", "dealer123", "9700000001");
        Container_Activity validate = beneficiary(imps, "Old Account", R.id.delete_benificiary);
        assertEquals("Beneficiary removed", otpTo(validate, lastSms("9700000001").replace("Your OTP is ", "")));
        // A fresh IMPSMainActivity built without an intent reloads the list; finding Suresh Gupta
        // first makes sure rows are shown before checking that Old Account is gone.
        IMPSMainActivity again = Robolectric.buildActivity(IMPSMainActivity.class).setup().get();
        row(again, R.id.recycler_view_list, "Suresh Gupta");
        assertEquals(null, find(again.getWindow().getDecorView(), "Old Account"));
    }

    @Test
    public void aTransferLowersTheDmrBalanceAndTheLimitAndShowsInTheHistory() throws Exception {
        IMPSMainActivity imps = remitter("9000000003", "dealer123", "9700000001");
        // The balance pref and the remaining limit are read before the transfer, so the asserts
        // compare changes, not fixed sums.
        double balance = Double.parseDouble(pref("main_balance"));
        double remaining = Double.parseDouble(text(imps, R.id.text_view_remaining));
        Container_Activity transfer = beneficiary(imps, "Suresh Gupta", R.id.transfer_benificiary);
        type(transfer, R.id.edit_text_amount, "1000");
        click(transfer, R.id.btn_submit);
        assertEquals("SUCCESS: Rs. 1000.00 sent to Suresh Gupta", statusDialog());
        // For example, with 5000 before and 1000 sent, the pref must read 4000 within 0.001.
        assertEquals(balance - 1000, Double.parseDouble(pref("main_balance")), 0.001);
        // The remaining limit is read again from the same IMPSMainActivity, so that screen must
        // refresh after the transfer.
        assertEquals(remaining - 1000, Double.parseDouble(text(imps, R.id.text_view_remaining)), 0.001);
        // The history opens straight from a frag_transfer intent, the same key the app's screens
        // pass to Container_Activity.
        Container_Activity history = Robolectric.buildActivity(Container_Activity.class,
                new Intent().putExtra("frag_transfer", "dmr_history_frgment")).setup().get();
        assertTrue(find(row(history, R.id.recycler_view_list, "Suresh Gupta"), "Rs. 1000.00") != null);
    }

    @Test
    public void aTransferAboveTheBalanceOrTheLimitIsRefused() throws Exception {
        // The 9000000004 account lacks the DMR balance for 1000, so the balance check refuses
        // first.
        IMPSMainActivity imps = remitter("9000000004", "retail123", "9700000001");
        Container_Activity transfer = beneficiary(imps, "Suresh Gupta", R.id.transfer_benificiary);
        type(transfer, R.id.edit_text_amount, "1000");
        click(transfer, R.id.btn_submit);
        assertEquals("FAILED: Insufficient DMR balance", statusDialog());
        // Remitter 9700000011 under the dealer account is near its limit, so 1000 passes the
        // balance check and fails on the limit, covering the other refusal.
        IMPSMainActivity nearLimit = remitter("9000000003", "dealer123", "9700000011");
        Container_Activity overLimit = beneficiary(nearLimit, "Imran Khan", R.id.transfer_benificiary);
        type(overLimit, R.id.edit_text_amount, "1000");
        click(overLimit, R.id.btn_submit);
        assertEquals("FAILED: Amount is more than the remitter's remaining limit", statusDialog());
    }
}

/*
 * Checks bill and recharge payments end to end. Each test opens a payment screen for a service and
 * an operator, fills the number and amount, presses recharge, then compares the status dialog and
 * the change in the stored balance. pay bundles those steps and returns the dialog text, so a test
 * that needs an extra step, such as fetching a bill, does it before calling pay. Balances are read
 * from prefs before and after, so the checks hold whatever the starting balance is.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.container.RechargeContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RechargeTest extends AppTest {

    private static String pay(Container_Activity screen, String number, String amount) throws Exception {
        type(screen, R.id.edit_text_mobile, number);
        type(screen, R.id.edit_text_amount, amount);
        click(screen, R.id.button_recharge);
        // Field validation errors show no status dialog and are read with error instead, as for
        // the amount above the cap.
        return statusDialog();
    }

    @Test
    public void mobileRechargeKeepsToTheOperatorsLimitsAndLowersTheBalance() throws Exception {
        // The controller is kept, not just the activity, so the main screen can later be paused,
        // stopped and restarted.
        ActivityController<MotherTelecomMainActivty> main = Robolectric.buildActivity(MotherTelecomMainActivty.class, login("9000000003", "dealer123")).setup();
        // This payScreen overload reuses the already started main screen instead of signing in
        // again.
        Container_Activity screen = payScreen(main.get(), "Mobile Recharge", "Airtel");
        assertEquals("Mobile Recharge", screen.getSupportActionBar().getTitle());
        // Typing eleven digits leaves only the first ten, so the field caps the number's length.
        type(screen, R.id.edit_text_mobile, "98765432109");
        assertEquals("9876543210", text(screen, R.id.edit_text_mobile));
        // 20000 is above the Rs. 10000 cap for this operator, so pressing recharge sets a field
        // error instead of paying.
        type(screen, R.id.edit_text_amount, "20000");
        click(screen, R.id.button_recharge);
        assertEquals("Amount can't be more than Rs. 10000", error(screen, R.id.edit_text_amount));
        double before = Double.parseDouble(pref("balance"));
        assertEquals("SUCCESS: Rs. 249.00 paid to Airtel for 9876543210", pay(screen, "9876543210", "249"));
        assertEquals(before - 249, Double.parseDouble(pref("balance")), 0.001);
        // Restarting runs the lifecycle again, and the main balance label must then show "Main Rs.
        // " followed by the lowered pref text exactly as stored.
        main.pause().stop().restart();
        assertEquals("Main Rs. " + pref("balance"), text(main.get(), R.id.text_view_main_balance));
    }

    @Test
    public void postpaidBillIsFetchedIntoTheAmountThenPaid() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "Postpaid Bill", "Airtel Postpaid");
        type(screen, R.id.edit_text_mobile, "123456");
        click(screen, R.id.button_fetch_bill);
        // The fetched bill arrives after the click, so the test waits until the amount field is
        // non-empty.
        settle(() -> text(screen, R.id.edit_text_amount).length() > 0);
        assertEquals("256.00", text(screen, R.id.edit_text_amount));
        // "Consumer 3456" holds the last four digits of 123456; the due date after it is not
        // compared.
        assertEquals(true, text(screen, R.id.text_view_info).startsWith("Consumer 3456, due "));
        double before = Double.parseDouble(pref("balance"));
        assertEquals("SUCCESS: Rs. 256.00 paid to Airtel Postpaid for 123456", pay(screen, "123456", "256.00"));
        assertEquals(before - 256, Double.parseDouble(pref("balance")), 0.001);
    }

    @Test
    public void electricityBillSendsTheChosenDropdownOption() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "Electricity Bill", "State Power");
        LinearLayout fields = screen.findViewById(R.id.layout_fields);
        // The biller's fields are laid out in layout_fields as a label followed by its input, so
        // child 0 is the Area label and child 1 its spinner.
        assertEquals("Area", ((TextView) fields.getChildAt(0)).getText().toString());
        Spinner area = (Spinner) fields.getChildAt(1);
        assertEquals(2, area.getCount());
        area.setSelection(1);
        // Picking index 1, Rural, adds the option in brackets after the number, as in 700100
        // (Rural).
        assertEquals("SUCCESS: Rs. 500.00 paid to State Power for 700100 (Rural)", pay(screen, "700100", "500"));
    }

    @Test
    public void dthRechargeIsPaid() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "DTH Recharge", "Tata Play");
        double before = Double.parseDouble(pref("balance"));
        assertEquals("SUCCESS: Rs. 300.00 paid to Tata Play for 1234567890", pay(screen, "1234567890", "300"));
        assertEquals(before - 300, Double.parseDouble(pref("balance")), 0.001);
    }

    @Test
    public void newDthConnectionTakesThePackagesPrice() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "New DTH Connection", "Tata Play New");
        Spinner packages = screen.findViewById(R.id.spinner_package);
        // Packages load after the screen opens and the first one's price, 1650, is filled in;
        // selecting index 1 refills the amount with 1400.
        settle(() -> packages.getCount() == 2 && text(screen, R.id.edit_text_amount).equals("1650"));
        packages.setSelection(1);
        settle(() -> text(screen, R.id.edit_text_amount).equals("1400"));
        type(screen, R.id.edit_text_mobile, "9123456789");
        // No amount is typed; the chosen package's price is what gets paid.
        click(screen, R.id.button_recharge);
        assertEquals("SUCCESS: Rs. 1400.00 paid to Tata Play New for 9123456789 (South Value SD)", statusDialog());
    }

    @Test
    public void aPaymentAboveTheBalanceIsRefused() throws Exception {
        // The 9000000006 account cannot cover 5000, so the payment is refused and the balance pref
        // must stay the same string.
        Container_Activity screen = payScreen("9000000006", "vendor123", "Mobile Recharge", "Jio");
        String before = pref("balance");
        assertEquals("FAILED: Insufficient balance", pay(screen, "9000011111", "5000"));
        assertEquals(before, pref("balance"));
    }

    @Test
    public void aFailedOperatorLoadSaysSo() throws Exception {
        // An "expired" apiToken makes the operator load fail, which the screen reports in an
        // alert.
        MyApplication.getInstance().saveIntoPrefs("apiToken", "expired");
        // RechargeContainerActivity is built straight from a service extra, without going through
        // the main screen.
        Robolectric.buildActivity(RechargeContainerActivity.class, new Intent().putExtra("service", "Gas Bill Pay")).setup();
        assertEquals("Could not load the operators", alert());
    }
}

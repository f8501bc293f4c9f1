/*
 * Tests the choosers that fill a payment screen's amount: mobile plans by circle, R-offers for a
 * number, and DTH plans together with customer info. It also covers two forms outside payment, Jio
 * Phone booking and a loan application. Each chooser runs as its own Container_Activity started
 * from the payment screen. chosenAmount passes the chooser's result code and data back to the
 * payment screen with receiveResult, then reads the amount the screen filled in.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Spinner;

import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.container.Container_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlansTest extends AppTest {

    /** Taps the button that opens a plan or offer screen and returns that screen. */
    private static Container_Activity open(Container_Activity screen, int button, String key) throws Exception {
        click(screen, button);
        Intent intent = nextStarted(screen);
        // The frag_transfer extra names the fragment the chooser shows, so asserting it catches a
        // button that opens the wrong chooser.
        assertEquals(key, intent.getStringExtra("frag_transfer"));
        return Robolectric.buildActivity(Container_Activity.class, intent).setup().get();
    }

    /** Hands the chosen screen's result back to the payment screen and returns the amount it shows. */
    private static String chosenAmount(Container_Activity screen, Container_Activity chooser) throws Exception {
        // The pick must finish the chooser, with its result set, before that result can be read.
        settle(chooser::isFinishing);
        // receiveResult matches the chooser's starting intent to its request and hands the payment
        // screen the chooser's result code and result intent.
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // trim drops padding around the amount so that, for example, "299" compares exactly.
        return text(screen, R.id.edit_text_amount).trim();
    }

    @Test
    public void aBrowsedPlanOfTheCircleFillsTheAmount() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "Mobile Recharge", "Airtel");
        Container_Activity plans = open(screen, R.id.button_plans, "mobile_plan_fragment");
        ((Spinner) plans.findViewById(R.id.spinner_circle)).setSelection(1);
        settle(() -> find(plans.getWindow().getDecorView(), "Rs. 349 (28 days)") != null);
        assertTrue(find(plans.getWindow().getDecorView(), "Rs. 349 (28 days)") != null);
        ((Spinner) plans.findViewById(R.id.spinner_circle)).setSelection(3);
        // Waiting for the plan to disappear makes sure the reload has finished before a plan is
        // clicked.
        settle(() -> find(plans.getWindow().getDecorView(), "Rs. 349 (28 days)") == null);
        assertEquals(null, find(plans.getWindow().getDecorView(), "Rs. 349 (28 days)"));
        clickText(plans, "Rs. 299 (28 days)");
        assertEquals("299", chosenAmount(screen, plans));
    }

    @Test
    public void anROfferFillsTheAmountAndAWrongNumberGetsNone() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "Mobile Recharge", "Airtel");
        // Five digits are too short for a mobile number, which the alert below reports.
        type(screen, R.id.edit_text_mobile, "98765");
        open(screen, R.id.button_offers, "r_offer_fragment");
        assertEquals("Enter a valid mobile number", alert());
        // Only a full ten-digit number lets the offers chooser open and be used.
        type(screen, R.id.edit_text_mobile, "9876543210");
        Container_Activity offers = open(screen, R.id.button_offers, "r_offer_fragment");
        clickText(offers, "Rs. 179");
        assertEquals("179", chosenAmount(screen, offers));
    }

    @Test
    public void aDthPlanFillsTheAmountAndTheCustomerShows() throws Exception {
        Container_Activity screen = payScreen("9000000003", "dealer123", "DTH Recharge", "Tata Play");
        type(screen, R.id.edit_text_mobile, "1234567890");
        // For DTH the offers button fills customer info on the same screen rather than opening a
        // chooser, so the test waits until the info text is non-empty.
        click(screen, R.id.button_offers);
        settle(() -> !text(screen, R.id.text_view_info).isEmpty());
        // Only the start is compared; the date after "next recharge " is not checked. "Subscriber
        // 7890" holds the last four digits of 1234567890.
        assertTrue(text(screen, R.id.text_view_info).startsWith("Subscriber 7890, Hindi Smart, Rs. 299 a month, next recharge "));
        Container_Activity plans = open(screen, R.id.button_plans, "dth_plan");
        TabLayout tabs = plans.findViewById(R.id.tabLayout);
        // The tabs appear after the plans load, so the count is awaited before reading the Add-On
        // tab at index 1.
        settle(() -> tabs.getTabCount() == 2);
        assertEquals("Add-On", tabs.getTabAt(1).getText().toString());
        clickText(plans, "Rs. 849");
        assertEquals("849", chosenAmount(screen, plans));
    }

    @Test
    public void jioPhoneIsBookedOnlyAfterTheRightOtp() throws Exception {
        MotherTelecomMainActivty main = Robolectric.buildActivity(MotherTelecomMainActivty.class, login("9000000003", "dealer123")).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_recharge);
        tap(main, R.id.grid_recyler_view_recharge, "Jio Phone Booking");
        Container_Activity booking = Robolectric.buildActivity(Container_Activity.class, nextStarted(main)).setup().get();
        type(booking, R.id.edit_text_mobile, "9811122233");
        click(booking, R.id.btn_get_otp);
        assertEquals("SUCCESS: OTP sent to 9811122233", statusDialog());
        type(booking, R.id.et_enter_otp, "000000");
        click(booking, R.id.btn_validate);
        assertEquals("FAILED: Invalid OTP", statusDialog());
        // After a wrong OTP the submit button stays hidden; only a verified OTP lets the booking
        // be submitted.
        assertEquals(View.GONE, booking.findViewById(R.id.btn_submit).getVisibility());
        type(booking, R.id.et_enter_otp, lastSms("9811122233").replace("Your OTP is ", ""));
        click(booking, R.id.btn_validate);
        assertEquals("SUCCESS: OTP verified", statusDialog());
        type(booking, R.id.edit_text_full_name, "Asha Rani");
        type(booking, R.id.edit_text_address, "12 Park Street");
        type(booking, R.id.edit_text_payment_info, "110001");
        click(booking, R.id.btn_submit);
        // The pincode, name and address appear joined by "|" inside the brackets, after the fixed
        // price of Rs. 1500.00.
        assertEquals("Rs. 1500.00 paid to Jio Phone for 9811122233 (110001|Asha Rani|12 Park Street): SUCCESS", statusDialog());
    }

    @Test
    public void aLoanApplicationNeedsAFullAadhaarNumber() throws Exception {
        // login's returned intent is unused here; the loan screen is built directly from a
        // frag_transfer intent.
        login("9000000003", "dealer123");
        Container_Activity loan = Robolectric.buildActivity(Container_Activity.class,
                new Intent().putExtra("frag_transfer", "apply_loan_fragment")).setup().get();
        type(loan, R.id.edit_text_aadhar_no, "1234");
        click(loan, R.id.button_apply_now);
        // A four-digit number is rejected with a toast rather than the status dialog; the
        // twelve-digit number below passes.
        assertEquals("Enter a valid Aadhaar number", ShadowToast.getTextOfLatestToast());
        type(loan, R.id.edit_text_aadhar_no, "123456789012");
        click(loan, R.id.button_apply_now);
        assertEquals("SUCCESS: Your loan request has been received", statusDialog());
    }
}

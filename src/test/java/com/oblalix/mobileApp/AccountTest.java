/*
 * Drives the forgot-password and sign-up screens from the login screen against the local backend,
 * checking the toasts, the dialogs and the texts the backend records as sent by SMS.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.mobileApp.activity.ForgotPasswordActivity;
import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    @Test
    public void forgotPasswordSendsThePasswordOfAKnownUserOnly() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.forgot_passowrd_login);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                nextStarted(login)).setup().get();
        type(forgot, R.id.edittext_userid_forgotpassword, "9000000003");
        click(forgot, R.id.button_forgot_password);
        // The first toast of the test marks the end of the request.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password sent to your registered mobile", ShadowToast.getTextOfLatestToast());
        assertTrue(lastSms("9000000003").contains("dealer123"));
        type(forgot, R.id.edittext_userid_forgotpassword, "9999999999");
        click(forgot, R.id.button_forgot_password);
        // The success toast is still the latest one, so this wait must look for the failure text
        // itself rather than for any toast.
        settle(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpRegistersANewMobileOnce() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.textview_signuplink);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                nextStarted(login)).setup().get();
        type(register, R.id.edit_text_full_name, "Nita Sen");
        type(register, R.id.edit_text_mobile, "9123456780");
        type(register, R.id.edit_text_outlet_name, "Sen Mobiles");
        click(register, R.id.btn_submit);
        assertEquals("Registered. Your password is sent to your mobile", alert());
        // The generated password arrives only by SMS; stripping the fixed prefix leaves the bare
        // password for the later sign-in.
        String password = lastSms("9123456780").replace("Welcome! Your password is ", "");
        // Submitting the same form again must be refused, because the mobile number is now
        // registered.
        click(register, R.id.btn_submit);
        assertEquals("Mobile number already registered", alert());
        login("9123456780", password);
        // The stored first name is the first word of the full name typed above.
        assertEquals("Nita", pref("first_name"));
    }
}

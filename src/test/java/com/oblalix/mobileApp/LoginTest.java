/*
 * Checks the login screen against the local backend. A correct password opens the main screen and
 * fills the preferences, and a wrong one shows a failure dialog. Empty fields get field errors,
 * and a user with OTP sign-in must pass an OTP screen first.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.activity.OTPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void rightCredentialsOpenTheMainScreenAndRememberMeIsStored() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.edittext_user_id, "9000000004");
        type(login, R.id.edittext_password, "retail123");
        ((CheckBox) login.findViewById(R.id.checkbox_remember_me_login)).setChecked(true);
        click(login, R.id.login_button);
        assertEquals(MotherTelecomMainActivty.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("true", pref("isloginRemember"));
        // The sign-in stores the balance, and the user id under ip.
        assertEquals("1500.00", pref("balance"));
        assertEquals("9000000004", pref("ip"));
        assertFalse(pref("apiToken").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsLoginFailed() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.edittext_user_id, "9000000004");
        type(login, R.id.edittext_password, "wrong");
        click(login, R.id.login_button);
        assertEquals("Login Failed", alert());
        // A failed login leaves remember me stored as false.
        assertEquals("false", pref("isloginRemember"));
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.err_user_id), ((EditText) login.findViewById(R.id.edittext_user_id)).getError().toString());
        type(login, R.id.edittext_user_id, "9000000004");
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.err_msg_password), ((EditText) login.findViewById(R.id.edittext_password)).getError().toString());
    }

    @Test
    public void loginWithOtpOpensTheMainScreenOnlyForTheRightOtp() throws Exception {
        Intent otpIntent = login("9000000005", "otp123");
        // This account's sign-in leads to the OTP screen, not the main screen.
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent).setup().get();
        // The backend texts the OTP; keeping only the digits leaves the code.
        String code = lastSms("9000000005").replaceAll("\\D", "");
        // Picks a wrong code that is sure to differ from the real one: 000000, unless the real
        // code is 000000, in which case 111111.
        type(otp, R.id.et_enter_otp, code.equals("000000") ? "111111" : "000000");
        click(otp, R.id.btn_submit);
        assertEquals("Invalid OTP", alert());
        type(otp, R.id.et_enter_otp, code);
        click(otp, R.id.btn_submit);
        assertEquals(MotherTelecomMainActivty.class.getName(), nextStarted(otp).getComponent().getClassName());
        assertFalse(pref("apiToken").isEmpty());
    }
}

/*
 * Checks where the launcher leads. With nothing remembered, the splash starts Login_Activity and
 * finishes. With remembered login prefs, it signs in again and starts the main screen.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTest {

    @Test
    public void withNothingRememberedTheLauncherEndsOnLogin() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        // Finishing the splash keeps it off the back stack, so going back from login does not
        // return to it.
        assertTrue(splash.isFinishing());
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class, next).setup().get();
        assertEquals("Login", ((Button) login.findViewById(R.id.login_button)).getText().toString());
    }

    @Test
    public void aRememberedLoginSignsInAgain() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // The remembered flag and the credentials are stored as strings before the splash is
        // built, since setup runs its startup logic.
        app.saveIntoPrefs("isloginRemember", "true");
        app.saveIntoPrefs("ip", "device9000000004");
        app.saveIntoPrefs("mobile_no", "9000000004");
        app.saveIntoPrefs("password", "retail123");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MotherTelecomMainActivty.class.getName(), nextStarted(splash).getComponent().getClassName());
        // first_name is a value the sign-in fills in, so it shows the splash really signed in
        // rather than only switching screens.
        assertEquals("Ravi", pref("first_name"));
    }
}

package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void withNothingRememberedTheLauncherEndsOnLogin() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class, next).setup().get();
        assertEquals("Login", ((Button) login.findViewById(R.id.login_button)).getText().toString());
    }
}

/*
 * Decides where the app starts. If preferences say the login is remembered, it signs in again
 * through LoginClass with the stored ip, password and mobile number, the device's Firebase token
 * and the "splash" source. Otherwise it opens Login_Activity and finishes.
 */
package com.oblalix.mobileApp.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.LoginClass;

/**
 * Launcher. A remembered login signs in again; otherwise the login screen opens.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApplication myApplication = MyApplication.getInstance();
        // Only the exact text "true" counts as remembered.
        if (myApplication.getFromPrefs("isloginRemember").equals("true")) {
            String version = "";
            try {
                // Looks up the app's own package by name; if that fails, the version keeps its
                // initial value and is still sent.
                version = getPackageManager().getPackageInfo("com.oblalix.mobileApp", 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // This branch does not finish the splash itself.
            new LoginClass(this, myApplication.getFromPrefs("ip"), myApplication.getFromPrefs("password"),
                    myApplication.getFromPrefs("mobile_no"), FirebaseInstanceId.getInstance().getToken(),
                    "json", version, "splash").loginRequestApi();
        } else {
            startActivity(new Intent(this, Login_Activity.class));
            finish();
        }
    }
}

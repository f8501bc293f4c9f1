/*
 * Second step of login: collects the OTP and posts it to the login-OTP endpoint together with the
 * login values carried in the launching intent's extras. On a SUCCESS statuscode it stores the
 * returned apiToken in preferences, opens the main activity and finishes, so back does not return
 * here. Any other answer shows the server's status message and leaves the screen open for another
 * try.
 */
package com.oblalix.mobileApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.LanguageHelper;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the login OTP and sends it with the login values that LoginClass passed on.
 */
public class OTPActivity extends AppCompatActivity {

    private EditText et_enter_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        et_enter_otp = findViewById(R.id.et_enter_otp);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness after trimming is checked; length and digits are left to the
                // server.
                if (et_enter_otp.getText().toString().trim().isEmpty()) {
                    et_enter_otp.setError(getString(R.string.please_enter_otp_first));
                } else {
                    verifyOtp(et_enter_otp.getText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored language so this screen's resources use it.
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }

    private void verifyOtp(final String otp) {
        Map<String, String> params = new HashMap<>();
        for (String key : new String[]{"ip", "pwd", "uid", "regid", "version"}) {
            // String.valueOf turns a missing extra into the text "null" rather than dropping the
            // key, so all five keys are sent on every attempt.
            params.put(key, String.valueOf(getIntent().getStringExtra(key)));
        }
        params.put("otp", otp);
        Utils.post(this, Apiclass.Login_Otp, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // The comparison ignores case. A missing statuscode does not match, so a malformed
                // answer goes to the else branch; only the JSONObject constructor can throw here.
                if (jsonObject.optString("statuscode").equalsIgnoreCase("SUCCESS")) {
                    MyApplication.getInstance().saveIntoPrefs("apiToken", jsonObject.optString("apiToken"));
                    startActivity(new Intent(OTPActivity.this, MotherTelecomMainActivty.class));
                    finish();
                } else {
                    Utils.showDialog(OTPActivity.this, jsonObject.optString("status"));
                }
            }
        });
    }
}

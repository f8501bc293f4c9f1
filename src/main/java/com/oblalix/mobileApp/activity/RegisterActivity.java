/*
 * Sign-up screen collecting name, mobile, email and outlet name. The submit button requires a
 * non-empty name and a mobile of exactly ten characters after trimming. Only then does register()
 * post all four trimmed values to the registration endpoint. The server's status text is shown in
 * a dialog whatever the outcome, and the screen stays open.
 */
package com.oblalix.mobileApp.activity;

import android.content.Context;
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
 * Sign-up: posts a new account and shows the server's answer.
 */
public class RegisterActivity extends AppCompatActivity {

    private EditText edit_text_full_name, edit_text_mobile, edit_text_email, edit_text_outlet_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        edit_text_full_name = findViewById(R.id.edit_text_full_name);
        edit_text_mobile = findViewById(R.id.edit_text_mobile);
        edit_text_email = findViewById(R.id.edit_text_email);
        edit_text_outlet_name = findViewById(R.id.edit_text_outlet_name);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_text_full_name.getText().toString().trim().isEmpty()) {
                    edit_text_full_name.setError(getString(R.string.please_enter_name));
                } else if (edit_text_mobile.getText().toString().trim().length() != 10) {
                    edit_text_mobile.setError(getString(R.string.please_enter_mobile_no));
                } else {
                    register();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }

    private void register() {
        Map<String, String> params = new HashMap<>();
        params.put("name", edit_text_full_name.getText().toString().trim());
        params.put("mobile", edit_text_mobile.getText().toString().trim());
        // Email and outlet name are not checked and may be sent empty.
        params.put("email", edit_text_email.getText().toString().trim());
        params.put("outletname", edit_text_outlet_name.getText().toString().trim());
        Utils.post(this, Apiclass.REGISTRATION, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // No statuscode check, so success and failure both just show the status text. A
                // non-JSON answer throws JSONException in the constructor.
                Utils.showDialog(RegisterActivity.this, new JSONObject(response).optString("status"));
            }
        });
    }
}

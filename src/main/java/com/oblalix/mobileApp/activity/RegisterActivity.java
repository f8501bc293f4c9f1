package com.oblalix.mobileApp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        edit_text_full_name = findViewById(R.id.edit_text_full_name);
        edit_text_mobile = findViewById(R.id.edit_text_mobile);
        edit_text_email = findViewById(R.id.edit_text_email);
        edit_text_outlet_name = findViewById(R.id.edit_text_outlet_name);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.please_wait));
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
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, Apiclass.REGISTRATION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    Utils.showDialog(RegisterActivity.this, new JSONObject(response).optString("status"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Log.d("err_register", String.valueOf(error));
                Utils.showDialog(RegisterActivity.this, getString(R.string.something_went_wrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("name", edit_text_full_name.getText().toString().trim());
                params.put("mobile", edit_text_mobile.getText().toString().trim());
                params.put("email", edit_text_email.getText().toString().trim());
                params.put("outletname", edit_text_outlet_name.getText().toString().trim());
                params.put("format", "json");
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }
}

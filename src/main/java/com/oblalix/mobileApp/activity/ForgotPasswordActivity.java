/*
 * Implements a password-reset request screen. onCreate finds the views, then wires the listeners.
 * The button runs validateUserid and, only if that passes, queues a Volley POST to
 * Apiclass.FORGOT_PASSOWRD on the application's shared queue. The server's status text or a mapped
 * error message is shown as a toast. validateUserid also stores the trimmed id that the request
 * body later reads, so validation must happen before the request is sent.
 */
package com.oblalix.mobileApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.LanguageHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    private Button button_forgot_password;
    private EditText edittext_userid_forgotpassword;
    private TextInputLayout input_userId_forgotpass;
    private String string_user_id;
    private ImageView image_forgotpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setTitle("Forgot Passowrd");
        // Views must be found before onclick attaches listeners to them, or onclick hits a
        // NullPointerException.
        onfind();
        onclick();
    }

    private void onclick() {
        button_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides checking the field, validateUserid refreshes string_user_id, which
                // getParams sends.
                if (!validateUserid()) {
                    return;
                }
                getforgotapi();
            }
        });
        image_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login_Activity is started without finishing this activity, so this screen stays
                // on the back stack beneath it.
                Intent intent = new Intent(ForgotPasswordActivity.this, Login_Activity.class);
                startActivity(intent);
            }
        });
    }

    private void onfind() {
        button_forgot_password = (Button) findViewById(R.id.button_forgot_password);
        edittext_userid_forgotpassword = (EditText) findViewById(R.id.edittext_userid_forgotpassword);
        input_userId_forgotpass = (TextInputLayout) findViewById(R.id.input_userId_forgotpass);
        // Every edit reruns validateUserid, so the error appears the moment the field goes blank
        // and clears once text is typed.
        edittext_userid_forgotpassword.addTextChangedListener(new MyTextWatcher(edittext_userid_forgotpassword));
        image_forgotpassword = (ImageView) findViewById(R.id.image_forgotpassword);

    }
    private void getforgotapi() {
        // Volley delivers both listeners on the main thread, so they can touch views and show
        // toasts directly.
        StringRequest stringRequest =  new StringRequest(Request.Method.POST, Apiclass.FORGOT_PASSOWRD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response_forgot", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the exact codes "FAILED" and "SUCCESS" produce a toast; any other code
                    // shows nothing. A missing key or a non-JSON body lands in the catch, which
                    // shows the generic message.
                    if (jsonObject.getString("statuscode").equals("FAILED")) {
                        Toast.makeText(ForgotPasswordActivity.this, jsonObject.getString("status"), Toast.LENGTH_LONG).show();
                        // Clearing the field fires the text watcher, so the empty-id error appears
                        // right after the failure toast.
                        edittext_userid_forgotpassword.setText("");
                    } else if (jsonObject.getString("statuscode").equals("SUCCESS")) {
                        Toast.makeText(ForgotPasswordActivity.this, jsonObject.getString("status"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error_forgot", String.valueOf(error));
                // All mapped types except ServerError show the same network-timeout text. Any
                // VolleyError outside these checks only reaches the log line.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_network_timeout), Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_network_timeout), Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_server_error), Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_network_timeout), Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_network_timeout), Toast.LENGTH_LONG).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", string_user_id);
                params.put("format", "json");
                Log.d("params_login", String.valueOf(params));
                return params;
            }
        };
        RequestQueue requestQueue = MyApplication.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
    private boolean validateUserid() {
        // Trimming makes an all-space entry count as empty: "   " becomes "" and is rejected.
        string_user_id = edittext_userid_forgotpassword.getText().toString().trim();
        // Both checks reject only an empty string, so any non-blank id passes.
        if (string_user_id.isEmpty() || !isValiduserid(string_user_id)) {
            input_userId_forgotpass.setError(getString(R.string.err_user_id));
            requestFocus(edittext_userid_forgotpassword);
            return false;
        } else {
            // Turning error display off removes both the message and the space the layout kept for
            // it.
            input_userId_forgotpass.setErrorEnabled(false);
        }
        return true;
    }
    private boolean isValiduserid(String string_user_id) {
        return !TextUtils.isEmpty(string_user_id);
    }
    private void requestFocus(View view) {
        // The keyboard is forced open only when the field actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Keeps the watched view so that afterTextChanged can branch on its id. Only the user-id field
     * is handled, and any other id does nothing.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edittext_userid_forgotpassword:
                    validateUserid();
                    break;
            }
        }
    }
    /**
     * Every resource lookup in this activity goes through the context that LanguageHelper.onAttach
     * returns.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.onAttach(base));
    }
}

/*
 * Form that takes a 12-character number and submits a loan application as a POST. onCreateView
 * hides the keyboard, sets the title, prepares one reusable progress dialog, and reads the app's
 * version name before wiring the button. A click that passes validation calls applyLoan, and the
 * "status" in the reply picks which result dialog is shown.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLoanFragment extends Fragment {

    private MyApplication myApplication;
    private ProgressDialog progressDialog;
    private Button button_apply_now;
    private EditText edit_text_aadhar_no;
    /**
     * Both fields are read by getParams when the request is built. version stays null if the
     * package lookup fails.
     */
    private String aadhaar_no,version;
    private View view;

    public View onCreateView(final LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Keeps the soft keyboard hidden when the screen opens, until the user taps the field.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.fragment_apply_loan, viewGroup, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.apply_loan));
        myApplication = MyApplication.getInstance();
        // Created once per view and reused on every submit, instead of a new dialog for each
        // request.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        try {
            // Looks up the version name for the package name given as a literal. It is sent with
            // each request as "version".
            version = Objects.requireNonNull(getActivity()).getPackageManager().getPackageInfo("com.oblalix.mobileApp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initViews();
        onClick();
        return view;
    }

    private void onClick() {
        button_apply_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aadhaar_no = edit_text_aadhar_no.getText().toString().trim();
                // Only a trimmed entry of exactly 12 characters reaches applyLoan. The value is
                // read into the field here because getParams reads it later.
                if (TextUtils.isEmpty(aadhaar_no) || aadhaar_no.length()!=12) {
                    myApplication.showToast(getString(R.string.enter_valid_aadhaar_no));
                } else {
                    applyLoan();
                }
            }
        });
    }

    private void initViews() {
        edit_text_aadhar_no = view.findViewById(R.id.edit_text_aadhar_no);
        button_apply_now = view.findViewById(R.id.button_apply_now);
    }

    private void applyLoan() {
        progressDialog.show();
        // Posts to the endpoint held in Apiclass.RECHARGE, with fixed "op" and "amt" values set in
        // getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.RECHARGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rechrage_prepaid", response);
                try {
                    // Dismissed before parsing, so a JSONException below still leaves the dialog
                    // closed.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // The input is cleared for any reply that parses as a JSON object, whatever
                    // its status.
                    edit_text_aadhar_no.setText("");
                    // SUCCESS and PENDING show the local loan_message. REFUND, FAILED and FREQUENT
                    // show the server's "remark". REFUND and PENDING use an empty title. Any other
                    // status shows nothing, and a missing "status" or "remark" throws, which leads
                    // to the generic dialog.
                    if (jsonObject.getString("status").equals("SUCCESS")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("status"), getString(R.string.loan_message), R.drawable.ic_success);
               } else if (jsonObject.getString("status").equals("REFUND")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), "", jsonObject.getString("remark"), R.drawable.ic_fail);
                    } else if (jsonObject.getString("status").equals("FAILED")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("status"), jsonObject.getString("remark"), R.drawable.ic_fail);
                    } else if (jsonObject.getString("status").equals("PENDING")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), "", getString(R.string.loan_message), R.drawable.ic_pending);
                    } else if (jsonObject.getString("status").equals("FREQUENT")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("status"), jsonObject.getString("remark"), R.drawable.ic_pending);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the dialog, and the user sees no message.
                Log.d("error_rechage", String.valueOf(error));
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("mn", myApplication.getFromPrefs("mobile_no"));
                params.put("op", "511");
                params.put("amt","99");
                params.put("field1",aadhaar_no);
                // field2 is always sent empty.
                params.put("field2","");
                params.put("version",version);
                params.put("format", "json");
                Log.d("params_login", String.valueOf(params.keySet()));
                return params;
            }
        };
        // 20-second timeout and zero retries, so a slow reply does not make Volley send the same
        // application a second time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }
}

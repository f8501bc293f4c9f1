/*
 * Runs a three-step booking form: request an OTP for a ten-digit mobile number, verify that OTP,
 * then post name, address and pin code as a booking with a fixed operator code and amount. The
 * click handlers copy input into the shared fields, and each request's getParams reads those
 * fields when Volley builds the body, so all three calls send the mobile last read by the get-OTP
 * button. Each request shows the one shared progress dialog, and its listeners dismiss it. The
 * submit button is made visible only by a successful verification, and a booking reply stores the
 * returned balance in prefs.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class JioPhoneBookingFragment extends Fragment {

    private Button btn_validate, btn_submit, btn_get_otp;
    private ProgressDialog dialog;
    private MyApplication myApplication;
    /**
     * Filled by the click handlers and read later inside getParams, so they must hold their values
     * until the request body is built; mobile and otp stay null until their buttons are first
     * pressed with valid input or any input respectively.
     */
    private String mobile, fullName, address, otp, pinCode, version;
    private EditText et_enter_otp, edit_text_mobile, edit_text_full_name, edit_text_address, edit_text_payment_info;
    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the form first appears.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jio_booking, container, false);
        // The host must be a Container_Activity with a support action bar; any other host fails
        // here with a cast or null-check exception.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.jio_booking));
        myApplication = MyApplication.getInstance();
        try {
            // If the package is not found the exception is only logged and version stays null,
            // which is then sent as the version parameter of the booking.
            version = getActivity().getPackageManager().getPackageInfo("com.oblalix.mobileApp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // initViews must run before Onclick, because the listeners are attached to buttons that
        // initViews looks up.
        initViews();
        Onclick();

        return view;
    }

    private void initViews() {
        // One non-cancelable dialog is shared by all three requests, so the user cannot dismiss it
        // while a call is in flight.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.setCancelable(false);

        edit_text_mobile = view.findViewById(R.id.edit_text_mobile);
        et_enter_otp = view.findViewById(R.id.et_enter_otp);
        edit_text_full_name = view.findViewById(R.id.edit_text_full_name);
        edit_text_address = view.findViewById(R.id.edit_text_address);
        edit_text_payment_info = view.findViewById(R.id.edit_text_payment_info);
        btn_get_otp = view.findViewById(R.id.btn_get_otp);
        btn_validate = view.findViewById(R.id.btn_validate);
        btn_submit = view.findViewById(R.id.btn_submit);
    }

    private void Onclick() {
        btn_get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mobile is assigned before the check, so an invalid entry still replaces the
                // stored number. Only the length is tested, not the characters: "98765 4321" is
                // ten characters and passes.
                mobile = edit_text_mobile.getText().toString().toLowerCase().trim();
                if (TextUtils.isEmpty(mobile) || mobile.length() != 10) {
                    myApplication.showToast(getString(R.string.please_enter_mobile_no));
                } else {
                    getOtp();
                }

            }
        });

        btn_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the OTP is sent with whatever mobile the get-OTP
                // button last stored.
                otp = et_enter_otp.getText().toString().toLowerCase().trim();
                if (TextUtils.isEmpty(otp)) {
                    myApplication.showToast(getString(R.string.please_enter_otp_first));
                } else {
                    verifyOTP();
                }

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit checks only the form fields, not the OTP; the OTP step is enforced by the
                // button staying hidden until verification succeeds.
                if (isValid()) {
                    getJioPhone();
                }
            }
        });

    }

    //validating name, address and pin code
    private boolean isValid() {

        // Fields are checked in order and only the first empty one is reported; the pin code is
        // read from the box named payment info.
        fullName = edit_text_full_name.getText().toString().trim();
        address = edit_text_address.getText().toString().trim();
        pinCode = edit_text_payment_info.getText().toString().trim();

        if (TextUtils.isEmpty(fullName)) {
            myApplication.showToast(getString(R.string.please_enter_name));
            return false;
        } else if (TextUtils.isEmpty(address)) {
            myApplication.showToast(getString(R.string.please_enter_your_address));
            return false;
        } else if (TextUtils.isEmpty(pinCode)) {
            myApplication.showToast(getString(R.string.please_enter_pincode));
            return false;
        }
        return true;
    }

    private void getJioPhone() {


        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.RECHARGE, new Response.Listener<String>() {

            @Override

            public void onResponse(String response) {

                Log.d("rechrage_prepaid", response);

                try {
                    // Dismissing first means the dialog closes even when parsing then fails.
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // The balance is read before the form is cleared or the status checked, so a
                    // reply without "balance" throws here and the fields stay filled.
                    myApplication.saveIntoPrefs("balance", jsonObject.getString("balance"));
                    edit_text_mobile.setText("");
                    et_enter_otp.setText("");
                    edit_text_full_name.setText("");
                    edit_text_address.setText("");
                    edit_text_payment_info.setText("");
                    // Status is matched case-sensitively. REFUND and FAILED share the fail icon,
                    // while PENDING and FREQUENT share the pending icon. Any other value shows no
                    // dialog at all, though the form has already been cleared. A missing remark
                    // throws and leads to the generic error dialog.
                    if (jsonObject.getString("status").equals("SUCCESS")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                jsonObject.getString("status"), R.drawable.ic_success);
                    } else if (jsonObject.getString("status").equals("REFUND")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                jsonObject.getString("status"), R.drawable.ic_fail);
                    } else if (jsonObject.getString("status").equals("FAILED")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                jsonObject.getString("status"), R.drawable.ic_fail);
                    } else if (jsonObject.getString("status").equals("PENDING")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                jsonObject.getString("status"), R.drawable.ic_pending);
                    } else if (jsonObject.getString("status").equals("FREQUENT")) {
                        Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.getString("remark"),
                                jsonObject.getString("status"), R.drawable.ic_pending);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for any missing key or a reply that is not a JSON object.
                    Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.d("error_rechage", String.valueOf(volleyError));
                dialog.dismiss();
                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("mn", mobile);
                // Operator "505" and amount "1500" are fixed and do not depend on anything the
                // user enters.
                params.put("op", "505");
                params.put("amt", "1500");
                params.put("field1", "");
                // Joins the three form values with "|": pin "400001", name "Full Name" and address
                // "Street 1" give "400001|Full Name|Street 1".
                params.put("field2", pinCode + "|" + fullName + "|" + address);
                params.put("version", version);
                params.put("format", "json");

                return params;
            }
        };

        // A 20 second timeout with zero retries, so a booking that times out is not sent a second
        // time by Volley.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    private void getOtp() {


        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.JIO_PHONE_OTP, new Response.Listener<String>() {

            @Override

            public void onResponse(String response) {

                Log.d("response_login", response);
                // The guard avoids dismissing a dialog that is not showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null reply falls through to the generic error dialog instead of reaching the
                // parser.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // optString returns an empty string for a missing key, so a reply without
                        // statuscode takes the fail branch instead of throwing. equalsIgnoreCase
                        // also accepts "success".
                        String statuscode = jsonObject.optString("statuscode");
                        String status = jsonObject.optString("status");

                        if (statuscode.equalsIgnoreCase("SUCCESS")) {
                            // Here the dialog gets statuscode and status as its two texts, whereas
                            // the booking reply passes remark and status.
                            Utils.showDynamicSuccessErrorDialog(getActivity(), statuscode, status, R.drawable.ic_success);
                        } else {
                            Utils.showDynamicSuccessErrorDialog(getActivity(), statuscode, status, R.drawable.ic_fail);
                        }
                    } catch (JSONException e) {
                        // The dialog is already dismissed and only the log shows the error, so the
                        // user gets no message for a malformed reply.
                        e.printStackTrace();
                    }

                } else {
                    Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.d("err_login", String.valueOf(volleyError));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("mn", mobile);
                params.put("format", "json");

                return params;
            }
        };

        // No retry policy is set here, so Volley's default timeout and retries apply to the OTP
        // request.
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    private void verifyOTP() {


        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.VERIFY_JIO_PHONE_OTP, new Response.Listener<String>() {

            @Override

            public void onResponse(String response) {

                Log.d("response_login", response);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String statuscode = jsonObject.optString("statuscode");
                        String status = jsonObject.optString("status");

                        if (statuscode.equalsIgnoreCase("SUCCESS")) {
                            // This is the only code that shows the submit button, and nothing here
                            // hides it again. A later failed verification leaves it visible.
                            btn_submit.setVisibility(View.VISIBLE);
                            Utils.showDynamicSuccessErrorDialog(getActivity(), statuscode, status, R.drawable.ic_success);
                        } else {
                            Utils.showDynamicSuccessErrorDialog(getActivity(), statuscode, status, R.drawable.ic_fail);
                        }
                    } catch (JSONException e) {
                        // As in getOtp, a parse error is only logged and no dialog appears.
                        e.printStackTrace();
                    }

                } else {
                    Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.d("err_login", String.valueOf(volleyError));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("mn", mobile);
                // otp is the value last read by the validate button, and mobile is the value last
                // read by the get-OTP button.
                params.put("otp", otp);
                params.put("format", "json");

                return params;
            }
        };

        // Also uses Volley's default retry policy, unlike the booking request, which allows no
        // retries.
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }


}

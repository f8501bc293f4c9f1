/*
 * Lets the user send an amount to another user whose details arrive as a JSON string in the host
 * activity's "user_data" intent extra. onCreateView hides the soft keyboard, sets the title, and
 * then runs initViews, setViews and onClick in that order; initViews must come first because it
 * fills the view fields, myApplication and the dialog the others use. Pressing pay checks that an
 * amount was entered and posts it with the recipient's username and the payment info. The
 * response's statuscode picks a success or a failure dialog.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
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

public class PayMoneyFragment extends Fragment {


    View view;
    TextView text_view_outlet_name, text_view_full_name, text_view_mobile_no;
    EditText edit_text_amount_val, edit_text_payment_info;
    MyApplication myApplication;
    ProgressDialog dialog;
    /**
     * Filled by setViews (names and uid) and by isValid (amount and paymentInfo); getParams reads
     * them when the request is sent.
     */
    String outletName, amount, firstName, lastName, paymentInfo, userData, uid;
    Button button_pay_balance;
    ImageView iv_profile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens, even though it has input fields.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.fragment_pay_money, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(R.string.pay);
        // Taken from the activity's intent rather than from fragment arguments, so the activity
        // that hosts this fragment must be started with this extra.
        userData = getActivity().getIntent().getStringExtra("user_data");
        initViews();
        setViews(userData);
        onClick();
        return view;

    }

    private void onClick() {
        button_pay_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    sendMoneyW2W();
                }
            }
        });
    }

    /**
     * Only emptiness of the amount is checked, so any non-empty text passes and is sent exactly as
     * typed; paymentInfo is also captured here and may be empty.
     */
    private boolean isValid() {
        amount = edit_text_amount_val.getText().toString().trim();
        paymentInfo = edit_text_payment_info.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            myApplication.showToast(getString(R.string.please_enter_amount));
            return false;
        } else return true;
    }

    private void setViews(String userData) {

        try {
            // Malformed userData throws JSONException, which is only logged, and the labels stay
            // empty.
            JSONObject jsonObject = new JSONObject(userData);
            outletName = jsonObject.optString("outletname");
            firstName = jsonObject.optString("firstname");
            lastName = jsonObject.optString("lastname");
            uid = jsonObject.optString("username");
            // An empty username finishes the host activity and shows a toast, but execution
            // continues, so the labels and image are still set before the activity closes.
            if (TextUtils.isEmpty(uid)) {
                getActivity().finish();
                myApplication.showToast(getString(R.string.please_enter_user_id));
            }

            text_view_outlet_name.setText(outletName);
            text_view_full_name.setText(firstName + " " + lastName);
            // The username is what is shown in the mobile-number view, and it is also the uid sent
            // with the payment.
            text_view_mobile_no.setText(uid);

            // load the user's profile image
            Glide.with(getActivity()).load(Apiclass.Image_Base_Url + "/images/" + uid + ".jpg").into(iv_profile);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        text_view_outlet_name = view.findViewById(R.id.text_view_outlet_name);
        text_view_full_name = view.findViewById(R.id.text_view_full_name);
        text_view_mobile_no = view.findViewById(R.id.text_view_mobile_no);
        edit_text_amount_val = view.findViewById(R.id.edit_text_amount_val);
        edit_text_payment_info = view.findViewById(R.id.edit_text_payment_info);
        button_pay_balance = view.findViewById(R.id.button_pay_balance);
        iv_profile = view.findViewById(R.id.iv_profile);

        myApplication = MyApplication.getInstance();
        // One dialog is created here and reused for every send, unlike screens that build a new
        // one per request.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);

    }

    private void sendMoneyW2W() {
        // The dialog is non-cancelable, so it stays up until one of the callbacks dismisses it.
        dialog.show();
        // Initialize a new StringRequest
        StringRequest postRequest = new StringRequest(Request.Method.POST, Apiclass.ADD_BALANCE_QR_CODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response_login", response);

                        if (dialog.isShowing()) dialog.dismiss();
                        if (response != null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                String statusCode = jsonObject.optString("statuscode");

                                // On success the inputs are cleared so the same amount cannot
                                // simply be sent again from the filled form.
                                if (statusCode.equalsIgnoreCase("SUCCESS")) {
                                    edit_text_amount_val.setText("");
                                    edit_text_payment_info.setText("");

                                    // success full payment
                                    Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.optString("statuscode"),
                                            jsonObject.optString("status"), R.drawable.ic_success);
                                } else {
                                    Utils.showDynamicSuccessErrorDialog(getActivity(), jsonObject.optString("statuscode"),
                                            jsonObject.optString("status"), R.drawable.ic_fail);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Also shown when the body is not a JSON object, so the user is
                                // told something went wrong even though the server answered.
                                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("err_login", String.valueOf(error));
                        if (dialog.isShowing()) dialog.dismiss();
                        // Network and server errors leave the inputs filled, so the user can press
                        // pay again.
                        Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                // The type field is always sent, and always as an empty string.
                params.put("type", "");
                params.put("paymentinfo", paymentInfo);
                // uid comes from the username parsed in setViews, not from anything the user
                // typed.
                params.put("uid", uid);
                params.put("amt", amount);

                return params;
            }
        };
        // add it to the RequestQueue
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        queue.add(postRequest);
    }

}

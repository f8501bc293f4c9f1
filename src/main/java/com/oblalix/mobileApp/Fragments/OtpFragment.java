/*
 * Base class for the OTP screens. Subclasses supply the title, the endpoint and the request
 * params, and this class builds the shared view and posts the typed OTP. The validate button adds
 * the trimmed OTP to the map that params() returns and posts it to url(). A SUCCESS statuscode
 * goes to onValidated(), and any other statuscode shows the statuscode and status in a failure
 * dialog. The host must be a Container_Activity, and the arguments must carry "mobile", which is
 * shown as the details text.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.IMPSMainActivity;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The money-transfer OTP screens: the typed OTP goes with params() to url(), and a valid one runs
 * onValidated(); a wrong one shows the backend's reason.
 */
public abstract class OtpFragment extends Fragment {

    protected View view;
    protected TextView text_view_details;

    protected abstract String title();

    protected abstract String url();

    /**
     * Must return a map that can be changed, because the OTP is put into it on every submit.
     */
    protected abstract Map<String, String> params();

    /** A valid OTP's answer is shown and the screen closes, unless a screen does more. */
    protected void onValidated(JSONObject answer) throws JSONException {
        MyApplication.getInstance().showToast(answer.getString("status"));
        Objects.requireNonNull(getActivity()).finish();
    }

    /** The remitter and the beneficiary given under this argument. */
    protected Map<String, String> beneficiary(String key) {
        Map<String, String> params = new HashMap<>();
        // The remitter comes from the static IMPSMainActivity.remitter_id, so that value must be
        // set before this screen opens. The beneficiary id is read from the named argument.
        params.put("remitterid", IMPSMainActivity.remitter_id);
        params.put("beneficiaryid", Objects.requireNonNull(getArguments()).getString(key));
        return params;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_otp, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(title());
        text_view_details = view.findViewById(R.id.text_view_details);
        text_view_details.setText(Objects.requireNonNull(getArguments()).getString("mobile"));
        final EditText et_enter_otp = view.findViewById(R.id.et_enter_otp);
        view.findViewById(R.id.btn_validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = et_enter_otp.getText().toString().trim();
                // An empty OTP is flagged on the field and nothing is posted.
                if (otp.isEmpty()) {
                    et_enter_otp.setError(getString(R.string.please_enter_otp_first));
                    return;
                }
                Map<String, String> params = params();
                params.put("otp", otp);
                Utils.post(getActivity(), url(), params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        if (answer.getString("statuscode").equals("SUCCESS")) {
                            onValidated(answer);
                        } else {
                            Utils.showDynamicSuccessErrorDialog(getActivity(), answer.getString("statuscode"), answer.getString("status"), R.drawable.ic_fail);
                        }
                    }
                });
            }
        });
        return view;
    }
}

package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.IMPSMainActivity;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a beneficiary's removal with the OTP sent to the remitter.
 */
public class Remove_Benificiary_Validate_Fragment extends OtpFragment {

    @Override
    protected String title() {
        return getString(R.string.delete_beneficiary);
    }

    @Override
    protected String url() {
        return Apiclass.Beneficiary_remove_validate;
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("remitterid", IMPSMainActivity.remitter_id);
        params.put("beneficiaryid", Objects.requireNonNull(getArguments()).getString("benificiary_id"));
        return params;
    }

    @Override
    protected void onValidated(JSONObject answer) throws JSONException {
        MyApplication.getInstance().showToast(answer.getString("status"));
        Objects.requireNonNull(getActivity()).finish();
    }
}

/*
 * An OTP screen that validates a newly registered remitter and then opens that remitter's money
 * transfer instead of closing.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Validates a newly registered remitter with the OTP sent to it, then opens its money transfer.
 */
public class Remitter_validate extends OtpFragment {

    @Override
    protected String title() {
        return getString(R.string.money_transfer);
    }

    @Override
    protected String url() {
        return Apiclass.VALIDATE_REMITTER_BASEURL;
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // remt_id and mobile come from the arguments, and the base class adds the OTP.
        params.put("remitterid", Objects.requireNonNull(getArguments()).getString("remt_id"));
        params.put("mobile", getArguments().getString("mobile"));
        return params;
    }

    @Override
    protected void onValidated(JSONObject answer) {
        // Replaces the default toast and finish. The Runnable shows the generic error dialog when
        // openRemitter runs it.
        AddRemitterFragment.openRemitter(getActivity(), Objects.requireNonNull(getArguments()).getString("mobile"), new Runnable() {
            @Override
            public void run() {
                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        });
    }
}

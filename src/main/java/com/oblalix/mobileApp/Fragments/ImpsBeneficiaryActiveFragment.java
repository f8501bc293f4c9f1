/*
 * Fills OtpFragment's hooks for activating a beneficiary: the title, the validate URL, and the
 * request parameters from beneficiary("id"). On creation it shows the beneficiary's details from
 * the arguments. It then posts the same params() to Apiclass.OTP_BENEFICIARY_BASEURL and toasts
 * the status from the answer.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activates a beneficiary: an OTP is sent to the remitter when the screen opens, and the typed one
 * is checked.
 */
public class ImpsBeneficiaryActiveFragment extends OtpFragment {

    @Override
    protected String title() {
        return getString(R.string.add_beneficiary);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called first, because text_view_details and view, used below, are fields that come from
        // OtpFragment.
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = Objects.requireNonNull(getArguments());
        // Throws if no arguments were given; a missing key shows as null in the formatted details.
        text_view_details.setText(getString(R.string.beneficiary_details, args.getString("name"), args.getString("bank"), args.getString("ifsc"), args.getString("account")));
        Utils.post(getActivity(), Apiclass.OTP_BENEFICIARY_BASEURL, params(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                MyApplication.getInstance().showToast(new JSONObject(response).getString("status"));
            }
        });
        return view;
    }

    @Override
    protected String url() {
        return Apiclass.VALIDATE_BENEFICIARY_BASEURL;
    }

    @Override
    protected Map<String, String> params() {
        return beneficiary("id");
    }
}

/*
 * Adds two buttons to the recharge screen. Plans opens the "dth_plan" list to fill the amount. The
 * offers button is relabelled to look up the subscriber through Apiclass.CUSTOMER_INFO_BASEURL
 * using the stored apiToken, the operator name and the typed number, and the result goes into the
 * info text.
 */
package com.oblalix.mobileApp.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recharges a DTH subscription; the DTH plans fill the amount, and the customer's details show for
 * the typed number.
 */
public class DishPaymentRechargeFragment extends RechargePaymentFragment {

    @Override
    protected String title() {
        return getString(R.string.dth_recharge);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent sets view, the buttons, edit_text_mobile, text_view_info, args and
        // myApplication before they are used here.
        super.onCreateView(inflater, container, savedInstanceState);
        button_plans.setVisibility(View.VISIBLE);
        button_plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForAmount("dth_plan");
            }
        });
        button_offers.setVisibility(View.VISIBLE);
        // The offers button is reused for the customer lookup instead of offers.
        button_offers.setText(R.string.customer_info);
        button_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs only when numberGiven() accepts the typed number.
                if (numberGiven()) {
                    getCustomerInfo();
                }
            }
        });
        return view;
    }

    private void getCustomerInfo() {
        // The operator name is URL-encoded because it may contain spaces. The typed number is only
        // trimmed. The stored apiToken follows the base URL directly.
        String request = Apiclass.CUSTOMER_INFO_BASEURL + myApplication.getFromPrefs("apiToken") + "&operator=" + Uri.encode(args.getString("op_name"))
                + "&mn=" + edit_text_mobile.getText().toString().trim() + "&format=json";
        Utils.get(getActivity(), request, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // A missing "records" object is treated as a failure, and the top-level status is
                // shown instead.
                JSONObject records = object.optJSONObject("records");
                if (records == null) {
                    Utils.showDialog(getActivity(), object.getString("status"));
                    return;
                }
                // Requires all four record keys; a missing one throws JSONException from the
                // callback.
                text_view_info.setText(getString(R.string.dth_customer, records.getString("customername"), records.getString("planname"),
                        records.getString("monthlyrecharge"), records.getString("nextrechargedate")));
            }
        });
    }
}

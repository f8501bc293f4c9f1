package com.oblalix.mobileApp.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.Objects;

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
        super.onCreateView(inflater, container, savedInstanceState);
        button_plans.setVisibility(View.VISIBLE);
        button_plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForAmount("dth_plan");
            }
        });
        button_offers.setVisibility(View.VISIBLE);
        button_offers.setText(R.string.customer_info);
        button_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numberGiven()) {
                    getCustomerInfo();
                }
            }
        });
        return view;
    }

    private void getCustomerInfo() {
        String request = Apiclass.CUSTOMER_INFO_BASEURL + myApplication.getFromPrefs("apiToken") + "&operator=" + Uri.encode(args.getString("op_name"))
                + "&mn=" + edit_text_mobile.getText().toString().trim() + "&format=json";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, request, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                try {
                    JSONObject records = object.getJSONObject("records");
                    text_view_info.setText(getString(R.string.dth_customer, records.getString("customername"), records.getString("planname"),
                            records.getString("monthlyrecharge"), records.getString("nextrechargedate")));
                } catch (JSONException e) {
                    Utils.showDialog(getActivity(), object.optString("status", getString(R.string.something_went_wrong)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        });
        Volley.newRequestQueue(Objects.requireNonNull(getActivity())).add(jsonObjectRequest);
    }
}

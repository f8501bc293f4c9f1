package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;

/**
 * Recharges a DTH subscription; the DTH plans fill the amount.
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
        return view;
    }
}

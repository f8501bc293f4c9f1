/*
 * A prepaid mobile recharge screen built on the shared payment view. It adds plan and offer
 * buttons, and each opens a picker whose returned amount fills the amount field.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;

/**
 * Recharges a prepaid mobile; the plans (when the "m_plan" flag is on) and the R-offers fill the
 * amount.
 */
public class Prepaid_payment_recharge_fragment extends RechargePaymentFragment {

    @Override
    protected String title() {
        return getString(R.string.mobile_recharge);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This call must come first, because it inflates the view and binds the buttons used
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        // The plans button shows only when the stored m_plan flag is "true" in any letter case,
        // while the offers button always shows.
        button_plans.setVisibility("true".equalsIgnoreCase(myApplication.getFromPrefs("m_plan")) ? View.VISIBLE : View.GONE);
        button_offers.setVisibility(View.VISIBLE);
        button_plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForAmount("mobile_plan_fragment");
            }
        });
        button_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForAmount("r_offer_fragment");
            }
        });
        return view;
    }
}

package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;

/**
 * Pays a postpaid bill of the chosen operator.
 */
public class PostpaidPaymentRechargeFragment extends RechargePaymentFragment {

    @Override
    protected String title() {
        return getString(R.string.postpaid_bill);
    }
}

package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;

/**
 * Pays an electricity bill; a dropdown field lists its options through ElectricityDropdownAdapter.
 */
public class ElectricityPaymentRechargeFragment extends RechargePaymentFragment {

    @Override
    protected String title() {
        return getString(R.string.electricity_bill);
    }
}

/*
 * An OTP screen that confirms a beneficiary's removal by posting the remitter, the beneficiary
 * from the benificiary_id argument, and the OTP.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.Map;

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
        return beneficiary("benificiary_id");
    }
}

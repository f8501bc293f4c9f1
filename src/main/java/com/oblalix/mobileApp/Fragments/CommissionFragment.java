/*
 * Lists the commission for each operator, fetched from Apiclass.RECHARGE_COMMISION.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;

/**
 * The user's commission on each operator.
 */
public class CommissionFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.commision);
    }

    @Override
    protected void load() {
        // Two templates: operator with type, then the commission followed by a percent sign.
        fetch(Apiclass.RECHARGE_COMMISION, new HashMap<String, String>(), "{operator} ({type})", "{commission}%");
    }
}

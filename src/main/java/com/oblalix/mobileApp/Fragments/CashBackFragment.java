/*
 * Lists the cash-back winners fetched from Apiclass.CASH_BACK with no parameters.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;

/**
 * The cash-back offer's winners.
 */
public class CashBackFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.cash_back);
    }

    @Override
    protected void load() {
        String rs = getString(R.string.Rs);
        // Three line templates with brace placeholders. The currency string from resources is
        // placed before the amount.
        fetch(Apiclass.CASH_BACK, new HashMap<String, String>(), "{name} ({mobile})", rs + " {amount}", "{date}");
    }
}

/*
 * Shows the wallet-to statement as a list, requested with no filter parameters.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;

/**
 * The balance the user has sent to others.
 */
public class WalletTransactionsFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.wallet_transfers);
    }

    @Override
    protected void load() {
        String rs = getString(R.string.Rs);
        // Rows read the fields touser, amount, remark and timestamp.
        fetch(Apiclass.WALLET_TO_STATEMENT, new HashMap<String, String>(), "{touser}", rs + " {amount}", "{remark}", "{timestamp}");
    }
}

package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;
import java.util.Objects;

/**
 * The balance received into the main wallet, or into the DMR wallet when the "tag" argument says
 * so.
 */
public class AccountFillsFragment extends ListScreenFragment {

    private boolean dmr() {
        return "fund_received_statement_dmr".equals(Objects.requireNonNull(getArguments()).getString("tag"));
    }

    @Override
    protected String title() {
        return getString(dmr() ? R.string.dmr_accounts_fills : R.string.accounts_fills);
    }

    @Override
    protected void load() {
        String rs = getString(R.string.Rs);
        fetch(dmr() ? Apiclass.FUND_RECEIVED_STATEMENT_DMR : Apiclass.FUND_RECEIVED_STATEMENT, new HashMap<String, String>(),
                "{fromuser}", rs + " {amount}  (" + rs + " {balance})", "{remark}", "{timestamp}");
    }
}

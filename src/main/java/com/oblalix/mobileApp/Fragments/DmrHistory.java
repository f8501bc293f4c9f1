/*
 * Lists the user's DMR transfers from Apiclass.DMR_HISTORY with an empty parameter map;
 * ListScreenFragment fetches them again on every resume.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;

/**
 * The user's money transfers.
 */
public class DmrHistory extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.dmr_transactions);
    }

    @Override
    protected void load() {
        String rs = getString(R.string.Rs);
        // The three strings go to ReportAdapter as each row's line templates, and the amount line
        // is prefixed with the R.string.Rs text.
        fetch(Apiclass.DMR_HISTORY, new HashMap<String, String>(), "{providername} A/c {mn}", rs + " {amt}  {status}", "{timestamp}");
    }
}

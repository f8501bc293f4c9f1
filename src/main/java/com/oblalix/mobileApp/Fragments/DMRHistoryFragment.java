/*
 * Shows the remitter's transfer history from Apiclass.TRANSACTION_HISTORY, keyed by the "mobile"
 * pref and listed with LastTransactionAdapter.
 */
package com.oblalix.mobileApp.Fragments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.LastTransactionAdapter;
import com.oblalix.mobileApp.Models.LastTransactionModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The remitter's transfers, newest first, fetched again each time the screen shows.
 */
public class DMRHistoryFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.dmr_transactions);
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        // Uses the pref key "mobile", not the "mobile_no" key used on the QR screen.
        params.put("mobile", MyApplication.getInstance().getFromPrefs("mobile"));
        Utils.post(getActivity(), Apiclass.TRANSACTION_HISTORY, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) {
                // Gson reads the whole response as a JSON array of transaction models. A non-array
                // response makes it throw.
                ArrayList<LastTransactionModel> list = new Gson().fromJson(response, new TypeToken<ArrayList<LastTransactionModel>>() {}.getType());
                show(new LastTransactionAdapter(getActivity(), list));
            }
        });
    }
}

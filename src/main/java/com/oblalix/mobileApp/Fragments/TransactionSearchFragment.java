/*
 * Reuses the RechargeHistory list screen as a search by mobile number. It reveals the search bar
 * in the inherited view. The search button, like any other call to load(), posts the trimmed
 * number as "mn" to the transaction-search endpoint.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's recharges to the number searched for.
 */
public class TransactionSearchFragment extends RechargeHistory {

    private EditText edit_text_search;

    @Override
    protected String title() {
        return getString(R.string.transaction_search);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call must run first because it sets the inherited view used below.
        super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
        edit_text_search = view.findViewById(R.id.edit_text_search);
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness after trimming is checked; the number's length and digits are
                // not.
                if (edit_text_search.getText().toString().trim().isEmpty()) {
                    edit_text_search.setError(getString(R.string.please_enter_mobile_no));
                } else {
                    load();
                }
            }
        });
        return view;
    }

    @Override
    protected void load() {
        // Guards calls from outside the button handler as well, so an empty search is never
        // posted.
        if (edit_text_search.getText().toString().trim().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mn", edit_text_search.getText().toString().trim());
        list(Apiclass.TRANSACTION_SEARCH, params);
    }
}

/*
 * Shows downline recharges, filtered by a spinner of downline users. onCreateView fills the
 * spinner from Apiclass.GET_DOWNLINE_USERS, with an "all users" entry first, and each selection
 * calls load(). load() posts the chosen user's uid, or an empty one for all users, to
 * Apiclass.DOWNLINE_TRANSACTION_SEARCH and shows the rows through DownlineRechargeHistoryAdapter.
 * Spinner positions and the users list are offset by one: position 0 is "all" and position k is
 * users.get(k - 1).
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.DownlineRechargeHistoryAdapter;
import com.oblalix.mobileApp.Models.DownlineTransactionHistoryModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The recharges of the user's downline, of all of it or of the one user picked.
 */
public class DownlineHistoryFragment extends ListScreenFragment {

    private Spinner spinner_filter;
    /**
     * Starts empty so that load() can run before the user list arrives; it is later replaced by
     * the parsed rows, or by an empty list when rows() reports a failure.
     */
    private List<JsonObject> users = new ArrayList<>();

    @Override
    protected String title() {
        return getString(R.string.downline_transaction);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the list layout and sets the view field, which the spinner
        // lookup below needs.
        super.onCreateView(inflater, container, savedInstanceState);
        spinner_filter = view.findViewById(R.id.spinner_filter);
        spinner_filter.setVisibility(View.VISIBLE);
        Utils.post(getActivity(), Apiclass.GET_DOWNLINE_USERS, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // The name list below is built in the same order as this list, so a spinner
                // position maps back to it.
                users = rows(response);
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.all_users));
                for (JsonObject user : users) {
                    names.add(user.get("name").getAsString() + " (" + user.get("role").getAsString() + ")");
                }
                spinner_filter.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
                spinner_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Setting the adapter makes the spinner select its first item, so this
                        // also fires once with position 0 and loads all users.
                        load();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        });
        return view;
    }

    @Override
    protected void load() {
        // Until the spinner has an adapter, getSelectedItemPosition returns -1
        // (AdapterView.INVALID_POSITION), and that falls through to the all-users case just like
        // 0.
        int picked = spinner_filter.getSelectedItemPosition();
        Map<String, String> params = new HashMap<>();
        // Example: picking position 2 sends users.get(1)'s "uid", while position 0 or -1 sends an
        // empty userid.
        params.put("userid", picked > 0 ? users.get(picked - 1).get("uid").getAsString() : "");
        Utils.post(getActivity(), Apiclass.DOWNLINE_TRANSACTION_SEARCH, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // rows() returns a JsonObject list, which is empty on failure; it is turned back
                // into JSON text and read again to map each row onto
                // DownlineTransactionHistoryModel.
                ArrayList<DownlineTransactionHistoryModel> list = new Gson().fromJson(rows(response).toString(),
                        new TypeToken<ArrayList<DownlineTransactionHistoryModel>>() {}.getType());
                show(new DownlineRechargeHistoryAdapter(getActivity(), list));
            }
        });
    }
}

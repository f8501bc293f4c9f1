/*
 * Lists the queued recharges. load() posts to Apiclass.QUE_RECHARGES with no params and passes the
 * parsed rows to the shared list screen through show().
 */
package com.oblalix.mobileApp.Fragments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.QueRechargesAdapter;
import com.oblalix.mobileApp.Models.QueRechargeModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * The user's recharges waiting in the queue.
 */
public class QueRechargesFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.que_recharges);
    }

    @Override
    protected void load() {
        Utils.post(getActivity(), Apiclass.QUE_RECHARGES, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // The rows taken from the response are turned back into text so that Gson can read
                // them as QueRechargeModel items.
                ArrayList<QueRechargeModel> list = new Gson().fromJson(rows(response).toString(), new TypeToken<ArrayList<QueRechargeModel>>() {}.getType());
                show(new QueRechargesAdapter(getActivity(), list));
            }
        });
    }
}

/*
 * Lists the user's recharges and lets a tapped row raise a complaint. load() calls list() for
 * Apiclass.Transaction with empty params. list() parses the rows and shows them in a ReportAdapter
 * whose row click reads the row's tranid and opens complain(). complain() posts that id with a
 * typed message to Apiclass.Complaint and shows the status in the answer.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.ReportAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.model.RechargeHistoryModel;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's recharges; a tap on one raises a complaint about it through Apiclass.Complaint.
 */
public class RechargeHistory extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.recharge_transactions);
    }

    @Override
    protected void load() {
        list(Apiclass.Transaction, new HashMap<String, String>());
    }

    /** Shows the recharges the URL answers for the params. */
    protected void list(String url, Map<String, String> params) {
        // Because the URL and params are passed in, any endpoint that returns the same rows can be
        // shown through the same parsing and row layout.
        Utils.post(getActivity(), url, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                List<RechargeHistoryModel> list = new Gson().fromJson(rows(response).toString(), new TypeToken<List<RechargeHistoryModel>>() {}.getType());
                String rs = getString(R.string.Rs);
                // The three patterns name record fields in braces, and the currency sign is placed
                // before the amount.
                show(new ReportAdapter(getActivity(), list, "{opname} {mn}", rs + " {amt}  {status}", "{timestamp}  {tranid}")
                        .setOnRowClick(new ReportAdapter.OnRowClick() {
                            @Override
                            public void onRowClick(JsonObject row) {
                                // Reads tranid from the tapped row's JSON, so a row that lacks
                                // tranid fails at this point.
                                complain(row.get("tranid").getAsString());
                            }
                        }));
            }
        });
    }

    private void complain(final String tranid) {
        // The message box is created here and captured by the send button's listener, which reads
        // it only when the button is tapped.
        final EditText message = new EditText(getActivity());
        message.setHint(R.string.complaint_hint);
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.complaint, tranid)).setView(message)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tranid", tranid);
                        // The message is trimmed and sent even when it is empty, and the backend's
                        // status is shown whatever the answer is.
                        params.put("message", message.getText().toString().trim());
                        Utils.post(getActivity(), Apiclass.Complaint, params, new Utils.Answer() {
                            @Override
                            public void onAnswer(String response) throws JSONException {
                                Utils.showDialog(getActivity(), new JSONObject(response).getString("status"));
                            }
                        });
                    }
                }).show();
    }
}

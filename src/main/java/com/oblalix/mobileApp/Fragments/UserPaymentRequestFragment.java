/*
 * Lists payment requests from the team and lets the user approve or reject each one. load()
 * installs a row-click handler and fetches the list. A tap opens a dialog whose buttons call
 * update() with the row's prid and the new status. A successful update stores the returned balance
 * in preferences and reloads the list; the server's status message is shown either way.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.oblalix.mobileApp.Adapter.ReportAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The team's pending payment requests; a tap approves one (crediting the requester from the
 * user's balance) or rejects it.
 */
public class UserPaymentRequestFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.user_payment_request);
    }

    @Override
    protected void load() {
        // The handler is set again on every load(), including the reload after each update. It
        // reads prid, name and amt from the row; Gson's get returns null for an absent key, so a
        // row lacking one of them fails with a null pointer.
        onRowClick = new ReportAdapter.OnRowClick() {
            @Override
            public void onRowClick(JsonObject row) {
                // Captured as final so both dialog buttons act on the tapped row's id.
                final String prid = row.get("prid").getAsString();
                new AlertDialog.Builder(getActivity()).setMessage(row.get("name").getAsString() + ": " + getString(R.string.Rs) + " " + row.get("amt").getAsString())
                        .setPositiveButton(R.string.approve, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                update(prid, "APPROVED");
                            }
                        })
                        .setNegativeButton(R.string.reject, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                update(prid, "REJECTED");
                            }
                        }).show();
            }
        };
        String rs = getString(R.string.Rs);
        // Four templates: requester and id, amount with wallet type, payment mode with its
        // details, and time.
        fetch(Apiclass.USER_PAYMENT_REQUEST, new HashMap<String, String>(), "{name} ({uid})", rs + " {amt}  {wallettype}", "{paymentmode}: {paymentinfo}", "{timestamp}");
    }

    /**
     * Posts the request id with APPROVED or REJECTED. onAnswer declares JSONException, so a
     * missing statuscode, balance or status key ends the handler before the dialog is shown.
     */
    private void update(String prid, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("prid", prid);
        params.put("status", status);
        Utils.post(getActivity(), Apiclass.UPDATE_PAYMENT_REQUEST, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject answer = new JSONObject(response);
                if (answer.getString("statuscode").equals("SUCCESS")) {
                    // The stored balance is refreshed only on SUCCESS, and only then does load()
                    // fetch the list again.
                    MyApplication.getInstance().saveIntoPrefs("balance", answer.getString("balance"));
                    load();
                }
                // Shown for both outcomes, so a refusal by the server still reaches the user.
                Utils.showDialog(getActivity(), answer.getString("status"));
            }
        });
    }
}

/*
 * Transfers an amount to the beneficiary described in the arguments. Submit checks that the amount
 * field is not blank, then posts the remitter id, beneficiary id, stored mobile and amount to
 * Apiclass.MONEY_TRANSFER_BASEURL. The answer updates the stored "main_balance" and, when it has
 * the figures and the views exist, the consumed and remaining figures on IMPSMainActivity's static
 * views. It then shows a success or failure dialog.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.IMPSMainActivity;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an amount from the DMR wallet to an active beneficiary; the DMR balance and the
 * remitter's limit follow the answer.
 */
public class ImpsTransferFragment extends Fragment {

    private EditText edit_text_amount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imps_transfer, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.money_transfer));
        // Final so that the click handler can read "id" from it later.
        final Bundle args = Objects.requireNonNull(getArguments());
        ((TextView) view.findViewById(R.id.text_view_details)).setText(getString(R.string.beneficiary_details,
                args.getString("name"), args.getString("bank"), args.getString("ifsc"), args.getString("account")));
        edit_text_amount = view.findViewById(R.id.edit_text_amount);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blankness is checked here; the amount is sent trimmed, as typed.
                if (edit_text_amount.getText().toString().trim().isEmpty()) {
                    edit_text_amount.setError(getString(R.string.please_enter_amount));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // Read from IMPSMainActivity's static field at the moment of the click.
                params.put("remitterid", IMPSMainActivity.remitter_id);
                params.put("beneficiaryid", args.getString("id"));
                params.put("mn", MyApplication.getInstance().getFromPrefs("mobile"));
                params.put("amt", edit_text_amount.getText().toString().trim());
                Utils.post(getActivity(), Apiclass.MONEY_TRANSFER_BASEURL, params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        // Read before any status check, so an answer without "balance" raises
                        // JSONException and nothing below runs.
                        MyApplication.getInstance().saveIntoPrefs("main_balance", answer.getString("balance"));
                        // The static views exist only once IMPSMainActivity has set them; an
                        // answer without "remaining" leaves them as they were.
                        if (answer.has("remaining") && IMPSMainActivity.text_view_remaining != null) {
                            IMPSMainActivity.text_view_consumed.setText(answer.getString("consumed"));
                            IMPSMainActivity.text_view_remaining.setText(answer.getString("remaining"));
                        }
                        // Success here is judged by "status", not by "statuscode" as on the other
                        // screens.
                        boolean success = answer.getString("status").equals("SUCCESS");
                        if (success) {
                            // Cleared only on success; a failed transfer keeps the amount in the
                            // field.
                            edit_text_amount.setText("");
                        }
                        Utils.showDynamicSuccessErrorDialog(getActivity(), answer.getString("status"), answer.getString("remark"),
                                success ? R.drawable.ic_success : R.drawable.ic_fail);
                    }
                });
            }
        });
        return view;
    }
}

/*
 * Moves balance to or from a team member by the 10-character user id typed in. The same send()
 * method serves three endpoints: the name lookup, add balance and reverse balance. It validates,
 * posts the same three parameters, and handles the answer according to which URL was used.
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
 * Adds balance to a team member, or takes it back, as the "allowaddbalance" and
 * "allowreversebalance" flags allow; the member is named from Apiclass.GET_USER_DETAILS first.
 */
public class CreditDebitBalanceFragment extends Fragment {

    private EditText edit_text_user_id, edit_text_amount, edit_text_remark;
    private TextView text_view_user_name;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_debit, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.credit_debit));
        MyApplication myApplication = MyApplication.getInstance();
        edit_text_user_id = view.findViewById(R.id.edit_text_user_id);
        edit_text_amount = view.findViewById(R.id.edit_text_amount);
        edit_text_remark = view.findViewById(R.id.edit_text_remark);
        text_view_user_name = view.findViewById(R.id.text_view_user_name);
        // Each button shows only when its pref is the text "true", ignoring case. Any other value,
        // including an empty one, hides it.
        view.findViewById(R.id.button_add_balance).setVisibility(myApplication.getFromPrefs("allowaddbalance").equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.button_reverse_balance).setVisibility(myApplication.getFromPrefs("allowreversebalance").equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the member's name without needing an amount.
                send(Apiclass.GET_USER_DETAILS);
            }
        });
        view.findViewById(R.id.button_add_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(Apiclass.ADD_BALANCE);
            }
        });
        view.findViewById(R.id.button_reverse_balance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(Apiclass.REVERSE_BALANCE);
            }
        });
        return view;
    }

    private void send(final String url) {
        // The trimmed id must be exactly 10 characters. For example, "98765" fails and "
        // 9876543210 " passes. Only the length is checked, not the characters.
        if (edit_text_user_id.getText().toString().trim().length() != 10) {
            edit_text_user_id.setError(getString(R.string.please_enter_user_id));
            return;
        }
        // An amount is needed for add and reverse but not for the name lookup.
        if (!url.equals(Apiclass.GET_USER_DETAILS) && edit_text_amount.getText().toString().trim().isEmpty()) {
            edit_text_amount.setError(getString(R.string.please_enter_amount));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", edit_text_user_id.getText().toString().trim());
        // amt and remark are sent on every call, including the lookup, as empty strings if blank.
        params.put("amt", edit_text_amount.getText().toString().trim());
        params.put("remark", edit_text_remark.getText().toString().trim());
        Utils.post(getActivity(), url, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject answer = new JSONObject(response);
                // Success is decided only by the "statuscode" text being exactly "SUCCESS".
                boolean success = answer.getString("statuscode").equals("SUCCESS");
                if (url.equals(Apiclass.GET_USER_DETAILS)) {
                    // The lookup writes the name, or the failure status, into the text view and
                    // shows no dialog.
                    text_view_user_name.setText(success ? answer.getString("name") : answer.getString("status"));
                    return;
                }
                if (success) {
                    // Stores the balance returned by the server and clears the amount, so a second
                    // tap needs a new amount.
                    MyApplication.getInstance().saveIntoPrefs("balance", answer.getString("balance"));
                    edit_text_amount.setText("");
                }
                Utils.showDialog(getActivity(), answer.getString("status"));
            }
        });
    }
}

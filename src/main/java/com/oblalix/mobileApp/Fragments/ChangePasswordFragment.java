/*
 * Checks the old, new and confirm fields, posts the old and new passwords to
 * Apiclass.UPDATE_PASSWORD, and stores the new password in prefs only after a "SUCCESS" status
 * code.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
 * Changes the password through Apiclass.UPDATE_PASSWORD; a remembered login then uses the new one.
 */
public class ChangePasswordFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.change_password));
        final EditText old_password = view.findViewById(R.id.edit_text_old_password);
        final EditText new_password = view.findViewById(R.id.edit_text_new_password);
        final EditText confirm_password = view.findViewById(R.id.edit_text_confirm_password);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept final so the answer callback can save exactly the text that was sent.
                final String password = new_password.getText().toString();
                // Only checks that the old password is not empty. It is sent raw, without
                // trimming.
                if (old_password.getText().toString().isEmpty()) {
                    old_password.setError(getString(R.string.err_msg_password));
                    return;
                }
                // An empty new password and a mismatch both show their error on the confirm field.
                // The comparison is exact, so trailing spaces count.
                if (password.isEmpty() || !password.equals(confirm_password.getText().toString())) {
                    confirm_password.setError(getString(R.string.passwords_do_not_match));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("oldpassword", old_password.getText().toString());
                params.put("newpassword", password);
                Utils.post(getActivity(), Apiclass.UPDATE_PASSWORD, params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        // The stored password is replaced only on success, so a failed change
                        // leaves the remembered login working with the old one.
                        if (answer.getString("statuscode").equals("SUCCESS")) {
                            MyApplication.getInstance().saveIntoPrefs("password", password);
                        }
                        // The server's status text is shown whether the change succeeded or not.
                        Utils.showDialog(getActivity(), answer.getString("status"));
                    }
                });
            }
        });
        return view;
    }
}

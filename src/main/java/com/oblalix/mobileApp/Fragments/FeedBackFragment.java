/*
 * Sends the typed feedback message to Apiclass.SEND_FEEDBACK and shows the status from the answer.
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
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's feedback to Apiclass.SEND_FEEDBACK.
 */
public class FeedBackFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.feedback));
        final EditText message = view.findViewById(R.id.edit_text_message);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only message gets an error on the field, and nothing is
                // posted.
                if (message.getText().toString().trim().isEmpty()) {
                    message.setError(getString(R.string.feedback_hint));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // The message is sent trimmed, the same way it was checked above.
                params.put("message", message.getText().toString().trim());
                Utils.post(getActivity(), Apiclass.SEND_FEEDBACK, params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        // The text is cleared only on a "SUCCESS" statuscode, so a failed send
                        // keeps the message for another try; the status dialog shows either way.
                        if (answer.getString("statuscode").equals("SUCCESS")) {
                            message.setText("");
                        }
                        Utils.showDialog(getActivity(), answer.getString("status"));
                    }
                });
            }
        });
        return view;
    }
}

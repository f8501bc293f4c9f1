/*
 * Edits the profile fields kept in MyApplication preferences. On creation each of the four
 * EditTexts is filled from its stored value. On submit the trimmed texts are posted to
 * Apiclass.UPDATE_PROFILE, and only when the answer's statuscode is "SUCCESS" are those same texts
 * written back to preferences. The answer's status text is shown in either case.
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
 * Shows the stored name, email and outlet and sends the changes to Apiclass.UPDATE_PROFILE; the
 * stored values follow the answer.
 */
public class EditProfileFragment extends Fragment {

    /**
     * PREFS, PARAMS and FIELDS are parallel: index i ties together a preference key, a request
     * parameter and an EditText id, so all three must keep the same length and order. Example:
     * index 1 reads "last_name", sends "lastname" and uses edit_text_last_name.
     */
    private static final String[] PREFS = {"first_name", "last_name", "email", "outlet_name"};
    private static final String[] PARAMS = {"firstname", "lastname", "email", "outletname"};
    private static final int[] FIELDS = {R.id.edit_text_first_name, R.id.edit_text_last_name, R.id.edit_text_email, R.id.edit_text_outlet_name};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.edit_profile));
        final MyApplication myApplication = MyApplication.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) view.findViewById(FIELDS[i])).setText(myApplication.getFromPrefs(PREFS[i]));
        }
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so that the answer callback can save exactly the values that were sent.
                final Map<String, String> params = new HashMap<>();
                for (int i = 0; i < FIELDS.length; i++) {
                    params.put(PARAMS[i], ((EditText) view.findViewById(FIELDS[i])).getText().toString().trim());
                }
                // Only the first name is required; the other fields may be sent empty.
                if (params.get("firstname").isEmpty()) {
                    ((EditText) view.findViewById(R.id.edit_text_first_name)).setError(getString(R.string.please_enter_name));
                    return;
                }
                Utils.post(getActivity(), Apiclass.UPDATE_PROFILE, params, new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        JSONObject answer = new JSONObject(response);
                        if (answer.getString("statuscode").equals("SUCCESS")) {
                            for (int i = 0; i < FIELDS.length; i++) {
                                // Stores the values that were sent, not any values returned by the
                                // server.
                                myApplication.saveIntoPrefs(PREFS[i], params.get(PARAMS[i]));
                            }
                        }
                        Utils.showDialog(getActivity(), answer.getString("status"));
                    }
                });
            }
        });
        return view;
    }
}

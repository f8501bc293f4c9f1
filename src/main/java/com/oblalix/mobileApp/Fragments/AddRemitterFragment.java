/*
 * Runs the first money-transfer screen in two stages, held by the visibility of the register
 * layout. While that layout is hidden, a 10-character mobile is looked up through openRemitter. A
 * known remitter's data is stored and IMPSMainActivity replaces the current activity; otherwise
 * the register layout appears with a toast. Once it is visible, the same button registers the
 * mobile with a name and six-character pin code at Apiclass.ADD_REMITTER. On SUCCESS, it moves to
 * Container_Activity's "fragmentRemiiterActivate" screen with the new remitter id.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
 * The start of a money transfer: a known remitter's mobile opens IMPSMainActivity; an unknown one
 * registers with a name and pin code, then validates the OTP sent to it.
 */
public class AddRemitterFragment extends Fragment {

    private EditText edit_text_mobile, edit_text_full_name, edit_text_pincode;
    private View layout_register;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_remitter, container, false);
        // Requires the host to be a Container_Activity with a support action bar; any other host
        // makes the cast or requireNonNull throw.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.money_transfer));
        edit_text_mobile = view.findViewById(R.id.edit_text_mobile);
        edit_text_full_name = view.findViewById(R.id.edit_text_full_name);
        edit_text_pincode = view.findViewById(R.id.edit_text_pincode);
        layout_register = view.findViewById(R.id.layout_register);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edit_text_mobile.getText().toString().trim();
                // Only the length is checked, so any ten characters pass. Other lengths set the
                // error in either stage.
                if (mobile.length() != 10) {
                    edit_text_mobile.setError(getString(R.string.please_enter_mobile_no));
                } else if (layout_register.getVisibility() == View.GONE) {
                    openRemitter(getActivity(), mobile, new Runnable() {
                        @Override
                        public void run() {
                            // After this reveal, later taps go to register. The mobile field stays
                            // editable, so the mobile registered is whatever it holds at that tap.
                            layout_register.setVisibility(View.VISIBLE);
                            MyApplication.getInstance().showToast(getString(R.string.register_remitter));
                        }
                    });
                } else {
                    register(mobile);
                }
            }
        });
        return view;
    }

    /**
     * Looks the remitter up; a known one is stored as the prefs "data" and "beneficiary" and
     * IMPSMainActivity opens in place of this screen, else notFound runs.
     */
    public static void openRemitter(final Activity activity, String mobile, final Runnable notFound) {
        // Static and taking its activity as a parameter, so it needs no fragment instance.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        Utils.post(activity, Apiclass.REMITTER_DETAILS, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject answer = new JSONObject(response);
                // Any statuscode other than SUCCESS runs notFound, whatever the reason for the
                // failure.
                if (answer.getString("statuscode").equals("SUCCESS")) {
                    JSONObject data = answer.getJSONObject("data");
                    MyApplication.getInstance().saveIntoPrefs("data", data.toString());
                    // "data" is saved before the beneficiary array is read. If the answer has no
                    // beneficiary array, JSONException is thrown after "data" is already stored
                    // and before IMPSMainActivity starts.
                    MyApplication.getInstance().saveIntoPrefs("beneficiary", data.getJSONArray("beneficiary").toString());
                    activity.startActivity(new Intent(activity, IMPSMainActivity.class));
                    // Finishing removes the calling screen, so going back from IMPSMainActivity
                    // doesn't return to it.
                    activity.finish();
                } else {
                    notFound.run();
                }
            }
        });
    }

    private void register(final String mobile) {
        if (edit_text_full_name.getText().toString().trim().isEmpty()) {
            edit_text_full_name.setError(getString(R.string.please_enter_name));
            return;
        }
        // The pin code must be exactly six characters; its content is not checked.
        if (edit_text_pincode.getText().toString().trim().length() != 6) {
            edit_text_pincode.setError(getString(R.string.please_enter_pincode));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("name", edit_text_full_name.getText().toString().trim());
        params.put("pincode", edit_text_pincode.getText().toString().trim());
        Utils.post(getActivity(), Apiclass.ADD_REMITTER, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject answer = new JSONObject(response);
                if (answer.getString("statuscode").equals("SUCCESS")) {
                    Intent intent = new Intent(getActivity(), Container_Activity.class);
                    intent.putExtra("frag_transfer", "fragmentRemiiterActivate");
                    // The new id is read from data.remitter.id and sent together with the mobile,
                    // so the next screen receives both.
                    intent.putExtra("remt_id", answer.getJSONObject("data").getJSONObject("remitter").getString("id"));
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    // The register screen is finished, so going back from activation skips it.
                    Objects.requireNonNull(getActivity()).finish();
                } else {
                    // On failure the form stays filled and the server's status text is shown.
                    Utils.showDialog(getActivity(), answer.getString("status"));
                }
            }
        });
    }
}

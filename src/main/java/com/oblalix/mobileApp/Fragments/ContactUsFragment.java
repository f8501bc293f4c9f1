/*
 * Fetches the company settings from Apiclass.GET_SETTINGS and writes the contact details into one
 * text view. The submit button posts an empty request to Apiclass.CALL_ME and shows the returned
 * status. title() and show() are protected hooks, so a subclass can reuse the same layout, request
 * and button with a different heading or text.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company's contact details from Apiclass.GET_SETTINGS, and a call-back request.
 */
public class ContactUsFragment extends Fragment {

    /**
     * Protected so subclasses overriding show() can reach the inflated layout and text view.
     */
    protected View view;
    protected TextView text_view_text;

    protected String title() {
        return getString(R.string.contact_us);
    }

    /**
     * Throws JSONException if any of the four keys is missing. Utils.post's answer callback lets
     * that exception propagate.
     */
    protected void show(JSONObject data) throws JSONException {
        text_view_text.setText(getString(R.string.contact_details, data.getString("companyname"), data.getString("address"),
                data.getString("mobile"), data.getString("email")));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // title() is called here rather than a fixed string, so subclasses change the heading by
        // overriding it.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(title());
        text_view_text = view.findViewById(R.id.text_view_text);
        Utils.post(getActivity(), Apiclass.GET_SETTINGS, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // The details sit in the response's nested "data" object.
                show(new JSONObject(response).getJSONObject("data"));
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends no parameters; the request carries nothing about the user from this
                // screen.
                Utils.post(getActivity(), Apiclass.CALL_ME, new HashMap<String, String>(), new Utils.Answer() {
                    @Override
                    public void onAnswer(String response) throws JSONException {
                        Utils.showDialog(getActivity(), new JSONObject(response).getString("status"));
                    }
                });
            }
        });
        return view;
    }
}

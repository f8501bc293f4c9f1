/*
 * Reuses ContactUsFragment's screen to show about-us text. title supplies the heading, and show
 * fills the text from the "aboutus" field, falling back to the bundled text when that field is
 * absent.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;

import org.json.JSONObject;

/**
 * The text about the company: from Apiclass.GET_SETTINGS when it carries one, else the app's own.
 */
public class AboutUsFragment extends ContactUsFragment {

    @Override
    protected String title() {
        return getString(R.string.about_us);
    }

    @Override
    protected void show(JSONObject data) {
        text_view_text.setText(data.optString("aboutus", getString(R.string.about_us_text)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Shows the bundled text at once, before any answer, and hides the inherited submit
        // button.
        text_view_text.setText(R.string.about_us_text);
        view.findViewById(R.id.btn_submit).setVisibility(View.GONE);
        return view;
    }
}

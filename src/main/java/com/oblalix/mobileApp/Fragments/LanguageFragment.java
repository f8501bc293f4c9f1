/*
 * Lets the user pick Hindi or English. The radio group starts on the language that LanguageHelper
 * reports, and submit hands the chosen code, "hi" or "en", to LanguageHelper.onAttach, then
 * finishes the hosting activity.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.LanguageHelper;

import java.util.Objects;

/**
 * Chooses English or Hindi; screens opened afterwards show the chosen language.
 */
public class LanguageFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.language));
        final RadioGroup languages = view.findViewById(R.id.radio_group_language);
        // Any stored language other than "hi" preselects English.
        languages.check(LanguageHelper.getLanguage(getActivity()).equals("hi") ? R.id.radio_hindi : R.id.radio_english);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any checked button other than radio_hindi is sent as "en".
                LanguageHelper.onAttach(Objects.requireNonNull(getActivity()), languages.getCheckedRadioButtonId() == R.id.radio_hindi ? "hi" : "en");
                // Finishing closes this screen once the choice has been handed over.
                getActivity().finish();
            }
        });
        return view;
    }
}

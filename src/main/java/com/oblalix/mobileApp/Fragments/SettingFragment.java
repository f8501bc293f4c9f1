/*
 * A settings screen with one button, which opens the language screen in a new Container_Activity.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.Objects;

/**
 * The app's one setting, its language.
 */
public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Setting the action bar title requires the host to be a Container_Activity, because any
        // other host fails the cast.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.settings));
        view.findViewById(R.id.btn_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frag_transfer value selects which screen Container_Activity shows, and it is
                // passed exactly as spelled.
                startActivity(new Intent(getActivity(), Container_Activity.class).putExtra("frag_transfer", "language_change_frgment"));
            }
        });
        return view;
    }
}

package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class DTHTollfreeFragment extends Fragment {

    public void callAction(String number) {
    }
}

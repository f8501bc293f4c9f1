package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class IMPSbenifeciary extends Fragment {

    public void showDialog(String id, String mobile) {
    }
}

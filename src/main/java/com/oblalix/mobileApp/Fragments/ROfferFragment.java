package com.oblalix.mobileApp.Fragments;

import android.support.v4.app.Fragment;

public class ROfferFragment extends Fragment {

    public void sendData(String amount) {
    }
}

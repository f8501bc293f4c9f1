/*
 * Loads the bundled toll-free list synchronously from the raw resource with Gson and hands
 * callAction to the adapter, so a tapped number opens the dialer.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.DthTollfreeAdapter;
import com.oblalix.mobileApp.Models.DTHTollfreeModel;
import com.oblalix.mobileApp.R;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The DTH operators' toll-free numbers, shipped with the app in res/raw/dth_tollfree.json; a tap on
 * a number dials it.
 */
public class DTHTollfreeFragment extends ListScreenFragment {

    @Override
    protected String title() {
        return getString(R.string.dth_tollfree);
    }

    @Override
    protected void load() {
        // Parsed on the calling thread; the resource is local.
        ArrayList<DTHTollfreeModel> list = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.dth_tollfree)),
                new TypeToken<ArrayList<DTHTollfreeModel>>() {}.getType());
        // Passes this fragment so the adapter can call back into callAction.
        show(new DthTollfreeAdapter(getActivity(), list, this));
    }

    public void callAction(String number) {
        // ACTION_DIAL only fills in the dialer and does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

/*
 * Shows a list of offer plans passed in as a JSON array and returns a chosen amount to the calling
 * activity. newInstance stores the array as a string argument, onCreateView reads it back, and
 * Gson turns it into OfferPlanModel objects for an OfferPlanAdapter that is given this fragment so
 * it can call sendData. sendData puts the amount under "result", sets RESULT_OK and finishes the
 * host activity.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.OfferPlanAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class OfferFragment extends Fragment {
/**
 * Raw JSON text of the offers as read from the fragment arguments.
 */
String val;
View view;
    private RecyclerView recycler_view_r_offer;
    private MyApplication myApplication;


    /**
     * Creates the fragment with its required argument; onCreateView throws if the fragment has no
     * arguments at all.
     */
    public static OfferFragment newInstance(JSONArray array) {
        OfferFragment fragment = new OfferFragment();
        Bundle bundle = new Bundle();
        bundle.putString("array", array.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_offer, container,false);
         val = Objects.requireNonNull(getArguments()).getString("array");
        myApplication = MyApplication.getInstance();

        initViews();

        setRecylerView(val);

        return view;
    }

    private void setRecylerView(String jsonArray) {
        // Gson returns null for null input, so a missing "array" key leads to the no-data toast,
        // while an empty array gives an empty list and an adapter with no rows instead.
        ArrayList<OfferPlanModel> offerPlanModelList = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<OfferPlanModel>>() {}.getType());
        if (offerPlanModelList != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            OfferPlanAdapter adapter = new OfferPlanAdapter(getActivity(), offerPlanModelList, OfferFragment.this);
            recycler_view_r_offer.setLayoutManager(layoutManager);
            recycler_view_r_offer.setAdapter(adapter);
        } else myApplication.showToast(getString(R.string.no_data_found));
    }

    private void initViews() {
        recycler_view_r_offer = view.findViewById(R.id.recycler_view_r_offer);
    }
    /**
     * Called with the selected amount; the caller reads it from the result intent's "result"
     * extra, and the host activity is closed right after.
     */
    public void sendData(String amt) {
        Intent intent = new Intent();
        intent.putExtra("result", amt);
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
        Objects.requireNonNull(getActivity()).finish();
    }
}

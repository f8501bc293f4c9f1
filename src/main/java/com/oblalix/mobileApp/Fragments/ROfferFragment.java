/*
 * Shows the operator's offers for a mobile number and returns a picked amount to the screen that
 * opened this one. Creating the view reads "operator" and "mobile" from the arguments and sends a
 * GET. The answer's records fill the list, whose adapter receives this fragment so that a tapped
 * offer can call sendData(). sendData() sets the result and finishes the host.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.oblalix.mobileApp.Adapter.ROfferAdapter;
import com.oblalix.mobileApp.Models.RecordsModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The R-offers of the operator for the mobile number; a tapped offer's amount goes back to the
 * caller as the activity result "result".
 */
public class ROfferFragment extends Fragment {

    private RecyclerView recycler_view_r_offer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.r_offer));
        recycler_view_r_offer = view.findViewById(R.id.recycler_view_r_offer);
        recycler_view_r_offer.setLayoutManager(new LinearLayoutManager(getActivity()));
        getROffers(Objects.requireNonNull(getArguments()).getString("operator"), getArguments().getString("mobile"));
        return view;
    }

    private void getROffers(String operator, String mobile) {
        // The URL is the base URL with the stored apiToken appended, followed by the operator and
        // the mobile. Both are URL-encoded so that spaces or symbols in them cannot break the
        // query.
        String request = Apiclass.BASE_URL + MyApplication.getInstance().getFromPrefs("apiToken") + "&operator=" + Uri.encode(operator) + "&mobile=" + Uri.encode(mobile) + "&format=json";
        Utils.get(getActivity(), request, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // A missing records array is read as an empty list instead of failing.
                ArrayList<RecordsModel> records = new Gson().fromJson(object.optJSONArray("records") == null ? "[]" : object.optJSONArray("records").toString(),
                        new TypeToken<ArrayList<RecordsModel>>() {}.getType());
                // With no records, the backend's status text is shown, or the no-data message when
                // there is no status. The empty adapter is still set.
                if (records.isEmpty()) {
                    Utils.showDialog(getActivity(), object.optString("status", getString(R.string.no_data_found)));
                }
                recycler_view_r_offer.setAdapter(new ROfferAdapter(getActivity(), records, ROfferFragment.this));
            }
        });
    }

    /**
     * "result" is the extra that the payment screen's onActivityResult reads to fill its amount.
     */
    public void sendData(String amount) {
        Intent intent = new Intent();
        intent.putExtra("result", amount);
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}

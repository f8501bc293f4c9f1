package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.PackageSpinnerAdapter;
import com.oblalix.mobileApp.Models.SubServiceModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Books a new DTH connection: the operator's packages come from Apiclass.DTH_CONNECTION, and the
 * chosen one sets the amount and travels as field1.
 */
public class DTHConnectionFragment extends RechargePaymentFragment {

    private List<SubServiceModel> packages = new ArrayList<>();

    @Override
    protected String title() {
        return getString(R.string.dth_connection);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        spinner_package.setVisibility(View.VISIBLE);
        spinner_package.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                edit_text_amount.setText(packages.get(position).getAmount());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        getPackages();
        return view;
    }

    @Override
    protected String field1() {
        return packages.isEmpty() ? "" : packages.get(spinner_package.getSelectedItemPosition()).getSub_product();
    }

    private void getPackages() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.DTH_CONNECTION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    packages = new Gson().fromJson(response, new TypeToken<List<SubServiceModel>>() {}.getType());
                    spinner_package.setAdapter(new PackageSpinnerAdapter(Objects.requireNonNull(getActivity()), packages));
                } catch (RuntimeException e) {
                    Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("op", args.getString("op_code"));
                params.put("format", "json");
                return params;
            }
        };
        Volley.newRequestQueue(Objects.requireNonNull(getActivity())).add(stringRequest);
    }
}

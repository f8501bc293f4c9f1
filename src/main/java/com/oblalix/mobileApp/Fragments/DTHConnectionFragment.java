/*
 * Extends the recharge screen with a package spinner. The selected operator's package list is
 * requested with its op_code. Picking a package copies its amount into the amount field, and
 * field1() reports the chosen package's sub_product for the shared recharge request.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books a new DTH connection: the operator's packages come from Apiclass.DTH_CONNECTION, and the
 * chosen one sets the amount and travels as field1.
 */
public class DTHConnectionFragment extends RechargePaymentFragment {

    /**
     * Empty until the package list loads, which is why field1() checks isEmpty before indexing.
     */
    private List<SubServiceModel> packages = new ArrayList<>();

    @Override
    protected String title() {
        return getString(R.string.dth_connection);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the layout and sets view, spinner_package, edit_text_amount and
        // args, so it must run before they are used below.
        super.onCreateView(inflater, container, savedInstanceState);
        spinner_package.setVisibility(View.VISIBLE);
        spinner_package.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes `packages` directly, so the adapter must be built from that
                // same list.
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
        // Uses the spinner's selected position as an index into the package list to send that
        // package's sub_product.
        return packages.isEmpty() ? "" : packages.get(spinner_package.getSelectedItemPosition()).getSub_product();
    }

    private void getPackages() {
        Map<String, String> params = new HashMap<>();
        // args comes from the parent and must hold "op_code".
        params.put("op", args.getString("op_code"));
        Utils.post(getActivity(), Apiclass.DTH_CONNECTION, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // A package list comes back as a JSON array. A response starting with "{" is taken
                // as an error object whose status is shown, and the spinner is left unchanged.
                if (response.trim().startsWith("{")) {
                    Utils.showDialog(getActivity(), new JSONObject(response).getString("status"));
                    return;
                }
                // The list is replaced before the new adapter is set, so the selection listener
                // and field1() index the same data.
                packages = new Gson().fromJson(response, new TypeToken<List<SubServiceModel>>() {}.getType());
                spinner_package.setAdapter(new PackageSpinnerAdapter(Objects.requireNonNull(getActivity()), packages));
            }
        });
    }
}

/*
 * Creates a user one or more levels below the signed-in user's role and posts the form to
 * Apiclass.ADD_USER. The role spinner is filled from the role kept in prefs. The package list
 * comes from Apiclass.GET_PACKAGE. The field `roles` maps spinner positions back to the ROLES
 * table. When a role is picked, or when the packages arrive, the saved default package for that
 * role is preselected. The two requests can finish in either order, so both paths call the same
 * preselect method.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a user of a role below the signed-in one, with a package (the role's default first), at
 * Apiclass.ADD_USER.
 */
public class AddUserFragment extends Fragment {

    /**
     * ROLES, LABELS and DEFAULT_PACKAGES are parallel tables. Index i in one refers to the same
     * role in the other two, so they must keep the same order and length.
     */
    private static final List<String> ROLES = Arrays.asList("MDealer", "Dealer", "Vendor");
    private static final int[] LABELS = {R.string.role_mdealer, R.string.role_dealer, R.string.role_vendor};
    private static final String[] DEFAULT_PACKAGES = {"downlinemasterdistpackage", "downlinedistributorpackage", "downlineretailerpackage"};

    private View view;
    private Spinner spinner_role, spinner_package;
    /**
     * A suffix of ROLES, in ROLES order. Spinner position p in the role spinner is roles.get(p).
     */
    private final List<String> roles = new ArrayList<>();
    /**
     * Stays empty until GET_PACKAGE answers. Until then the package loops run zero times.
     */
    private JSONArray packages = new JSONArray();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_user, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.add_user));
        spinner_role = view.findViewById(R.id.spinner_role);
        spinner_package = view.findViewById(R.id.spinner_package);
        String role = MyApplication.getInstance().getFromPrefs("role");
        // Picks the first role that may be created. "SDealer" gives 0, so all three roles.
        // "MDealer" gives 0+1 = 1, so Dealer and Vendor. "Vendor" or any unknown role gives 3, so
        // nothing, and `roles` stays empty.
        int first = role.equalsIgnoreCase("SDealer") ? 0 : ROLES.contains(role) ? ROLES.indexOf(role) + 1 : ROLES.size();
        List<String> labels = new ArrayList<>();
        // Copies the allowed suffix into `roles` and its label strings into the adapter list,
        // keeping both aligned by position.
        for (int i = first; i < ROLES.size(); i++) {
            roles.add(ROLES.get(i));
            labels.add(getString(LABELS[i]));
        }
        spinner_role.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, labels));
        spinner_role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Re-runs the default-package choice each time the role changes.
                selectDefaultPackage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The response is parsed as a JSON array of objects, each with at least "name" and "id".
        // The names fill the spinner in the same order as `packages`, so positions line up.
        Utils.post(getActivity(), Apiclass.GET_PACKAGE, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                packages = new JSONArray(response);
                List<String> names = new ArrayList<>();
                for (int i = 0; i < packages.length(); i++) {
                    names.add(packages.getJSONObject(i).getString("name"));
                }
                spinner_package.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, names));
                // Needed here because a role may already be selected before the packages arrive.
                selectDefaultPackage();
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUser();
            }
        });
        return view;
    }

    private void selectDefaultPackage() {
        // With no creatable roles, there is no selected role to look up.
        if (roles.isEmpty()) {
            return;
        }
        // Maps the role's spinner position back to its ROLES index to find its pref key. For
        // example, with first = 1, position 0 is "Dealer", which is ROLES index 1, so the key is
        // "downlinedistributorpackage". That pref's value is the package id to match.
        String wanted = MyApplication.getInstance().getFromPrefs(DEFAULT_PACKAGES[ROLES.indexOf(roles.get(spinner_role.getSelectedItemPosition()))]);
        for (int i = 0; i < packages.length(); i++) {
            // There is no break, so if several packages share the id the last one is selected. If
            // none match, the current selection stays.
            if (packages.optJSONObject(i).optString("id").equals(wanted)) {
                spinner_package.setSelection(i);
            }
        }
    }

    private String field(int id) {
        return ((EditText) view.findViewById(id)).getText().toString().trim();
    }

    /**
     * Returns true and puts the error on the field when its trimmed text is empty.
     */
    private boolean missing(int id, int message) {
        if (!field(id).isEmpty()) {
            return false;
        }
        ((EditText) view.findViewById(id)).setError(getString(message));
        return true;
    }

    private void addUser() {
        // The `||` chain stops at the first empty field, so only that one shows an error. Last
        // name and email may be blank.
        if (roles.isEmpty() || missing(R.id.edit_text_first_name, R.string.please_enter_name)
                || missing(R.id.edit_text_mobile, R.string.please_enter_mobile_no) || missing(R.id.edit_text_outlet_name, R.string.outlet_name)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("role", roles.get(spinner_role.getSelectedItemPosition()));
        // getSelectedItemPosition returns -1 when nothing is selected; Math.max turns that into
        // the first package.
        params.put("packageid", packages.optJSONObject(Math.max(spinner_package.getSelectedItemPosition(), 0)).optString("id"));
        params.put("firstname", field(R.id.edit_text_first_name));
        params.put("lastname", field(R.id.edit_text_last_name));
        params.put("mobile", field(R.id.edit_text_mobile));
        params.put("email", field(R.id.edit_text_email));
        params.put("outletname", field(R.id.edit_text_outlet_name));
        Utils.post(getActivity(), Apiclass.ADD_USER, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                Utils.showDialog(getActivity(), new JSONObject(response).getString("status"));
            }
        });
    }
}

/*
 * Shows recharge plans, split into tabs by plan type, for the operator passed in the "operator"
 * argument. Picking a circle in the spinner sends a GET request through the application's Volley
 * queue. The response's "records" object maps each plan type to a JSON array, and each type
 * becomes one tab with a matching pager page built by OfferFragment. Tabs and pager are rebuilt on
 * every fetch, with old listeners cleared first, and a non-cancelable progress dialog covers the
 * screen until a callback dismisses it.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Utils;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobilePlanFragment extends Fragment {

    private View view;
    private MyApplication myApplication;
    private String operator;
    private Spinner spinner_circle;
    private TextView text_view_operator;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressDialog dialog;
    private String request;
    /**
     * Tab labels in the order of the response map's keys. Page i of PlansPagerAdapter shows the
     * plans for tabTitle.get(i).
     */
    private List<String> tabTitle;
    private View view_top, view_below;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mobile_plan, container, false);
        Objects.requireNonNull(((Container_Activity)Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.recharge_offers));
        // The host must supply arguments containing "operator". With no arguments at all,
        // requireNonNull throws and the screen does not open.
        operator = Objects.requireNonNull(getArguments()).getString("operator");
        myApplication = MyApplication.getInstance();
        initViews();
        setView();
        onclick();
        return view;
    }

    private void onclick() {

        spinner_circle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The placeholder entry "Select Circle", matched ignoring case, hides the tabs,
                // both divider views and the pager. Any other entry starts a fetch for that
                // circle, so each new selection replaces the plans shown.
                if (spinner_circle.getSelectedItem().toString().equalsIgnoreCase("Select Circle")) {

                    tabLayout.setVisibility(View.GONE);
                    view_top.setVisibility(View.GONE);
                    view_below.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);

                }else {
                    getROffers(spinner_circle.getSelectedItem().toString());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void setView() {
        text_view_operator.setText(operator);
    }

    private void initViews() {

        spinner_circle = view.findViewById(R.id.spinner_circle);
        text_view_operator = view.findViewById(R.id.text_view_operator);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        view_top = view.findViewById(R.id.view_top);
        view_below = view.findViewById(R.id.view_below);

    }

    private void getROffers(final String circle) {
        // The query is the base URL followed directly by the stored "apiToken" value, then
        // "&cricle=" with the circle, "&operator=" with the operator, and "&format=json".
        request = Apiclass.MOBILE_BASE_URL+ myApplication.getFromPrefs("apiToken")+"&cricle="+circle+"&operator="+operator+"&format=json";
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the user cannot dismiss it; only a callback closes it. Each fetch
        // creates a new dialog and overwrites the field.
        dialog.setCancelable(false);
        dialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, request, null, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject object) {

                if(dialog.isShowing())
                    dialog.dismiss();
                try {
                    // A missing "records" object, or any value inside it that is not an array,
                    // throws JSONException. That ends in the error dialog below, with no tabs
                    // shown.
                    JSONObject jsonObject = object.getJSONObject("records");

                    Iterator<String> iterator = jsonObject.keys();
                    HashMap<String, JSONArray> hashMap = new HashMap<>();
                    if (hashMap.size() > 0)
                        hashMap.clear();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        Log.d("Error.Response", jsonArray.toString());
                        hashMap.put(key, jsonArray);

                    }
                    Log.e("test",hashMap.toString());

                    // Tabs left from a previous circle are removed, so the new response's types
                    // are not appended after them.
                    if(tabLayout.getTabCount() > 0) {

                        tabLayout.removeAllTabs();
                        tabLayout.setVisibility(View.GONE);
                        view_top.setVisibility(View.GONE);
                        view_below.setVisibility(View.GONE);
                    }

                    tabLayout.setVisibility(View.VISIBLE);
                    view_top.setVisibility(View.VISIBLE);
                    view_below.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    // Tab titles come from keySet and pages from values of the same unchanged
                    // HashMap. A HashMap iterates both in the same order, so tab i matches page i.
                    // That order is the map's hash order, not the order in the response.
                    tabTitle = new ArrayList<>(hashMap.keySet());
                    for (String str:tabTitle) {
                        tabLayout.addTab(tabLayout.newTab().setText(str));
                    }

                    PlansPagerAdapter plansPagerAdapter = new PlansPagerAdapter(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), hashMap, tabLayout.getTabCount());
                    viewPager.setAdapter(plansPagerAdapter);
                    // Cleared before adding, so repeated fetches do not stack several listeners on
                    // the same pager and tab strip.
                    viewPager.clearOnPageChangeListeners();
                    tabLayout.clearOnTabSelectedListeners();
                    // Swiping the pager selects the matching tab; the listener below does the
                    // reverse for tab taps.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showDialog(getActivity(), getString(R.string.something_went_wrong));
                }

            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                // the dialog is not cancelable, so it has to be closed here too
                if(dialog.isShowing())
                    dialog.dismiss();
                // Network or server failures are only logged; the user just sees the dialog close.
                Log.d("Error.Response", volleyError.toString());

            }
        });

        RequestQueue requestQueue = MyApplication.getInstance().getRequestQueue();
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Supplies one OfferFragment page per plan type. FragmentStatePagerAdapter may destroy pages
     * and later call getItem again for the same position.
     */
    public class PlansPagerAdapter extends FragmentStatePagerAdapter {

        private HashMap<String, JSONArray> plansByType;
        private int tabCount;

        PlansPagerAdapter(FragmentManager fm, HashMap<String, JSONArray> map, int tabCount) {
            super(fm);
            plansByType = map;
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            // Copies the map values into a new list on each call and takes the array at this
            // position, the same position as its tab title.
            return OfferFragment.newInstance(new ArrayList<>(plansByType.values()).get(position));

        }

        @Override
        public int getCount() {
            // Equals the map size, since one tab was added per key before this adapter was
            // created.
            return this.tabCount;
        }
    }

}

/*
 * Fetches DTH plans for the operator given in the "operator" argument and shows each plan category
 * as a tab. onCreateView links the TabLayout to the ViewPager, then getPlans requests the plan
 * service. Each key of the answer's "records" object becomes a tab title in titles, and its array
 * becomes a list of Plan in plans at the same index. Once both lists are filled, a
 * FragmentPagerAdapter is set whose pages are PlanFragment instances fed from those lists.
 */
package com.oblalix.mobileApp.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.Plan;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operator's DTH plans, a tab for each category of PlanFragment; the chosen price goes back to
 * the caller as the activity result "result".
 */
public class DthPlanFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Runs parallel to plans: index i holds the tab title for plans.get(i).
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Filled only in the answer callback; the pager adapter reads it by position, so this list and
     * titles must grow together.
     */
    private final List<ArrayList<Plan>> plans = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_plan, container, false);
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.dth_plans));
        // Throws if the fragment was started without arguments.
        String operator = Objects.requireNonNull(getArguments()).getString("operator");
        view.findViewById(R.id.spinner_circle).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.text_view_operator)).setText(operator);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Linked before the adapter exists; the tabs appear once setAdapter runs in the answer.
        tabLayout.setupWithViewPager(viewPager);
        getPlans(operator);
        return view;
    }

    private void getPlans(String operator) {
        // The API token read from preferences goes into the query, and the operator name is
        // URI-encoded so that spaces or symbols in it keep the query valid.
        String request = Apiclass.DTH_BASE_URL + MyApplication.getInstance().getFromPrefs("apiToken") + "&operator=" + Uri.encode(operator) + "&format=json";
        Utils.get(getActivity(), request, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                JSONObject records = object.optJSONObject("records");
                // An answer without a "records" object counts as a failure: its "status" text is
                // shown and no tabs are built.
                if (records == null) {
                    Utils.showDialog(getActivity(), object.getString("status"));
                    return;
                }
                // Tabs appear in the order that records.keys() yields.
                for (Iterator<String> keys = records.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONArray array = records.getJSONArray(key);
                    ArrayList<Plan> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject plan = array.getJSONObject(i);
                        // The "rs" object is kept whole, as its JSON text, rather than parsed
                        // here.
                        list.add(new Plan(plan.getString("plan_name"), plan.getString("desc"), plan.getString("last_update"), plan.getJSONObject("rs").toString()));
                    }
                    titles.add(key);
                    plans.add(list);
                }
                // getChildFragmentManager is used because the pages are fragments nested inside
                // this one.
                viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        Bundle args = new Bundle();
                        // Each list reaches PlanFragment as a parcelable array under "planList",
                        // so Plan must be Parcelable.
                        args.putParcelableArrayList("planList", plans.get(position));
                        PlanFragment fragment = new PlanFragment();
                        fragment.setArguments(args);
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return plans.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
            }
        });
    }
}

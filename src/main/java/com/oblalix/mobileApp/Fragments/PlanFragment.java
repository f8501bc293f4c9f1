/*
 * Lists plans received as a parcelable list argument and returns a chosen amount to the calling
 * activity. onCreateView builds the layout manager and the adapter, passing this fragment so the
 * adapter can call sendData. It attaches them to the list only when the list exists. sendData
 * places the amount in the result Intent and finishes the host activity.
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

import com.oblalix.mobileApp.Adapter.PlanRecylerAdapter;
import com.oblalix.mobileApp.Models.Plan;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;

import java.util.ArrayList;
import java.util.Objects;

public class PlanFragment extends Fragment {
    private View view;
   private MyApplication myApplication;
   private ArrayList<Plan> planList;

    private PlanRecylerAdapter plan_offer_adapter;
    private RecyclerView recycler_view_plan_offer;
    private LinearLayoutManager layoutManager_plan_offer;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_plan, container, false);
        myApplication=MyApplication.getInstance();
        // getParcelableArrayList gives null when the "planList" key is absent; that case reaches
        // the toast branch in setRecylerView rather than showing an empty list.
        planList=Objects.requireNonNull(getArguments()).getParcelableArrayList("planList");
        initViews(planList);
        setRecylerView();
        return view;
    }

    private void setRecylerView() {
        if(planList!=null) {
            recycler_view_plan_offer.setLayoutManager(layoutManager_plan_offer);
            recycler_view_plan_offer.setAdapter(plan_offer_adapter);
        }else {
            myApplication.showToast(getString(R.string.no_data_found));
        }
    }

    private void initViews(ArrayList<Plan> planList) {
        recycler_view_plan_offer=view.findViewById(R.id.recycler_view_plan_offer);
        layoutManager_plan_offer=new LinearLayoutManager(getActivity());
        plan_offer_adapter=new PlanRecylerAdapter( getActivity() , planList, PlanFragment.this);

    }

    public void sendData(String planAmount) {
        // Splits on a literal dot and keeps the second piece, e.g. "Rs.250" gives "250"; input
        // with no dot throws ArrayIndexOutOfBoundsException.
        String amount=  planAmount.split("\\.")[1];
        Intent intent=new Intent();
        intent.putExtra("result",amount);
        // setResult must precede finish so the caller receives RESULT_OK with the "result" extra.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK,intent);
        Objects.requireNonNull(getActivity()).finish();

    }




}

package com.oblalix.mobileApp.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.content.Context;

import com.oblalix.mobileApp.Fragments.OfferFragment;
import com.oblalix.mobileApp.Fragments.OfferPlanModel;

import java.util.ArrayList;

public class OfferPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OfferPlanAdapter(Context context, ArrayList<OfferPlanModel> list, OfferFragment offerFragment) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

package com.oblalix.mobileApp.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.content.Context;

import com.oblalix.mobileApp.Fragments.AllPaymentRequestFragment;
import com.oblalix.mobileApp.Models.AllPaymentRequestModel;

import java.util.ArrayList;
import java.util.List;

public class AllPaymentRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AllPaymentRequestAdapter(Context context, ArrayList<AllPaymentRequestModel> list, AllPaymentRequestFragment fragment) {
    }

    public void setFilter(List<AllPaymentRequestModel> list) {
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

package com.oblalix.mobileApp.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.content.Context;

import com.oblalix.mobileApp.model.OperatorListModel;

import java.util.List;

public class RecylerviewOperatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RecylerviewOperatorAdapter(Context context, List<OperatorListModel> list, String tag) {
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

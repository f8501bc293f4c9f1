/*
 * Lists DTH toll-free entries in a RecyclerView, each row showing two phone numbers, a message and
 * an operator logo. Tapping either number hands it to the owning DTHTollfreeFragment through
 * callAction. The adapter itself only binds data and forwards taps, so what a tap does is decided
 * by the fragment.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblalix.mobileApp.Fragments.DTHTollfreeFragment;
import com.oblalix.mobileApp.Models.DTHTollfreeModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.ArrayList;

public class DthTollfreeAdapter extends RecyclerView.Adapter<DthTollfreeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DTHTollfreeModel> dthTollfreeList;
    /**
     * Overwritten on every bind with the row being bound, so it only holds the last-bound model
     * and is not tied to any one row.
     */
    private DTHTollfreeModel dthTollfreeModel;
    private DTHTollfreeFragment dthTollfreeFragment;

    public DthTollfreeAdapter(Context context, ArrayList<DTHTollfreeModel> dthTollfreeList, DTHTollfreeFragment dthTollfreeFragment) {
        this.context = context;
        this.dthTollfreeList = dthTollfreeList;
        this.dthTollfreeFragment = dthTollfreeFragment;
    }

    @NonNull
    @Override
    public DthTollfreeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.row_item_dth_tollfree,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DthTollfreeAdapter.ViewHolder holder, int position) {
        dthTollfreeModel = dthTollfreeList.get(position);
        holder.tv_tollfree_one.setText(dthTollfreeModel.getTollfree1());
        holder.tv_tollfree_two.setText(dthTollfreeModel.getTollfree2());
        holder.text_view_message.setText(dthTollfreeModel.getMessage());

        // The listener looks up the item by getAdapterPosition at click time, not by the bound
        // position. This keeps the number in step with where the row currently sits.
        holder.tv_tollfree_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dthTollfreeFragment.callAction(dthTollfreeList.get(holder.getAdapterPosition()).getTollfree1());
            }
        });

        holder.tv_tollfree_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dthTollfreeFragment.callAction(dthTollfreeList.get(holder.getAdapterPosition()).getTollfree2());
            }
        });

        // The logo URL is Apiclass.ImageBaseUrl, then the model's image name, then .png. Glide
        // fetches it asynchronously into this row's icon.
        Glide.with(context)
                .load(Apiclass.ImageBaseUrl +
                        dthTollfreeList.get(position).getImage()+".png")
                .into(holder.operator_icon);

    }

    @Override
    public int getItemCount() {
        return dthTollfreeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView operator_icon;
        private TextView tv_tollfree_one, tv_tollfree_two, text_view_message;

        public ViewHolder(View itemView) {
            super(itemView);
            operator_icon = itemView.findViewById(R.id.operator_icon);
            tv_tollfree_one = itemView.findViewById(R.id.tv_tollfree_one);
            tv_tollfree_two = itemView.findViewById(R.id.tv_tollfree_two);
            text_view_message = itemView.findViewById(R.id.text_view_message);
        }
    }
}

/*
 * Shows service tiles in a RecyclerView, each with a title and an icon resource, and turns a tap
 * into the launch of a screen. open picks the target from the tile's default name. Two names go to
 * Container_Activity with a fragment key, and two names do nothing. Any other name opens
 * RechargeContainerActivity with that name as its "service" extra.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.RechargeModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.container.RechargeContainerActivity;

import java.util.ArrayList;

/**
 * Service tiles of MTRechargeFragment. A tap acts on the tile's default name.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RechargeModel> rechargeList;

    public RechargeAdapter(Context context, ArrayList<RechargeModel> rechargeList) {
        this.context = context;
        this.rechargeList = rechargeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.more_list_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.title.setText(rechargeList.get(position).getTitle());
        holder.icon.setImageResource(rechargeList.get(position).getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch uses getDefaultTile, not the shown title, so the displayed title can
                // differ without changing where the tile leads.
                open(rechargeList.get(holder.getAdapterPosition()).getDefaultTile());
            }
        });
    }

    private void open(String tile) {
        Intent intent;
        // Matching is exact and case-sensitive, so "money transfer" would fall to the default
        // branch. A null name makes the String switch throw NullPointerException.
        switch (tile) {
            case "Jio Phone Booking":
                intent = new Intent(context, Container_Activity.class);
                intent.putExtra("frag_transfer", "jio_phone_fragment");
                break;
            case "Money Transfer":
                intent = new Intent(context, Container_Activity.class);
                intent.putExtra("frag_transfer", "add_remitter_fragment");
                break;
            case "Cash Withdrawal":
            case "Shopping Mall":
                // These two names return before startActivity, so their tiles do nothing when
                // tapped.
                return;
            default:
                intent = new Intent(context, RechargeContainerActivity.class);
                // Every unlisted name, including a misspelt one, lands here and is passed on
                // unchanged as the "service" extra.
                intent.putExtra("service", tile);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return rechargeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}

/*
 * Lists plans in a RecyclerView, one row each: the amount and validity on one line, the plan
 * detail on the next. Tapping a row passes that plan's amount to OfferFragment.sendData. The
 * constructor's list is kept by reference and never replaced by the adapter.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.OfferFragment;
import com.oblalix.mobileApp.Fragments.OfferPlanModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;

/**
 * Lists the plans of one category. A tap passes the plan's amount to the fragment.
 */
public class OfferPlanAdapter extends RecyclerView.Adapter<OfferPlanAdapter.ViewHolder> {

    private Context context;
    private ArrayList<OfferPlanModel> list;
    private OfferFragment offerFragment;

    public OfferPlanAdapter(Context context, ArrayList<OfferPlanModel> list, OfferFragment offerFragment) {
        this.context = context;
        this.list = list;
        this.offerFragment = offerFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_r_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        OfferPlanModel plan = list.get(position);
        // Example: an amount of 199 and a validity of 28 days show as the Rs string followed by "
        // 199 (28 days)".
        holder.text_view_rs.setText(context.getString(R.string.Rs) + " " + plan.getAmount() + " (" + plan.getValidity() + ")");
        holder.text_view_desc.setText(plan.getDetail());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read through getAdapterPosition when tapped, so the amount sent
                // belongs to the row as it stands now, not as it was when bound.
                offerFragment.sendData(list.get(holder.getAdapterPosition()).getAmount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_view_rs, text_view_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            text_view_rs = itemView.findViewById(R.id.text_view_rs);
            text_view_desc = itemView.findViewById(R.id.text_view_desc);
        }
    }
}

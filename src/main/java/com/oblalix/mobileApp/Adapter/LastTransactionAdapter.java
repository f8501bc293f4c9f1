/*
 * Shows recent transactions in a RecyclerView, one inflated row each. Five TextViews hold the
 * provider name, the mn value, the amount prefixed by the Rs string, the status and the timestamp.
 * The constructor's list is kept by reference, not copied, so the owner changes it and must notify
 * the adapter itself; there is no filter method. Rows have no click handling.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.LastTransactionModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;

public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.ViewHolder> {

    private Context context;
    private ArrayList<LastTransactionModel> list;

    public LastTransactionAdapter(Context context, ArrayList<LastTransactionModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_last_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LastTransactionModel model = list.get(position);
        holder.text_view_provider_name_with_provider_type_val.setText(model.getProvidername());
        holder.text_view_mn_val.setText(model.getMn());
        // Only the amount gets the currency prefix; the other values appear exactly as the model
        // returns them. Example: an amt of 50 shows as the Rs string, a space, then 50.
        holder.text_view_amt_val.setText(context.getString(R.string.Rs) + " " + model.getAmt());
        holder.text_view_status_val.setText(model.getStatus());
        holder.text_view_time_val.setText(model.getTimestamp());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * One field per shown value, looked up once in the constructor so that binding does no
         * findViewById.
         */
        private TextView text_view_provider_name_with_provider_type_val, text_view_mn_val, text_view_amt_val, text_view_status_val, text_view_time_val;

        public ViewHolder(View itemView) {
            super(itemView);
            text_view_provider_name_with_provider_type_val = itemView.findViewById(R.id.text_view_provider_name_with_provider_type_val);
            text_view_mn_val = itemView.findViewById(R.id.text_view_mn_val);
            text_view_amt_val = itemView.findViewById(R.id.text_view_amt_val);
            text_view_status_val = itemView.findViewById(R.id.text_view_status_val);
            text_view_time_val = itemView.findViewById(R.id.text_view_time_val);
        }
    }
}

/*
 * Shows notifications in a RecyclerView, each row giving the operator name, the message and the
 * timestamp as the model holds them. The constructor's list is kept by reference, so the owner
 * edits it and then notifies the adapter. The item count is always that list's current size.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.NotificationModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    private ArrayList<NotificationModel> list;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every field is set on each bind, since a recycled holder still shows whatever row it
        // held before.
        NotificationModel model = list.get(position);
        holder.text_view_operator.setText(model.getOpname());
        holder.text_view_message.setText(model.getMessage());
        holder.text_view_date.setText(model.getTimestamp());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_view_operator, text_view_message, text_view_date;

        /**
         * Views are found once per holder and reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            text_view_operator = itemView.findViewById(R.id.text_view_operator);
            text_view_message = itemView.findViewById(R.id.text_view_message);
            text_view_date = itemView.findViewById(R.id.text_view_date);
        }
    }
}

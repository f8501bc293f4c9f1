/*
 * Shows payment requests in a RecyclerView, one inflated row per request. The first line holds the
 * amount and status, and the second fills a string template with mode, info, wallet type and time.
 * setFilter swaps in a copy of a new list and redraws every row. The delete control appears only
 * for rows whose status is exactly "PENDING". Tapping it hands that request's prid to the
 * fragment's showDialog.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.AllPaymentRequestFragment;
import com.oblalix.mobileApp.Models.AllPaymentRequestModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payment requests; a pending one's delete asks the fragment to confirm it.
 */
public class AllPaymentRequestAdapter extends RecyclerView.Adapter<AllPaymentRequestAdapter.ViewHolder> {

    private Context context;
    private List<AllPaymentRequestModel> list;
    private AllPaymentRequestFragment fragment;

    public AllPaymentRequestAdapter(Context context, ArrayList<AllPaymentRequestModel> list, AllPaymentRequestFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    public void setFilter(List<AllPaymentRequestModel> list) {
        // Copies the given list, so later edits to the caller's list don't reach the adapter
        // unannounced. notifyDataSetChanged is needed because the whole backing list was replaced.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_payment_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        AllPaymentRequestModel request = list.get(position);
        holder.text_view_amount.setText(context.getString(R.string.Rs) + " " + request.getAmt() + "  " + request.getStatus());
        holder.text_view_details.setText(context.getString(R.string.payment_request_details, request.getPaymentmode(),
                request.getPaymentinfo(), request.getWallettype(), request.getTimestamp()));
        // The status comparison is case-sensitive. Visibility is set in both directions because a
        // recycled holder may still carry the previous row's setting.
        holder.button_delete.setVisibility("PENDING".equals(request.getStatus()) ? View.VISIBLE : View.GONE);
        holder.button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than capturing the bound position,
                // so the prid sent belongs to the row shown now, even after a filter.
                fragment.showDialog(list.get(holder.getAdapterPosition()).getPrid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_view_amount, text_view_details;
        private View button_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            text_view_amount = itemView.findViewById(R.id.text_view_amount);
            text_view_details = itemView.findViewById(R.id.text_view_details);
            button_delete = itemView.findViewById(R.id.button_delete);
        }
    }
}

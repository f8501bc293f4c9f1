/*
 * Lists bank accounts in a RecyclerView. Each row is a single TextView whose text is the
 * bank_account template, filled with bank name, branch, account name, account number and IFSC in
 * that order. setFilter replaces the list with a copy of the one given and redraws all rows. Rows
 * have no click handling.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.BankDetailsModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's bank accounts, one row each.
 */
public class BankDetailsAdapter extends RecyclerView.Adapter<BankDetailsAdapter.ViewHolder> {

    private Context context;
    private List<BankDetailsModel> list;

    public BankDetailsAdapter(Context context, ArrayList<BankDetailsModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces rather than edits the list, so callers pass the full filtered result each time; an
     * empty list shows no rows.
     */
    public void setFilter(List<BankDetailsModel> list) {
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bank_list_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BankDetailsModel bank = list.get(position);
        // The argument order must match the placeholders of R.string.bank_account. Swapping two
        // getters silently swaps the shown fields.
        holder.bank_name.setText(context.getString(R.string.bank_account, bank.getBankname(), bank.getBranchname(),
                bank.getAccountname(), bank.getAccountnumber(), bank.getIfsc()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView bank_name;

        public ViewHolder(View itemView) {
            super(itemView);
            bank_name = itemView.findViewById(R.id.bank_name);
        }
    }
}

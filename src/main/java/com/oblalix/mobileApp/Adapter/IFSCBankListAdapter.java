/*
 * Lists bank names in a RecyclerView, one IFSCCodeBankListModel entry per row. The constructor's
 * list is used as given until setFilter replaces it with a copy of the filtered entries and
 * redraws every row. The caller's original list is left untouched.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.IFSCCodeBankListModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;
import java.util.List;

public class IFSCBankListAdapter extends RecyclerView.Adapter<IFSCBankListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<IFSCCodeBankListModel> ifscCodeBankList;

    public IFSCBankListAdapter(Context context, ArrayList<IFSCCodeBankListModel> ifscCodeBankList) {
        this.context=context;
        this.ifscCodeBankList=ifscCodeBankList;
    }

    /**
     * Copying keeps the adapter independent of later changes to filterdata; an empty argument
     * shows no rows.
     */
    public void setFilter(List<IFSCCodeBankListModel> filterdata) {
        ifscCodeBankList = new ArrayList<>();
        ifscCodeBankList.addAll(filterdata);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_bank_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the bank name is bound, so any other fields in the model have no effect on the row.
        IFSCCodeBankListModel temp = ifscCodeBankList.get(position);
        holder.text_view_bank_name.setText(temp.getBank_name());
    }

    @Override
    public int getItemCount() {
        return ifscCodeBankList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_view_bank_name;
        public ViewHolder(View itemView) {
            super(itemView);
            text_view_bank_name = itemView.findViewById(R.id.text_view_bank_name);
        }
    }
}

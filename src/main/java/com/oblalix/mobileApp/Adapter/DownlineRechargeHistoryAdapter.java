/*
 * Shows downline recharge transactions in a RecyclerView, one row per
 * DownlineTransactionHistoryModel. ViewHolder looks up each row's views once. onBindViewHolder
 * fills them from the model at that position, picks a status icon, and turns the timestamp text
 * into a "day month-name, year" label. setFilter swaps in a copy of a new list and redraws, and
 * getItemCount reads whichever list is current.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.DownlineTransactionHistoryModel;
import com.oblalix.mobileApp.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DownlineRechargeHistoryAdapter extends RecyclerView.Adapter<DownlineRechargeHistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the constructor's list by reference until setFilter replaces it with a private copy;
     * every bind and count reads from it.
     */
    private ArrayList<DownlineTransactionHistoryModel> transactionHistorytList;

    public DownlineRechargeHistoryAdapter(Context context, ArrayList<DownlineTransactionHistoryModel> transactionHistorytList) {
        this.context=context;
        this.transactionHistorytList=transactionHistorytList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_downline_transaction_history,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Copies filterdata into a new list instead of keeping the argument, so later changes to the
     * caller's list are not seen here. notifyDataSetChanged rebinds every visible row, since no
     * per-item change is known. An empty argument leaves the adapter with no rows.
     */
    public void setFilter(List<DownlineTransactionHistoryModel> filterdata) {
        transactionHistorytList = new ArrayList<>();
        transactionHistorytList.addAll(filterdata);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownlineTransactionHistoryModel model = transactionHistorytList.get(position);
        holder.text_view_uname_val.setText(model.getUname());
        holder.text_view_provider_name_with_provider_type_val.setText(String.valueOf(model.getProvidername()+"("+model.getProvidertype()+")"));
        holder.text_view_mn_val.setText(model.getMn());
        // Amounts are shown as the Rs string resource, a space, then the model's raw value, with
        // no number formatting.
        holder.text_view_amountcharged_val.setText(context.getString(R.string.Rs)+" "+model.getAmountcharged());
        holder.text_view_status_val.setText(model.getStatus());
        holder.text_view_optranid_val.setText(String.valueOf("Op Txn "+model.getOptranid()));
        holder.text_view_tranid_val.setText(String.valueOf("Txn.ID "+model.getTranid()));
        holder.text_view_reqid_val.setText(String.valueOf("Req.id "+model.getReqid()));
        holder.text_view_amt_val.setText(context.getString(R.string.Rs)+" "+model.getAmt());


        // The status must be non-null, because equalsIgnoreCase is called on it. Matching ignores
        // case, so "success" also gets the success icon. Any text outside the four known values
        // falls to the fail icon.
        String status = model.getStatus();
        if (status.equalsIgnoreCase("SUCCESS")) {
            holder.iv_status.setImageResource(R.drawable.ic_success);
        } else if (status.equalsIgnoreCase("FAILED")) {
            holder.iv_status.setImageResource(R.drawable.ic_fail);
        }  else if (status.equalsIgnoreCase("PENDING")) {
            holder.iv_status.setImageResource(R.drawable.ic_pending);
        } else if (status.equalsIgnoreCase("REFUND")) {
            holder.iv_status.setImageResource(R.drawable.ic_refund);
        } else {
            holder.iv_status.setImageResource(R.drawable.ic_fail);
        }

        try {
            Date date;
            // The millisecond pattern is chosen only when the raw text ends in the letters SSS;
            // all other text goes through the seconds-only pattern. DateFormat.parse stops once
            // the pattern is matched and need not use the whole string, so
            // "2021-03-07T14:05:09.123" still parses and the fraction is dropped. Text that does
            // not match throws ParseException and blanks the date.
            if ((model.getTimestamp().endsWith("SSS"))){
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(model.getTimestamp());
            }else{
                date =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(model.getTimestamp());
            }


            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the index getMonth expects. For
            // "2021-03-07T14:05:09" the month is 2, giving March, and the label becomes "7 March,
            // 2021".
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String monthName = getMonth(month);

            Log.d("fsf",String.valueOf(date));

            holder.text_view_time_val.setText(day+" "+monthName+", "+year);

        } catch (ParseException e) {
            // Clearing the text keeps a recycled holder from showing the date of a previously
            // bound row.
            holder.text_view_time_val.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return transactionHistorytList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_status;
        private TextView text_view_amt_val, text_view_mn_val, text_view_status_val, text_view_time_val, text_view_optranid_val, text_view_tranid_val, text_view_reqid_val, text_view_uname_val, text_view_provider_name_with_provider_type_val, text_view_amountcharged_val;
        public ViewHolder(View itemView) {
            super(itemView);

            text_view_uname_val = (TextView) itemView.findViewById(R.id.text_view_uname_val);
            text_view_provider_name_with_provider_type_val = (TextView) itemView.findViewById(R.id.text_view_provider_name_with_provider_type_val);
            text_view_mn_val = (TextView) itemView.findViewById(R.id.text_view_mn_val);
            text_view_amountcharged_val = (TextView) itemView.findViewById(R.id.text_view_amountcharged_val);
            text_view_status_val = (TextView) itemView.findViewById(R.id.text_view_status_val);
            text_view_optranid_val = (TextView) itemView.findViewById(R.id.text_view_optranid_val);
            text_view_tranid_val = (TextView) itemView.findViewById(R.id.text_view_tranid_val);
            text_view_reqid_val = (TextView) itemView.findViewById(R.id.text_view_reqid_val);
            text_view_time_val = (TextView) itemView.findViewById(R.id.text_view_time_val);
            text_view_amt_val = (TextView) itemView.findViewById(R.id.text_view_amt_val);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }

    /**
     * Reads full month names from DateFormatSymbols for the default locale. Index 0 is January, so
     * the argument must be a Calendar.MONTH value from 0 to 11.
     */
    private String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month];
    }

}

/*
 * Lists queued recharges, one row per QueRechargeModel, showing the amount with a currency prefix,
 * the remark and the timestamp. onBindViewHolder reads the model at the position, parses the
 * timestamp into a Date, and shows that Date's default text form. If parsing fails, the date is
 * left empty.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.BankDetailsModel;
import com.oblalix.mobileApp.Models.QueRechargeModel;
import com.oblalix.mobileApp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QueRechargesAdapter extends RecyclerView.Adapter<QueRechargesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<QueRechargeModel> queRechargeModelArrayList;

    public QueRechargesAdapter(Context context, ArrayList<QueRechargeModel> queRechargeModelArrayList) {
        this.context = context;
        this.queRechargeModelArrayList = queRechargeModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_que_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final QueRechargeModel queRechargeModel = queRechargeModelArrayList.get(position);
        // The amount reads as the Rs string, a space, then getAmt, e.g. the prefix followed by "
        // 500".
        holder.text_view_amount_val.setText(context.getString(R.string.Rs) + " " + queRechargeModel.getAmt());
        holder.text_view_payment_info_val.setText(queRechargeModel.getRemark());
        try {
            Date parse;
            if (queRechargeModel.getTimestamp().endsWith("SSS")){
                parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(queRechargeModel.getTimestamp());
            }else {
                // SimpleDateFormat.parse reads from the start of the text and ignores anything
                // left after the pattern matches, and it uses the device's default locale and time
                // zone.
                parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(queRechargeModel.getTimestamp());
            }
            Log.d("fsf", String.valueOf(parse));
            // String.valueOf on a Date gives Date.toString: weekday, month, day, time, zone and
            // year, in the default time zone.
            holder.text_view_date.setText(String.valueOf(parse));
        } catch (ParseException e) {
            // A timestamp that does not match the pattern clears the date text, so a recycled row
            // never shows a stale date.
            holder.text_view_date.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return queRechargeModelArrayList.size();
    }

    /**
     * Caches the three text views of a row so that binding skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_view_amount_val, text_view_payment_info_val, text_view_date;

        public ViewHolder(View itemView) {
            super(itemView);
            text_view_amount_val = itemView.findViewById(R.id.text_view_amount_val);
            text_view_payment_info_val = itemView.findViewById(R.id.text_view_payment_info_val);
            text_view_date = itemView.findViewById(R.id.text_view_date);
        }
    }

    public void setFilter(List<BankDetailsModel> newList) {
    }

}

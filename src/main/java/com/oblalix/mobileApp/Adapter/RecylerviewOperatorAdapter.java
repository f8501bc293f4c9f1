/*
 * Lists operators by provider name in a RecyclerView. The service tag given at construction
 * decides which Container_Activity screen a tap opens. open copies the tapped operator's fields
 * into intent extras, turning numeric and flag values into strings with String.valueOf. key maps
 * the tag to the "frag_transfer" value. The list is kept by reference and never changed here.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.OperatorListModel;

import java.util.List;

/**
 * Operator tiles of one service; a tap opens that service's payment screen for the operator.
 */
public class RecylerviewOperatorAdapter extends RecyclerView.Adapter<RecylerviewOperatorAdapter.ViewHolder> {

    private Context context;
    private List<OperatorListModel> list;
    private String tag;

    public RecylerviewOperatorAdapter(Context context, List<OperatorListModel> list, String tag) {
        this.context = context;
        this.list = list;
        this.tag = tag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.operator_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.operator_name.setText(list.get(position).getProvidername());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's index at tap time, so the operator opened
                // matches the row the user sees.
                open(list.get(holder.getAdapterPosition()));
            }
        });
    }

    private void open(OperatorListModel operator) {
        Intent intent = new Intent(context, Container_Activity.class);
        intent.putExtra("frag_transfer", key());
        intent.putExtra("op_name", operator.getProvidername());
        intent.putExtra("op_code", operator.getProvidercode());
        // These values travel as strings, so the receiving screen reads them with getStringExtra
        // and parses them itself. Example: a maximum length of 10 arrives as "10".
        intent.putExtra("max_length", String.valueOf(operator.getMnlengthmax()));
        intent.putExtra("max_amount", String.valueOf(operator.getMaxamt()));
        intent.putExtra("enable_fetch_bill", String.valueOf(operator.getEnablefetchbill()));
        intent.putExtra("mn_label", operator.getMnlabel());
        intent.putExtra("show_field1", String.valueOf(operator.getShowfield1()));
        intent.putExtra("type_field1", operator.getField1type());
        intent.putExtra("show_field2", String.valueOf(operator.getShowfield2()));
        intent.putExtra("type_field2", operator.getField2type());
        // Constant contents and labels are passed exactly as the operator returned them, with no
        // conversion.
        intent.putExtra("constant_field1", operator.getField1content());
        intent.putExtra("constant_field2", operator.getField2content());
        intent.putExtra("field1_label", operator.getField1label());
        intent.putExtra("field2_label", operator.getField2label());
        context.startActivity(intent);
    }

    /** The Container_Activity key of this adapter's service. */
    private String key() {
        // Tag matching is exact and case-sensitive, and a null tag makes the switch throw
        // NullPointerException.
        switch (tag) {
            case "prepaid": return "prepaid_recharge";
            case "postpaid": return "postpaid_recharge";
            case "electricity": return "electricity_payment_recharge";
            case "data card": return "data_card_recharge";
            case "broadband": return "broad_band_recharge";
            case "insurance": return "insurance_recharge";
            case "gas": return "gas_payment_recharge";
            case "landline": return "land_line_recharge";
            case "water": return "water_bill_pay";
            case "dth": return "dth_recharge";
            // Every tag not listed above, including a misspelt one, opens the dth_connection
            // screen. A new service therefore needs its own case here.
            default: return "dth_connection";
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView operator_name;

        public ViewHolder(View itemView) {
            super(itemView);
            operator_name = itemView.findViewById(R.id.operator_name);
        }
    }
}

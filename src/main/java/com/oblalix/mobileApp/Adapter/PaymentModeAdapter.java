/*
 * Shows payment modes in a spinner, one row per PaymentModeModel, using its paymentmode text. The
 * list given to the constructor supplies both the count and each row's text. getView inflates a
 * bank_list_row_item row once and caches its TextView as the view's tag, and getDropDownView hands
 * off to getView so both spinner states look the same.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.PaymentModeModel;
import com.oblalix.mobileApp.R;

import java.util.List;
import java.util.Objects;

/**
 * Spinner adapter for payment modes. paymentModeList is also the ArrayAdapter's own storage, so
 * getItem returns the mode.
 */
public class PaymentModeAdapter extends ArrayAdapter<PaymentModeModel> {
    /**
     * Used only to get the layout inflater when no recycled row is available.
     */
    private Context mContext;
    private List<PaymentModeModel> paymentModeList;

    public PaymentModeAdapter(@NonNull Context context, List<PaymentModeModel> list) {
        super(context, R.layout.operator_list_item, list);
        mContext = context;
        paymentModeList = list;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return paymentModeList.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        // Only a fresh row needs inflating and a findViewById lookup; a recycled row already
        // carries its ViewHolder in the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) Objects.requireNonNull(mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = layoutInflater.inflate(R.layout.bank_list_row_item, parent, false);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.bank_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, recycled rows included, so a reused row never keeps an
        // earlier position's payment mode.
        viewHolder.mName.setText(paymentModeList.get(position).getPaymentmode());
        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
    }
}

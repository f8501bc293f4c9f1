/*
 * Feeds a spinner with the sub_product text of each SubServiceModel in the given list. getCount
 * reads that list's size, and getView builds one row per position, caching its TextView in a
 * ViewHolder kept as the row's tag so recycled rows skip the lookup. getDropDownView hands off to
 * getView, so the closed spinner and its open list show the same row layout.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblalix.mobileApp.Models.SubServiceModel;
import com.oblalix.mobileApp.R;

import java.util.List;
import java.util.Objects;

public class PackageSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Kept only to fetch the layout inflater service when a row has to be built from scratch.
     */
    private Context mContext;
    /**
     * Rows are read from this list directly; it is not handed to the ArrayAdapter superclass, so
     * the row count comes from the getCount override.
     */
    private List<SubServiceModel> operatorListModels;

    public PackageSpinnerAdapter(@NonNull Context context, List<SubServiceModel> list) {
        super(context, R.layout.operator_list_item);
        mContext = context;
        operatorListModels = list;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return operatorListModels.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        // A null convertView means there is nothing to recycle, so the row is inflated and its
        // TextView cached with setTag; otherwise the ViewHolder stored here earlier is read back
        // from the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) Objects.requireNonNull(mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = layoutInflater.inflate(R.layout.operator_list_recharge_offer, parent, false);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.operator_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mName.setText(operatorListModels.get(position).getSub_product());
        // setTextSize(float) takes scaled pixels, so this is 13sp, set again on every bind so
        // recycled rows keep the same size.
        viewHolder.mName.setTextSize(13);
        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
    }
}

/*
 * Adapts a list of ElectrictyFieldDropdownModel entries for a dropdown, showing only each entry's
 * name. The list passed in is kept by reference and drives getCount. getView inflates or reuses a
 * row and sets its text, and getDropDownView routes through the same code, so open and closed rows
 * look alike.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.model.ElectrictyFieldDropdownModel;

import java.util.List;

public class ElectricityDropdownAdapter extends ArrayAdapter<ElectrictyFieldDropdownModel> {
    private Context mContext;

    private  List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelList;

    public ElectricityDropdownAdapter(@NonNull Context context, List<ElectrictyFieldDropdownModel> electrictyFieldDropdownModelList) {
        super(context, R.layout.operator_list_item);
        this.mContext=context;
        this.electrictyFieldDropdownModelList=electrictyFieldDropdownModelList;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return getView(position,view,parent);
    }

    @Override
    public int getCount() {
        return electrictyFieldDropdownModelList.size();
    }
    /**
     * A newly inflated row has its views stored in a tag holder and its icon hidden. A recycled
     * row gets that holder back from its tag, so the icon stays hidden and only the name is set
     * again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.electricity_listdata, parent, false);

            holder.mName = (TextView) convertView.findViewById(R.id.operator_name);
            holder.operator_icon = (ImageView) convertView.findViewById(R.id.operator_icon);
            holder.operator_icon.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(electrictyFieldDropdownModelList.get(position).getName());

        return convertView;
    }

    private static class ViewHolder {
        TextView mName;
        ImageView operator_icon;
    }

}

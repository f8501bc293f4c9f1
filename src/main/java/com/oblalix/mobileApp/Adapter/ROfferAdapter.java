/*
 * Lists R-offers as rows showing the price and description of each RecordsModel. Tapping a row
 * looks up the record at the holder's current adapter position. It passes that record's raw rs
 * value, without the currency prefix shown on screen, to ROfferFragment.sendData.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.ROfferFragment;
import com.oblalix.mobileApp.Models.RecordsModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;

public class ROfferAdapter extends RecyclerView.Adapter<ROfferAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to read the currency string shown before each price.
     */
    private Context context;
    private ArrayList<RecordsModel> rOfferList;
    /**
     * Receives the price of the tapped offer.
     */
    private ROfferFragment rOfferFragment;

    public ROfferAdapter(Context context, ArrayList<RecordsModel> rOfferList, ROfferFragment rOfferFragment) {
        this.context = context;
        this.rOfferList = rOfferList;
        this.rOfferFragment = rOfferFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_r_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final RecordsModel recordsModel = rOfferList.get(position);
        // The text shown is the Rs string, a space, then the record's rs value.
        holder.text_view_rs.setText(String.valueOf(context.getString(R.string.Rs) + " " + recordsModel.getRs()));
        holder.text_view_desc.setText(recordsModel.getDesc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is tapped instead of being captured at bind
                // time, so items inserted or removed after binding do not cause a neighbouring
                // offer's price to be sent.
                rOfferFragment.sendData(rOfferList.get(holder.getAdapterPosition()).getRs());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return rOfferList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_view_rs, text_view_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            text_view_rs = itemView.findViewById(R.id.text_view_rs);
            text_view_desc = itemView.findViewById(R.id.text_view_desc);
        }
    }



}

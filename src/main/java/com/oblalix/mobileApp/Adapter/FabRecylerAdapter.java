/*
 * Shows service tiles in a RecyclerView, each a title and an icon taken from a RechargeModel, and
 * passes taps to MTMoreFragment. The adapter keeps no selection state. A tap reads the tile at the
 * current adapter position and calls sendIntent with its default tile value, leaving the response
 * to the fragment.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.MTMoreFragment;
import com.oblalix.mobileApp.Models.RechargeModel;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;

public class FabRecylerAdapter extends RecyclerView.Adapter<FabRecylerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RechargeModel> fabArrayList;
    /**
     * Reassigned on each bind, so it holds only the most recently bound model.
     */
    private RechargeModel rechargeModel;
    private MTMoreFragment mtMoreFragment;

    public FabRecylerAdapter(Context context, ArrayList<RechargeModel> fabArrayList, MTMoreFragment mtMoreFragment) {
        this.context=context;
        this.fabArrayList=fabArrayList;
        this.mtMoreFragment=mtMoreFragment;
    }

    @NonNull
    @Override
    public FabRecylerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.more_list_item_new,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FabRecylerAdapter.ViewHolder holder, int position) {
        rechargeModel=fabArrayList.get(position);

        holder.title.setText(rechargeModel.getTitle());
        // getImage is used directly as a drawable resource id, so the model must carry a resource
        // id rather than a URL or file name.
        holder.icon.setImageResource(rechargeModel.getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Using getAdapterPosition at click time means the tile sent is the one now in
                // this row, even if rows moved after binding.
                mtMoreFragment.sendIntent (fabArrayList.get(holder.getAdapterPosition()).getDefaultTile());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fabArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            title=itemView.findViewById(R.id.tv_title);
        }
    }
}

/*
 * Lists recharge plans as cards, each showing a name, description, update date and up to four
 * price tiles. A plan's rs field holds a JSON object keyed by "1 MONTHS", "3 MONTHS", "6 MONTHS"
 * and "1 YEAR". onBindViewHolder parses it, shows only the tiles whose key is present, and
 * attaches click listeners that pass the tile's displayed price text to PlanFragment.sendData.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.PlanFragment;
import com.oblalix.mobileApp.Models.Plan;
import com.oblalix.mobileApp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanRecylerAdapter extends RecyclerView.Adapter<PlanRecylerAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to read the currency string that prefixes every price.
     */
    private Context context;
    private ArrayList<Plan> planList;
    /**
     * Receives the price text of whichever tile the user taps.
     */
    private PlanFragment planFragment;

    public PlanRecylerAdapter(Context context, ArrayList<Plan> planList, PlanFragment planFragment) {
        this.context = context;
        this.planList = planList;
        this.planFragment = planFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_item_plan_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The plan is looked up by position at bind time; the click listeners further down read
        // the views instead of this object.
        final Plan plan = planList.get(position);
        holder.text_view_plan_name.setText(plan.getPlan_name());
        holder.text_view_desc.setText(plan.getDesc());
        holder.text_view_date.setText(plan.getLast_update());

        Log.d("Fvfd", String.valueOf(planList));

        for (int i = 0; i < planList.size(); i++) {
            JSONObject jsonObject = null;
            try {
                // Example: rs of {"1 MONTHS":"149","1 YEAR":"1499"} shows the one-month and
                // one-year tiles as the Rs string plus " 149" and " 1499", and hides the three-
                // and six-month tiles.
                jsonObject = new JSONObject(plan.getRs());
                // Each tier either shows its tile or hides it and clears its texts, because
                // holders are recycled and would otherwise keep the previous plan's tiles and
                // prices.
                if (jsonObject.has("1 MONTHS")){
                    holder.linear_layout_one_month.setVisibility(View.VISIBLE);
                    holder.tv_one_month.setText(String.valueOf("1 MONTHS"));
                    // getString returns the JSON value as text, so a numeric price such as 149 is
                    // shown the same way as "149".
                    holder.tv_one_month_price.setText(String.valueOf(context.getString(R.string.Rs)+" "+jsonObject.getString("1 MONTHS")));
                }else{
                    holder.linear_layout_one_month.setVisibility(View.GONE);
                    holder.tv_one_month.setText("");
                    holder.tv_one_month_price.setText("");
                }
                if (jsonObject.has("3 MONTHS")){
                    holder.linear_layout_three_month.setVisibility(View.VISIBLE);
                    holder.tv_three_month.setText(String.valueOf("3 MONTHS"));
                    holder.tv_three_month_price.setText(String.valueOf(context.getString(R.string.Rs)+" "+jsonObject.getString("3 MONTHS")));
                }else{
                    holder.linear_layout_three_month.setVisibility(View.GONE);
                    holder.tv_three_month.setText("");
                    holder.tv_three_month_price.setText("");
                }
                if(jsonObject.has("6 MONTHS")){
                    holder.linear_layout_six_month.setVisibility(View.VISIBLE);
                    holder.tv_six_month.setText(String.valueOf("6 MONTHS"));
                    holder.tv_six_month_price.setText(String.valueOf(context.getString(R.string.Rs)+" "+jsonObject.getString("6 MONTHS")));
                }else{
                    holder.linear_layout_six_month.setVisibility(View.GONE);
                    holder.tv_six_month.setText("");
                    holder.tv_six_month_price.setText("");
                }
                if(jsonObject.has("1 YEAR")){
                    holder.linear_layout_one_year.setVisibility(View.VISIBLE);
                    holder.tv_one_year.setText(String.valueOf("1 YEAR"));
                    holder.tv_one_year_price.setText(String.valueOf(context.getString(R.string.Rs)+" "+jsonObject.getString("1 YEAR")));
                }else{
                    holder.linear_layout_one_year.setVisibility(View.GONE);
                    holder.tv_one_year.setText("");
                    holder.tv_one_year_price.setText("");
                }
            } catch (JSONException e) {
                // On malformed JSON every card is hidden, so none keeps an earlier plan's price.
                e.printStackTrace();
                holder.linear_layout_one_month.setVisibility(View.GONE);
                holder.linear_layout_three_month.setVisibility(View.GONE);
                holder.linear_layout_six_month.setVisibility(View.GONE);
                holder.linear_layout_one_year.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind and read the price TextView only when tapped, so a
        // tap sends the text the tile shows at that moment, currency prefix included. A hidden
        // tile cannot be tapped while it is GONE.
        holder.linear_layout_one_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planFragment.sendData(holder.tv_one_month_price.getText().toString());
            }
        });

        // Each tile reads only its own price view, so a tap reports just that tier's price.
        holder.linear_layout_three_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planFragment.sendData(holder.tv_three_month_price.getText().toString());
            }
        });

        holder.linear_layout_six_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planFragment.sendData(holder.tv_six_month_price.getText().toString());
            }
        });

        holder.linear_layout_one_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planFragment.sendData(holder.tv_one_year_price.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list passed in at construction; changes to it appear only after the adapter
        // is notified.
        return planList.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row so that binding needs no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_view_plan_name,tv_one_year,tv_six_month,tv_three_month,tv_one_month,
                text_view_desc,text_view_date,tv_one_year_price,tv_six_month_price,tv_three_month_price,tv_one_month_price;
        /**
         * Each tenure tile is a CardView whose visibility shows whether the plan offers that
         * tenure, and which also acts as the tap target for it.
         */
        private CardView linear_layout_one_month,linear_layout_three_month,linear_layout_six_month,linear_layout_one_year;

        public ViewHolder(View itemView) {
            super(itemView);
            text_view_plan_name = itemView.findViewById(R.id.text_view_plan_name);
            text_view_desc = itemView.findViewById(R.id.text_view_desc);
            text_view_date = itemView.findViewById(R.id.text_view_date);
            tv_one_month = itemView.findViewById(R.id.tv_one_month);
            tv_one_month_price = itemView.findViewById(R.id.tv_one_month_price);
            tv_three_month = itemView.findViewById(R.id.tv_three_month);
            tv_three_month_price = itemView.findViewById(R.id.tv_three_month_price);
            tv_six_month = itemView.findViewById(R.id.tv_six_month);
            tv_six_month_price = itemView.findViewById(R.id.tv_six_month_price);
            tv_one_year = itemView.findViewById(R.id.tv_one_year);
            tv_one_year_price = itemView.findViewById(R.id.tv_one_year_price);
            linear_layout_one_month = itemView.findViewById(R.id.linear_layout_one_month);
            linear_layout_three_month = itemView.findViewById(R.id.linear_layout_three_month);
            linear_layout_six_month = itemView.findViewById(R.id.linear_layout_six_month);
            linear_layout_one_year = itemView.findViewById(R.id.linear_layout_one_year);
        }
    }


}

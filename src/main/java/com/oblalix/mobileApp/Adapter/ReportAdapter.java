/*
 * Renders any list of objects as report rows without a layout file; each row is a vertical
 * LinearLayout holding one TextView per template line. On bind, the item becomes a Gson JSON tree,
 * and each {field} in each template is replaced by that field's value. Any placeholder still left
 * is then removed. An optional OnRowClick, set through the chainable setOnRowClick, receives the
 * row's JsonObject.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Rows of a report: each line is a template whose {key} parts are filled from the row's fields.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /** What a tap on a row does. */
    public interface OnRowClick {
        void onRowClick(JsonObject row);
    }

    private Context context;
    private List<?> rows;
    private String[] lines;
    private OnRowClick onRowClick;

    public ReportAdapter(Context context, List<?> rows, String... lines) {
        this.context = context;
        this.rows = rows;
        this.lines = lines;
    }

    public ReportAdapter setOnRowClick(OnRowClick onRowClick) {
        this.onRowClick = onRowClick;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp.
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < lines.length; i++) {
            row.addView(new TextView(context));
        }
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Each item must serialize to a JSON object; a list of plain strings or numbers would make
        // getAsJsonObject throw.
        final JsonObject row = new Gson().toJsonTree(rows.get(position)).getAsJsonObject();
        for (int i = 0; i < lines.length; i++) {
            String text = lines[i];
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                // Example: "{amount} ({balance})" with amount 50 and balance 20 becomes "50 (20)",
                // and a JSON null becomes an empty string. Placeholders with no matching field,
                // written in lowercase letters, digits or underscores, are then removed.
                // getAsString throws on nested objects or arrays.
                text = text.replace("{" + field.getKey() + "}", field.getValue().isJsonNull() ? "" : field.getValue().getAsString());
            }
            ((TextView) ((LinearLayout) holder.itemView).getChildAt(i)).setText(text.replaceAll("\\{[a-z0-9_]+\\}", ""));
        }
        // The listener is attached on each bind so it captures this position's row. Without
        // onRowClick, no click listener is attached.
        if (onRowClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick.onRowClick(row);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

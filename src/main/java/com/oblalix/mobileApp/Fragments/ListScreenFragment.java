package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.ReportAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen: its rows are fetched again each time it shows, and "No data found" stands for an
 * empty list.
 */
public abstract class ListScreenFragment extends Fragment {

    protected View view;
    protected RecyclerView recycler_view_list;
    private TextView text_view_empty;
    /** What a tap on a row of fetch() does, if anything. */
    protected ReportAdapter.OnRowClick onRowClick;

    /** The title on a Container_Activity's action bar, if any. */
    protected abstract String title();

    /** Fetches the rows and hands them to show(). */
    protected abstract void load();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        if (getActivity() instanceof Container_Activity && title() != null) {
            ((Container_Activity) getActivity()).getSupportActionBar().setTitle(title());
        }
        recycler_view_list = view.findViewById(R.id.recycler_view_list);
        recycler_view_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        text_view_empty = view.findViewById(R.id.text_view_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /** Posts to the report's URL and shows the rows it answers, each line a ReportAdapter template. */
    protected void fetch(String url, Map<String, String> params, final String... lines) {
        Utils.post(getActivity(), url, params, new Utils.Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                show(new ReportAdapter(getActivity(), rows(response), lines).setOnRowClick(onRowClick));
            }
        });
    }

    /** The rows of a list answer; a failure's reason is shown and gives no rows. */
    protected List<JsonObject> rows(String response) throws JSONException {
        if (response.trim().startsWith("{")) {
            Utils.showDialog(getActivity(), new JSONObject(response).getString("status"));
            return new ArrayList<>();
        }
        return new Gson().fromJson(response, new TypeToken<List<JsonObject>>() {}.getType());
    }

    protected void show(RecyclerView.Adapter adapter) {
        text_view_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recycler_view_list.setAdapter(adapter);
    }
}

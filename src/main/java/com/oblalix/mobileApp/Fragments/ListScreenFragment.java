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

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;

/**
 * A list screen: its rows are fetched again each time it shows, and "No data found" stands for an
 * empty list.
 */
public abstract class ListScreenFragment extends Fragment {

    protected View view;
    protected RecyclerView recycler_view_list;
    private TextView text_view_empty;

    /** The title on a Container_Activity's action bar. */
    protected abstract String title();

    /** Fetches the rows and hands them to show(). */
    protected abstract void load();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        if (getActivity() instanceof Container_Activity) {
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

    protected void show(RecyclerView.Adapter adapter) {
        text_view_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recycler_view_list.setAdapter(adapter);
    }
}

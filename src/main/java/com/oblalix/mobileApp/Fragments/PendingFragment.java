/*
 * Shows a screen titled from the "title" argument, with two text labels above a child container.
 * On creation a TransactionsFragment is placed into the container. Tapping either label turns it
 * black, turns the other grey, and replaces the container's content with a fresh
 * TransactionsFragment through the child fragment manager. The labels keep no selected state, so
 * their colours are the only record of which one was tapped last.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.Objects;

public class PendingFragment extends Fragment {

    View view;
    FrameLayout frame_container;
    TextView tv_main, tv_dmr;
    String title;

    /**
     * An empty public constructor lets the framework recreate the fragment; arguments must be
     * supplied through setArguments, since onCreateView reads them.
     */
    public PendingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pending, container, false);
        // A missing arguments bundle throws NullPointerException; a bundle without the "title" key
        // yields a null title.
        title = Objects.requireNonNull(getArguments()).getString("title");
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(title);
        initViews();
        // Listeners are attached after initViews because they dereference tv_main and tv_dmr,
        // which are null until then.
        onClick();
        Fragment fr = new TransactionsFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Replace rather than add, so repeated calls, including those on view recreation, leave
        // one fragment in the container instead of stacking them.
        fragmentTransaction.replace(R.id.frame_container_pending, fr);
        fragmentTransaction.commit();
        return view;
    }

    private void onClick() {
        tv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_main.setTextColor(getResources().getColor(R.color.black));
                tv_dmr.setTextColor(getResources().getColor(R.color.grey));
                Fragment fr = new TransactionsFragment();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container_pending, fr);
                fragmentTransaction.commit();
            }
        });

        tv_dmr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_dmr.setTextColor(getResources().getColor(R.color.black));
                tv_main.setTextColor(getResources().getColor(R.color.grey));
                Fragment fr = new TransactionsFragment();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container_pending, fr);
                fragmentTransaction.commit();
            }
        });
    }

    private void initViews() {
        frame_container = view.findViewById(R.id.frame_container_pending);
        tv_main = view.findViewById(R.id.tv_main);
        tv_dmr = view.findViewById(R.id.tv_dmr);
    }

}

/*
 * Builds a two-tab screen whose tab strip and view pager stay in step. The layout is inflated, the
 * host's action bar title is set, and the tabs are added before the pager adapter is created with
 * the tab count. Swiping the pager updates the selected tab through a page-change listener, while
 * tapping a tab moves the pager through the tab-selected listener, so each widget drives the
 * other.
 */
package com.oblalix.mobileApp.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.Adapter.PaymentRequestPagerAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.Objects;

public class PaymentRequestFragment extends Fragment {
    private View view;
    private TabLayout tab_layout_payment_request;
    private ViewPager view_pager_payment_request;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     view=inflater.inflate(R.layout.fragment_payment_request, container, false);
        // Casts the host to Container_Activity, so hosting this fragment in any other activity
        // throws ClassCastException; a detached fragment or a missing action bar throws
        // NullPointerException.
        Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(R.string.payment_request);
        initView();
     tab_layout_payment_request.addTab(tab_layout_payment_request.newTab().setText(getString(R.string.payment_request)).setIcon(R.drawable.ic_user_girl));
        tab_layout_payment_request.addTab(tab_layout_payment_request.newTab().setText(getString(R.string.all_payment_request)).setIcon(R.drawable.ic_benlist));
        tab_layout_payment_request.setTabGravity(TabLayout.GRAVITY_FILL);
          // The tab count is read after both addTab calls, so the adapter is given 2; tabs added
          // after this line are not reflected in the value passed.
          final PaymentRequestPagerAdapter paymentRequestPagerAdapter= new PaymentRequestPagerAdapter(getChildFragmentManager(),tab_layout_payment_request.getTabCount());
        view_pager_payment_request.setAdapter(paymentRequestPagerAdapter);
        view_pager_payment_request.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout_payment_request));
        tab_layout_payment_request.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_pager_payment_request.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    /**
     * Reads from the inflated view, so it must run after the inflate call in onCreateView.
     */
    private void initView() {
        tab_layout_payment_request=view.findViewById(R.id.tab_layout_payment_request);
        view_pager_payment_request=view.findViewById(R.id.view_pager_payment_request);
    }



}

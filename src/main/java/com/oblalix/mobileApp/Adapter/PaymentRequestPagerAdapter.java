/*
 * Gives a two-page pager its fragments: the new payment request screen at position 0 and the list
 * of all requests at position 1. The page count comes from the constructor argument. As a
 * FragmentPagerAdapter it asks getItem only when the fragment manager holds no fragment for that
 * position yet.
 */
package com.oblalix.mobileApp.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.oblalix.mobileApp.Fragments.AllPaymentRequestFragment;
import com.oblalix.mobileApp.Fragments.NewPaymentRequestFragment;

public class PaymentRequestPagerAdapter extends FragmentPagerAdapter {

    /**
     * Returned by getCount; if it is above 2, getItem returns null for the extra positions.
     */
    int tabCount;

    public PaymentRequestPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NewPaymentRequestFragment();
            case 1:
                return new AllPaymentRequestFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

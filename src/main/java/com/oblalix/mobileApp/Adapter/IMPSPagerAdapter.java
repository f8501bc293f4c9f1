/*
 * Supplies a ViewPager's pages: index 0 is an IMPSbenifeciary, index 1 a DMRHistoryFragment, and
 * any other index an AddBeneficiaryFragment.
 */
package com.oblalix.mobileApp.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblalix.mobileApp.Fragments.AddBeneficiaryFragment;
import com.oblalix.mobileApp.Fragments.DMRHistoryFragment;
import com.oblalix.mobileApp.Fragments.IMPSbenifeciary;

public class IMPSPagerAdapter extends FragmentStatePagerAdapter {

    private int tabCount;

    public IMPSPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int i) {
        // Builds a new fragment on each call. Because any index above 1 yields
        // AddBeneficiaryFragment, tabCount alone decides whether that page exists.
        return i == 0 ? new IMPSbenifeciary() : i == 1 ? new DMRHistoryFragment() : new AddBeneficiaryFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

/*
 * Supplies the fragments for a three-page view pager. Position 0 gets a home fragment carrying the
 * notice list as arguments, position 1 a recharge fragment and position 2 a more fragment. The
 * page count is the tabCount given to the constructor, not the number of switch cases.
 */
package com.oblalix.mobileApp.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblalix.mobileApp.Fragments.MTHomeFragment;
import com.oblalix.mobileApp.Fragments.MTMoreFragment;
import com.oblalix.mobileApp.Fragments.MTRechargeFragment;
import com.oblalix.mobileApp.model.NoticeModel;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported to the pager as the page count; any position above 2 gets null from getItem.
     */
    private int tabCount;
    private ArrayList<NoticeModel> noticeList;
    public PagerAdapter(FragmentManager fragmentManager,int tabCount, ArrayList<NoticeModel> list){
        super(fragmentManager);
        this.tabCount = tabCount;
        noticeList = list;
    }

    @Override
    public Fragment getItem(int i) {

        switch (i){
            case 0:
                // The notices travel in the fragment's arguments under the key "notice_list",
                // which the framework keeps when it recreates the fragment.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("notice_list", noticeList);
                MTHomeFragment homeFragment = new MTHomeFragment();
                homeFragment.setArguments(bundle);
                return homeFragment;
            case 1:
                return new MTRechargeFragment();
            case 2:
                return new MTMoreFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

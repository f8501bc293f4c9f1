package com.oblalix.mobileApp.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblalix.mobileApp.Fragments.HomeFragment;
import com.oblalix.mobileApp.Fragments.MoreListfragment;
import com.oblalix.mobileApp.Fragments.RechargeTabSelection;
import com.oblalix.mobileApp.model.NoticeModel;

import java.util.ArrayList;

/**
 * Main tab pager. Only positions 0 to 2 have a fragment, so tabCount is expected to be at most 3.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private int tabCount;
    private ArrayList<NoticeModel> noticeList;
    public PagerAdapter(FragmentManager fragmentManager,int tabCount, ArrayList<NoticeModel> list){
        super(fragmentManager);
        this.tabCount = tabCount;
        noticeList = list;
    }

    @Override
    public Fragment getItem(int i) {

        // The state adapter can destroy and recreate pages, so each call builds a new fragment.
        switch (i){
            case 0:
                // Notices go in the argument bundle because arguments are restored when the system
                // recreates the fragment.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("notice_list", noticeList);
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setArguments(bundle);
                return homeFragment;
            case 1:
                return new RechargeTabSelection();
            case 2:
                return new MoreListfragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

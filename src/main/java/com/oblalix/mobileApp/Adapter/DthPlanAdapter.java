/*
 * Supplies the pages of a tabbed pager: position 0 builds the prepaid fragment, 1 the postpaid
 * fragment and 2 the dish fragment, each newly created when the pager asks. The caller sets the
 * page count, and any position other than 0 to 2 yields null.
 */
package com.oblalix.mobileApp.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.oblalix.mobileApp.Fragments.DishPaymentRechargeFragment;
import com.oblalix.mobileApp.Fragments.PostpaidPaymentRechargeFragment;
import com.oblalix.mobileApp.Fragments.Prepaid_payment_recharge_fragment;

public class DthPlanAdapter extends FragmentStatePagerAdapter {


    private int tabCount;

    public DthPlanAdapter(FragmentManager fm, int i) {
        super(fm);
        this.tabCount=i;
    }


    @Override
    public Fragment getItem(int i) {
        switch (i){
            case 0:
                return new Prepaid_payment_recharge_fragment();
            case 1:
                return new PostpaidPaymentRechargeFragment();
            case 2:
                return new DishPaymentRechargeFragment();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }


}

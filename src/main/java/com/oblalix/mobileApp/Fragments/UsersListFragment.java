/*
 * Lists team members of one role, read from the "tag" fragment argument, which sets both the
 * screen title and the usertype sent to the users-list endpoint.
 */
package com.oblalix.mobileApp.Fragments;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The signed-in user's team members of the role in the "tag" argument (Vendor, Dealer or MDealer).
 */
public class UsersListFragment extends ListScreenFragment {

    /**
     * Throws if the fragment was created without arguments; a bundle without "tag" gives null.
     */
    private String tag() {
        return Objects.requireNonNull(getArguments()).getString("tag");
    }

    @Override
    protected String title() {
        // Any tag other than Vendor or Dealer, null included, falls to the master distributor
        // title.
        return getString("Vendor".equals(tag()) ? R.string.retailer_list : "Dealer".equals(tag()) ? R.string.distributor_list : R.string.master_distributor_list);
    }

    @Override
    protected void load() {
        Map<String, String> params = new HashMap<>();
        params.put("usertype", tag());
        String rs = getString(R.string.Rs);
        // The third line shows both the main and the DMR balance.
        fetch(Apiclass.GET_USERS_LIST, params, "{name} ({uid})", "{outletname}", rs + " {balance}  DMR " + rs + " {dmrbalance}");
    }
}

/*
 * Management panel whose cards open user-administration screens in Container_Activity through a
 * "frag_transfer" extra. onCreateView reads the stored role before calling initViews, which uses
 * that role to set the action-bar title and to hide list cards, and then wires the five card
 * listeners. The host must be a Container_Activity, because initViews casts getActivity() to it to
 * reach the action bar for the dealer, mdealer and sdealer titles.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.Objects;

public class PanelFragment extends Fragment {

    private View view;
    private MyApplication myApplication;
    /**
     * Read once when the view is created, so a role change in preferences takes effect only when
     * the view is built again.
     */
    private String role;
    private CardView button_add_user, button_credit_debit, button_retailer_list, button_distributor_list, button_master_distributor_list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_panel, container, false);
        myApplication = MyApplication.getInstance();
        // Must be set before initViews, which branches on it.
        role = myApplication.getFromPrefs("role");
        initViews();
        button_credit_debit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                // Each listener below differs only in the frag_transfer value that tells the
                // container which screen to show.
                intent.putExtra("frag_transfer", "credit_debit_fragment");
                startActivity(intent);
            }
        });
        button_add_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "add_user_fragment");
                startActivity(intent);
            }
        });
        button_retailer_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "retailers_list_fragment");
                startActivity(intent);
            }
        });
        button_distributor_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "distributor_list_fragment");
                startActivity(intent);
            }
        });

        button_master_distributor_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "master_distributor_fragment");
                startActivity(intent);
            }
        });

        return view;
    }

    private void initViews() {
        button_add_user = view.findViewById(R.id.button_add_user);
        button_credit_debit = view.findViewById(R.id.button_credit_debit);
        button_retailer_list = view.findViewById(R.id.button_retailer_list);
        button_distributor_list = view.findViewById(R.id.button_distributor_list);
        button_master_distributor_list = view.findViewById(R.id.button_master_distributor_list);

        // The credit/debit card is hidden only when allowaddbalance is "false" in any letter case;
        // any other value shows it.
        if (myApplication.getFromPrefs("allowaddbalance").equalsIgnoreCase("false")) {
            button_credit_debit.setVisibility(View.GONE);
        } else {
            button_credit_debit.setVisibility(View.VISIBLE);
        }
        // "dealer" hides both the distributor and master-distributor lists, leaving only the
        // retailer list among the list cards.
        if (role.equalsIgnoreCase("dealer")) {
            // The cast throws ClassCastException if this fragment is hosted by any other activity,
            // and requireNonNull throws if there is no action bar.
            Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.distributor_panel));
            button_distributor_list.setVisibility(View.GONE);
            button_master_distributor_list.setVisibility(View.GONE);
        } else if (role.equalsIgnoreCase("mdealer")) {
            Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.master_panel));
            button_master_distributor_list.setVisibility(View.GONE);
        } else if (role.equalsIgnoreCase("sdealer")) {
            Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(getString(R.string.super_panel));
            button_retailer_list.setVisibility(View.VISIBLE);
            button_distributor_list.setVisibility(View.VISIBLE);
            button_master_distributor_list.setVisibility(View.VISIBLE);
        }

    }
}

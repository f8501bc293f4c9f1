/*
 * Menu of report cards, each of which opens Container_Activity with a "frag_transfer" extra naming
 * the screen to show there. onCreateView inflates the layout, then initViews finds the cards and
 * hides some of them based on stored preferences, and onClick wires a listener to every card.
 * initViews must run before onClick, because onClick uses the card fields that initViews fills.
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

public class OtherReportsFragments extends Fragment {

    private View view;

    private MyApplication myApplication;
    /**
     * Filled in initViews; each card is both a tap target and, for two of them, a
     * preference-controlled visibility switch.
     */
    private CardView layout_card_commission, layout_card_main_report, layout_card_dmr_report, layout_card_user_payment_request, layout_card_bank_details;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_other_reports_fragments, container, false);
        myApplication = MyApplication.getInstance();
        initViews();
        onClick();
        return view;
    }


    /**
     * Five listeners follow the same pattern: each starts a new Container_Activity, and only the
     * frag_transfer string differs between cards.
     */
    private void onClick() {

        layout_card_bank_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                // The string value decides which screen the container shows, so renaming it here
                // changes which screen opens.
                intent.putExtra("frag_transfer", "bank_details_fragment");
                startActivity(intent);

            }
        });
        layout_card_commission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "text_view_recharge_commissions_fragment");
                startActivity(intent);
            }
        });
        layout_card_main_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "fund_received_statement_fragment");
                startActivity(intent);
            }
        });
        layout_card_dmr_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "fund_received_statement_dmr_fragment");
                startActivity(intent);
            }
        });
        layout_card_user_payment_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "user_payment_request_fragment");
                startActivity(intent);
            }
        });

    }

    private void initViews() {
        layout_card_bank_details = view.findViewById(R.id.layout_card_bank_details);
        layout_card_commission = view.findViewById(R.id.layout_card_commission);
        layout_card_main_report = view.findViewById(R.id.layout_card_main_report);
        layout_card_dmr_report = view.findViewById(R.id.layout_card_dmr_report);
        layout_card_user_payment_request = view.findViewById(R.id.layout_card_user_payment_request);

        // Only the value "false", in any letter case, hides this card; any other stored value
        // shows it.
        if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("false")) {
            layout_card_dmr_report.setVisibility(View.GONE);
        } else {
            layout_card_dmr_report.setVisibility(View.VISIBLE);
        }
        // The payment-request card is hidden only for the "Vendor" role, compared without regard
        // to case; every other role sees it.
        if (!myApplication.getFromPrefs("role").equalsIgnoreCase("Vendor")) {
            layout_card_user_payment_request.setVisibility(View.VISIBLE);

        } else {
            layout_card_user_payment_request.setVisibility(View.GONE);

        }

    }
}

/*
 * Builds a role-specific "more" screen: a colored scrolling banner of notices, a panel title and a
 * three-column grid of menu tiles. Each time the view is created, the stored notice JSON is parsed
 * into noticeArrayList and the views are bound. The "role" preference then picks the panel title
 * and the tile list. Tapping the reports button, or calling sendIntent with a tile's English
 * title, opens Container_Activity with a "frag_transfer" extra naming the target screen. The
 * "Logout" title instead wipes the preferences file and returns to Login_Activity. Both lists live
 * on the fragment instance, so each view creation clears them before refilling.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.oblalix.mobileApp.Adapter.FabRecylerAdapter;
import com.oblalix.mobileApp.Models.RechargeModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.NoticeModel;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment whose view is rebuilt on each onCreateView while the instance and its list fields
 * survive, which is why both lists are cleared before refilling.
 */
public class MTMoreFragment extends Fragment {
    /**
     * Taken from MyApplication.getInstance() in initViews and used for all preference reads; it is
     * null until initViews runs.
     */
    private MyApplication myApplication;
    /**
     * Root of the inflated layout; initViews looks up child views from it, so it must be assigned
     * first.
     */
    private View view;
    private TextView notices_marquee_text, text_view_distributor_panel;
    private FabRecylerAdapter rechargeFabAdapter;
    /**
     * Both lists are created with the fragment instance and refilled each time its view is created.
     */
    private ArrayList<RechargeModel> moreList = new ArrayList<>();
    /**
     * role is read from preferences in onCreateView; noticeList holds the raw JSON notice string
     * read in initViews.
     */
    private String role, noticeList;
    /**
     * Refilled from noticeList on every initViews call and read only by the marquee-building loop
     * in onCreateView.
     */
    private ArrayList<NoticeModel> noticeArrayList = new ArrayList<>();
    private Button btn_account_reports;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity; otherwise the soft keyboard is kept hidden while this screen is shown.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself; passing the container still lets the layout's root parameters resolve.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_golink_more, container, false);

        // Order matters: initViews assigns myApplication and the view fields, and onClick and the
        // role lookup below dereference them.
        initViews();
        onClick();

        // For a role matching none of the four names, the panel title keeps whatever visibility
        // and text the layout gives it.
        role = myApplication.getFromPrefs("role");
        // Matching ignores case, so a stored "vendor" or "VENDOR" is handled the same as "Vendor".
        if (role.equalsIgnoreCase("Vendor")) {
            text_view_distributor_panel.setVisibility(View.VISIBLE);
            text_view_distributor_panel.setText(String.valueOf("Retailer Panel"));
        } else if (role.equalsIgnoreCase("Dealer")) {
            text_view_distributor_panel.setVisibility(View.VISIBLE);
            text_view_distributor_panel.setText(String.valueOf("Distributor Panel"));
        } else if (role.equalsIgnoreCase("MDealer")) {
            text_view_distributor_panel.setVisibility(View.VISIBLE);
            text_view_distributor_panel.setText(String.valueOf("Master Distributor Panel"));
        } else if (role.equalsIgnoreCase("SDealer")) {
            text_view_distributor_panel.setVisibility(View.VISIBLE);
            text_view_distributor_panel.setText(String.valueOf("Super Distributor Panel"));
        }

        // Each notice becomes its message plus four spaces, tinted by type: "0" blue, "1" green,
        // "2" red, "3" yellow. Any other type, including the empty string that optString gives for
        // a missing key, is left out. For example, notices ("Offer","0") and ("Down","2") become
        // "Offer    Down    ", with "Offer" blue and "Down" red.
        if (noticeArrayList != null && noticeArrayList.size() > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (NoticeModel notice : noticeArrayList) {
                if (notice.getType().equalsIgnoreCase("0")) {
                    String temp = notice.getMessage() + "    ";
                    Spannable spannable = new SpannableString(temp);
                    // The span covers the whole of temp, trailing spaces included, so the gap
                    // before the next notice takes the same color.
                    spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 0, temp.length(), 0);
                    ssb.append(spannable);
                } else if (notice.getType().equalsIgnoreCase("1")) {
                    String temp = notice.getMessage() + "    ";
                    Spannable spannable = new SpannableString(temp);
                    spannable.setSpan(new ForegroundColorSpan(Color.GREEN), 0, temp.length(), 0);
                    ssb.append(spannable);
                } else if (notice.getType().equalsIgnoreCase("2")) {
                    String temp = notice.getMessage() + "    ";
                    Spannable spannable = new SpannableString(temp);
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, temp.length(), 0);
                    ssb.append(spannable);
                } else if (notice.getType().equalsIgnoreCase("3")) {
                    String temp = notice.getMessage() + "    ";
                    Spannable spannable = new SpannableString(temp);
                    spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, temp.length(), 0);
                    ssb.append(spannable);
                }
            }
            // All notices are joined into one spannable string, so they scroll as a single line
            // rather than one after another.
            notices_marquee_text.setText(ssb);
            // Setting the view selected lets a marquee-style TextView scroll without holding
            // focus.
            notices_marquee_text.setSelected(true);
        } else {
            // The banner is hidden when there are no notices, for example when the stored JSON
            // array is empty.
            notices_marquee_text.setVisibility(View.GONE);
        }

        role = myApplication.getFromPrefs("role");
        // moreList belongs to the instance, so without clear() a recreated view would append a
        // second copy of every tile.
        moreList.clear();
        // Each model takes a localized label, an English title and an icon. The English title is
        // the key that sendIntent switches on, so it must match a case label exactly. The DMR
        // tiles appear only when the "separatedmrbalance" preference equals "true", ignoring case.
        // Vendor gets 6 tiles, or 8 with the flag set.
        if (role.equalsIgnoreCase("Vendor")) {
            moreList.add(new RechargeModel(getString(R.string.recharge_transactions), "Recharge Transactions", R.drawable.ic_main_transactions));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_transactions), "DMR Transactions", R.drawable.ic_main_transactions));
            }
            moreList.add(new RechargeModel(getString(R.string.commision), "Commission", R.drawable.ic_commission));
            moreList.add(new RechargeModel(getString(R.string.bank_details), "Bank Details", R.drawable.ic_bank_report));
            moreList.add(new RechargeModel(getString(R.string.accounts_fills), "Account Fills", R.drawable.ic_reports));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_accounts_fills), "DMR Account Fills", R.drawable.ic_reports));
            }
            moreList.add(new RechargeModel(getString(R.string.payment_request), "Payment Request", R.drawable.ic_payment_request));
            moreList.add(new RechargeModel(getString(R.string.logout), "Logout", R.drawable.ic_logout_new));

        } else if (role.equalsIgnoreCase("Dealer")) {
            moreList.add(new RechargeModel(getString(R.string.add_user), "Add Users", R.drawable.ic_add_user));
            moreList.add(new RechargeModel(getString(R.string.credit_debit), "Credit & Debit", R.drawable.ic_credit_and_debit));
            moreList.add(new RechargeModel(getString(R.string.commision), "Commission", R.drawable.ic_commission));
            moreList.add(new RechargeModel(getString(R.string.retailer_list), "Retailer List", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.recharge_transactions), "Recharge Transactions", R.drawable.ic_main_transactions));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_transactions), "DMR Transactions", R.drawable.ic_main_transactions));
            }
            moreList.add(new RechargeModel(getString(R.string.downline_transaction), "DownLine Transactions", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.bank_details), "Bank Details", R.drawable.ic_bank_report));
            moreList.add(new RechargeModel(getString(R.string.accounts_fills), "Account Fills", R.drawable.ic_reports));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_accounts_fills), "DMR Account Fills", R.drawable.ic_reports));
            }
            moreList.add(new RechargeModel(getString(R.string.payment_request), "Payment Request", R.drawable.ic_payment_request));
            moreList.add(new RechargeModel(getString(R.string.user_payment_request), "User Payment Request", R.drawable.ic_user_payment_request));
            moreList.add(new RechargeModel(getString(R.string.logout), "Logout", R.drawable.ic_logout_new));

        } else if (role.equalsIgnoreCase("MDealer")) {
            moreList.add(new RechargeModel(getString(R.string.add_user), "Add Users", R.drawable.ic_add_user));
            moreList.add(new RechargeModel(getString(R.string.credit_debit), "Credit & Debit", R.drawable.ic_credit_and_debit));
            moreList.add(new RechargeModel(getString(R.string.commision), "Commission", R.drawable.ic_commission));
            moreList.add(new RechargeModel(getString(R.string.distributor_list), "Distributor List", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.retailer_list), "Retailer List", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.recharge_transactions), "Recharge Transactions", R.drawable.ic_main_transactions));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_transactions), "DMR Transactions", R.drawable.ic_main_transactions));
            }
            moreList.add(new RechargeModel(getString(R.string.downline_transaction), "DownLine Transactions", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.bank_details), "Bank Details", R.drawable.ic_bank_report));
            moreList.add(new RechargeModel(getString(R.string.accounts_fills), "Account Fills", R.drawable.ic_reports));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_accounts_fills), "DMR Account Fills", R.drawable.ic_reports));
            }
            moreList.add(new RechargeModel(getString(R.string.payment_request), "Payment Request", R.drawable.ic_payment_request));
            moreList.add(new RechargeModel(getString(R.string.user_payment_request), "User Payment Request", R.drawable.ic_user_payment_request));
            moreList.add(new RechargeModel(getString(R.string.logout), "Logout", R.drawable.ic_logout_new));

        } else if (role.equalsIgnoreCase("SDealer")) {
            moreList.add(new RechargeModel(getString(R.string.add_user), "Add Users", R.drawable.ic_add_user));
            moreList.add(new RechargeModel(getString(R.string.credit_debit), "Credit & Debit", R.drawable.ic_credit_and_debit));
            moreList.add(new RechargeModel(getString(R.string.commision), "Commission", R.drawable.ic_commission));
            moreList.add(new RechargeModel(getString(R.string.master_distributor_list), "Master Distributor List", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.distributor_list), "Distributor List", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.retailer_list), "Retailer List", R.drawable.ic_team_list));
            moreList.add(new RechargeModel(getString(R.string.recharge_transactions), "Recharge Transactions", R.drawable.ic_main_transactions));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_transactions), "DMR Transactions", R.drawable.ic_dmr_transaction));
            }
            moreList.add(new RechargeModel(getString(R.string.downline_transaction), "DownLine Transactions", R.drawable.ic_downline_transaction));
            moreList.add(new RechargeModel(getString(R.string.bank_details), "Bank Details", R.drawable.ic_bank_report));
            moreList.add(new RechargeModel(getString(R.string.accounts_fills), "Account Fills", R.drawable.ic_reports));
            if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("true")) {
                moreList.add(new RechargeModel(getString(R.string.dmr_accounts_fills), "DMR Account Fills", R.drawable.ic_reports));
            }
            moreList.add(new RechargeModel(getString(R.string.payment_request), "Payment Request", R.drawable.ic_payment_request));
            moreList.add(new RechargeModel(getString(R.string.user_payment_request), "User Payment Request", R.drawable.ic_user_payment_request));
            moreList.add(new RechargeModel(getString(R.string.logout), "Logout", R.drawable.ic_logout_new));
        }

        // With any other role moreList stays empty and the grid shows no tiles.
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.grid_recyler_view);
        // The adapter gets this fragment along with the list. sendIntent is public and takes
        // exactly the English titles stored in each model.
        rechargeFabAdapter = new FabRecylerAdapter(getActivity(), moreList, this);
        // Three columns, so 8 Vendor tiles lay out as rows of 3, 3 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(rechargeFabAdapter);

        return view;
    }

    /**
     * Only the account-reports button is wired here. Grid taps are not set up in this method.
     */
    private void onClick() {
        btn_account_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                // Only the "frag_transfer" string is passed; here it is "today_report_fragment".
                intent.putExtra("frag_transfer", "today_report_fragment");
                startActivity(intent);
            }
        });
    }

    /**
     * Switching on a String compares with equals, so matching is exact and case-sensitive. A title
     * with no case does nothing, and a null title throws NullPointerException. Every case except
     * "Logout" starts Container_Activity with a different "frag_transfer" value, leaving this
     * activity on the back stack.
     */
    public void sendIntent(String fragmentName) {
        switch (fragmentName) {
            case "Add Users": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "add_user_fragment");
                startActivity(intent);
                break;
            }
            case "Credit & Debit": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "credit_debit_fragment");
                startActivity(intent);
                break;
            }
            case "Commission": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                // The extra value differs from the tile title; Container_Activity gets
                // "text_view_recharge_commissions_fragment" for "Commission".
                intent.putExtra("frag_transfer", "text_view_recharge_commissions_fragment");
                startActivity(intent);
                break;
            }
            case "Master Distributor List": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "master_distributor_fragment");
                startActivity(intent);
                break;
            }
            case "Distributor List": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "distributor_list_fragment");
                startActivity(intent);
                break;
            }
            case "Retailer List": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "retailers_list_fragment");
                startActivity(intent);
                break;
            }
            case "Recharge Transactions": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "recharge_fragment");
                startActivity(intent);
                break;
            }
            case "DMR Transactions": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                // "DMR Transactions" and "DMR Account Fills" only reach here when the DMR flag
                // added those tiles, unless a caller passes the title directly.
                intent.putExtra("frag_transfer", "dmr_history");
                startActivity(intent);
                break;
            }
            case "DownLine Transactions": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "downline_transaction_history_fragment");
                startActivity(intent);
                break;
            }
            case "Bank Details": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "bank_details_fragment");
                startActivity(intent);
                break;
            }
            case "Account Fills": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                // "Account Fills" maps to "fund_received_statement_fragment"; the DMR variant
                // below uses the matching "_dmr" name.
                intent.putExtra("frag_transfer", "fund_received_statement_fragment");
                startActivity(intent);
                break;
            }
            case "DMR Account Fills": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "fund_received_statement_dmr_fragment");
                startActivity(intent);
                break;
            }
            case "Payment Request": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "payment_request_fragment");
                startActivity(intent);
                break;
            }
            case "User Payment Request": {
                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "user_payment_request_fragment");
                startActivity(intent);
                break;
            }
            // Logout is the only case that leaves the Container_Activity flow. It wipes stored
            // state and replaces the hosting activity with the login screen.
            case "Logout": {
                Intent intent = new Intent(getActivity(), Login_Activity.class);
                // requireNonNull throws if the fragment has been detached. The preferences file
                // opened here is cleared of every key, not just login data.
                SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("ClareInfotech", Context.MODE_PRIVATE).edit();
                editor.clear();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the login screen already sees the cleared values.
                editor.apply();
                startActivity(intent);
                // Finishing the host activity removes it, so Back from the login screen does not
                // return to this menu.
                getActivity().finish();
                break;
            }
        }
    }

    /**
     * Must run after view is inflated, since the last three lines look up children of view. It
     * also reloads noticeArrayList from the "notice_list" preference each time.
     */
    private void initViews() {
        myApplication = MyApplication.getInstance();

        noticeList = myApplication.getFromPrefs("notice_list");

        // The stored string is expected to be a JSON array of objects, each with "message" and
        // "type" fields.
        try {
            // If the string does not parse as an array, the exception skips clear().
            // noticeArrayList then keeps any notices from an earlier view creation on this
            // instance.
            JSONArray jsonArray = new JSONArray(noticeList);
            noticeArrayList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object. The
                // loop then stops, and the notices added before it remain in the list.
                JSONObject object = jsonArray.getJSONObject(i);
                // optString returns an empty string for a missing key instead of throwing, so a
                // notice without a "type" is kept here but skipped by the marquee loop.
                noticeArrayList.add(new NoticeModel(object.optString("message"), object.optString("type")));
            }

            // Logged at error level under the "notices_array" tag, using NoticeModel's toString
            // for each entry.
            Log.e("notices_array", noticeArrayList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The marquee text and panel title are looked up here and filled in onCreateView; the
        // reports button gets its listener in onClick.
        notices_marquee_text = (TextView) view.findViewById(R.id.notices_marquee_text);
        text_view_distributor_panel = (TextView) view.findViewById(R.id.text_view_distributor_panel);
        btn_account_reports = (Button) view.findViewById(R.id.btn_account_reports);
    }
}

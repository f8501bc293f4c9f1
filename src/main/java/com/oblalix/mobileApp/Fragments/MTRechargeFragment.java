/*
 * Builds the recharge home screen from two kinds of stored preference data. It turns the saved
 * notice list into one colour-coded scrolling line, and fills a three-column grid with service
 * tiles that "enable..." flags switch on or off. onCreateView drives everything. It inflates the
 * layout first, then initViews parses the notices and looks up widgets in that layout, and only
 * after that are the marquee and grid built. The notification button opens Container_Activity and
 * passes a "frag_transfer" extra.
 */
package com.oblalix.mobileApp.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oblalix.mobileApp.Adapter.RechargeAdapter;
import com.oblalix.mobileApp.Models.RechargeModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.NoticeModel;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTRechargeFragment extends Fragment {

    private View view;
    private RecyclerView grid_recyler_view_recharge;
    private RechargeAdapter rechargeAdapter;
    private TextView notices_marquee_text;
    private MyApplication myApplication;
    private String noticeList;
    /**
     * Filled by initViews from the "notice_list" preference. As a field it outlives a single view,
     * so it is cleared before each refill.
     */
    private ArrayList<NoticeModel> noticeArrayList = new ArrayList<>();
    private ImageButton fab_notification;
    /**
     * Tiles handed to RechargeAdapter. Being a field, the list is cleared in onCreateView so that
     * recreating the view does not append a second copy of every tile.
     */
    private ArrayList<RechargeModel> rechargeModelArrayList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_golink_recharge, container, false);
        // Must come after the inflate above, because initViews calls findViewById on view. It must
        // also come before the code below, which uses the widgets and myApplication that initViews
        // assigns.
        initViews();
        onClick();

        // An empty list hides the marquee instead of showing a blank strip. This happens, for
        // example, when the stored notices fail to parse on first load.
        if(noticeArrayList != null && noticeArrayList.size() > 0) {

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for(NoticeModel noticeModel : noticeArrayList) {
                // The type picks the colour, matched ignoring case: "0" is blue, "1" green, "2"
                // red and "3" yellow. Any other type, including the empty string optString gives
                // for a missing "type", adds nothing, so that notice is dropped. Each kept message
                // gets four trailing spaces to separate it from the next; for example, type "2"
                // with message "Server down" becomes red "Server down    ".
                if (noticeModel.getType().equalsIgnoreCase("0")) {
                    String str = noticeModel.getMessage()+"    ";
                    SpannableString s1 = new SpannableString(str);
                    s1.setSpan(new ForegroundColorSpan(Color.BLUE), 0, str.length(), 0);
                    ssb.append(s1);
                }else if (noticeModel.getType().equalsIgnoreCase("1")) {
                    String str = noticeModel.getMessage()+"    ";
                    SpannableString s1 = new SpannableString(str);
                    s1.setSpan(new ForegroundColorSpan(Color.GREEN), 0, str.length(), 0);
                    ssb.append(s1);
                }else if (noticeModel.getType().equalsIgnoreCase("2")) {
                    String str = noticeModel.getMessage()+"    ";
                    SpannableString s1 = new SpannableString(str);
                    s1.setSpan(new ForegroundColorSpan(Color.RED), 0, str.length(), 0);
                    ssb.append(s1);
                }else if (noticeModel.getType().equalsIgnoreCase("3")) {
                    String str = noticeModel.getMessage()+"    ";
                    SpannableString s1 = new SpannableString(str);
                    s1.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, str.length(), 0);
                    ssb.append(s1);
                }
            }
            notices_marquee_text.setText(ssb);
            // When the layout gives this view marquee ellipsizing, it scrolls only while selected,
            // so this call starts the scroll.
            notices_marquee_text.setSelected(true);

        }else {
            notices_marquee_text.setVisibility(View.GONE);
        }

        rechargeModelArrayList.clear();
        // Each tile is added only when its flag reads "true" in any letter case; a missing or
        // other value leaves the tile out. These checks run in the same order as the tiles in the
        // grid. "enablebroadband" controls both the DataCard and BroadBand tiles, and "enabledth"
        // controls both DTH tiles.
        if (myApplication.getFromPrefs("enablemobile").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.mobile_recharge), "Mobile Recharge", R.drawable.ic_mobile_recharge));

        if(myApplication.getFromPrefs("enablepostpaid").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.postpaid_bill), "PostPaid Bill Pay", R.drawable.ic_postpaid_bill));

        if(myApplication.getFromPrefs("enablelandline").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.landline), "Landline Bill Pay", R.drawable.ic_landline_bill_pay));

        if(myApplication.getFromPrefs("enablebroadband").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.data_card), "DataCard Recharge", R.drawable.ic_data_card_recharge));

        if(myApplication.getFromPrefs("enabledth").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.dth_recharge), "DTH Recharge", R.drawable.ic_dth_booking));

        if(myApplication.getFromPrefs("enabledth").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.dth_connection), "New DTH Connection", R.drawable.ic_dth_recharge));

        if(myApplication.getFromPrefs("enableelectricity").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.electricity_bill), "Electricity Bill Pay", R.drawable.ic_electricity_bill_pay));

        if(myApplication.getFromPrefs("enablegas").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.gas_bill), "Gas Bill Pay", R.drawable.ic_gas_bill_pay));

        if(myApplication.getFromPrefs("enableinsurance").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.insurance), "Insurance Bill Pay", R.drawable.ic_insurance_bill_pay));

        if(myApplication.getFromPrefs("enablebroadband").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.broadband), "BroadBand Bill Pay", R.drawable.ic_broadband_recharge));

        if(myApplication.getFromPrefs("enablewaterbill").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.water_bill), "Water Bill Pay", R.drawable.ic_water_bill_pay));

        if(myApplication.getFromPrefs("enablejiophonebooking").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.jio_booking), "Jio Phone Booking", R.drawable.jio));

        if(myApplication.getFromPrefs("enableinstantpaydmr").equalsIgnoreCase("true"))
            rechargeModelArrayList.add(new RechargeModel(getString(R.string.money_transfer), "Money Transfer", R.drawable.ic_money_transfer));

        // Cash Withdrawal and Shopping Mall have no flag and are always the last two tiles.
        rechargeModelArrayList.add(new RechargeModel(getString(R.string.cash_withdrawal), "Cash Withdrawal", R.drawable.ic_atm));

        rechargeModelArrayList.add(new RechargeModel(getString(R.string.shopping_mall), "Shopping Mall", R.drawable.ic_mall));

        rechargeAdapter = new RechargeAdapter(getActivity(), rechargeModelArrayList);
        // Three tiles per row; for example, 14 tiles fill four full rows plus two cells of a
        // fifth.
        grid_recyler_view_recharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid_recyler_view_recharge.setAdapter(rechargeAdapter);

        return view;
    }

    private void onClick() {

        fab_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Container_Activity.class);
                intent.putExtra("frag_transfer", "notification_fragment");
                startActivity(intent);

            }
        });

    }

    private void initViews() {

        myApplication = MyApplication.getInstance();
        // The preference is expected to hold a JSON array string whose objects carry "message" and
        // "type" fields.
        noticeList = myApplication.getFromPrefs("notice_list");

        try {

            // If the stored string is not a JSON array, the constructor throws before the clear
            // below. The list then keeps what it held, which is empty on first creation.
            JSONArray jsonArray = new JSONArray(noticeList);
            noticeArrayList.clear();

            for(int i=0; i<jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                noticeArrayList.add(new NoticeModel(jsonObject.optString("message"), jsonObject.optString("type")));
            }

            Log.e("notices_array",noticeArrayList.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These lookups rely on onCreateView having set view before it called initViews.
        notices_marquee_text = view.findViewById(R.id.notices_marquee_text);
        grid_recyler_view_recharge = view.findViewById(R.id.grid_recyler_view_recharge);
        fab_notification = view.findViewById(R.id.fab_notification);

    }

}

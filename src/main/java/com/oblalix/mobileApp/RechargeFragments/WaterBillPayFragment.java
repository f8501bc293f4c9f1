/*
 * Builds the operator picker for one bill type. It reads tag, providertype and title from the
 * fragment arguments and sets the title on the hosting activity's action bar. It then filters that
 * activity's jsonArrayoperator into OperatorListModel entries and binds them to
 * RecylerviewOperatorAdapter. A banner appears when the stored balance is at or below 300.
 * initViews must run before ongetoperator, because ongetoperator writes into the RecyclerView that
 * initViews looks up.
 */
package com.oblalix.mobileApp.RechargeFragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oblalix.mobileApp.Adapter.RecylerviewOperatorAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.RechargeContainerActivity;
import com.oblalix.mobileApp.model.OperatorListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the enabled operators of one providertype ("Water Bill" unless the arguments name another)
 * in a three-column grid. The operator data comes from the hosting RechargeContainerActivity, not
 * from a request made here.
 */
public class WaterBillPayFragment extends Fragment {
     private RecylerviewOperatorAdapter prepaid_operator_adapter;
     private RecyclerView recyler_view_prepaid_operator;
    private LinearLayoutManager layoutManager_prepaid_operator;
    private View view;
    /**
     * Rebuilt from scratch on every ongetoperator call. The fragment owns it, and the adapter is
     * handed this same list.
     */
    List<OperatorListModel> stringArrayList = new ArrayList<>();
    OperatorListModel operatorListModel;
    MyApplication myApplication;

    /**
     * These three defaults apply only when no arguments bundle is set. A bundle that lacks a key
     * turns the matching field into null, or 0 for title, because Bundle getters return those for
     * absent keys.
     */
    private String tag = "water";
    private String providertype = "Water Bill";
    private int title = R.string.water_bill;
    LinearLayout tv_low_balance_message;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_gas_recharge, container, false);
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            providertype = getArguments().getString("providertype");
            title = getArguments().getInt("title");
        }
        // The cast means the fragment must be hosted by RechargeContainerActivity, or a
        // ClassCastException is thrown. Each requireNonNull throws if the fragment is detached or
        // the activity has no support action bar.
        Objects.requireNonNull(((RechargeContainerActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(title);
        myApplication = MyApplication.getInstance();

        initViews();
        ongetoperator();
        // Parses the stored balance on each view creation. For example, "300" shows the banner and
        // "300.01" hides it. A non-numeric value throws NumberFormatException.
        if (Double.parseDouble(myApplication.getFromPrefs("balance")) <= 300) {
            tv_low_balance_message.setVisibility(View.VISIBLE);
        } else {
            tv_low_balance_message.setVisibility(View.GONE);
        }
        return view;
    }
    private void initViews() {
        recyler_view_prepaid_operator=(RecyclerView)view.findViewById(R.id.recyler_view_prepaid_operator);
        tv_low_balance_message=(LinearLayout)view.findViewById(R.id.tv_low_balance_message);
    }

    private void ongetoperator() {
        JSONArray jsonArrayoperator = ((RechargeContainerActivity) Objects.requireNonNull(getActivity())).jsonArrayoperator;
        try {
            // Clearing first stops a recreated view from listing each operator twice.
            stringArrayList.clear();
            for (int i = 0; i < jsonArrayoperator.length(); i++) {
                JSONObject jsonObject=jsonArrayoperator.getJSONObject(i);

                // A new model for each element keeps list entries from sharing one object, even
                // though the field is reused.
                operatorListModel=new OperatorListModel();
                // The match is exact and case-sensitive, so "water bill" would not match "Water
                // Bill".
                if(jsonObject.getString("providertype").equals(providertype)){
                    operatorListModel.setProvidercode(jsonObject.getString("providercode"));
                    operatorListModel.setProvidername(jsonObject.getString("providername"));
                    operatorListModel.setMnlabel(jsonObject.getString("mnlabel"));
                    // The get* calls throw JSONException when a key is missing or has the wrong
                    // type. That ends the whole loop and skips binding the adapter, so one
                    // malformed operator leaves the grid empty.
                    operatorListModel.setShowfield1(jsonObject.getBoolean("showfield1"));
                    operatorListModel.setField1label(jsonObject.getString("field1label"));
                    operatorListModel.setField1type(jsonObject.getString("field1type"));
                    operatorListModel.setField1content(jsonObject.getString("field1content"));
                    operatorListModel.setShowfield2(jsonObject.getBoolean("showfield2"));
                    operatorListModel.setField2label(jsonObject.getString("field2label"));
                    operatorListModel.setField2type(jsonObject.getString("field2type"));
                    operatorListModel.setField2content(jsonObject.getString("field2content"));
                    operatorListModel.setMnlengthmax(jsonObject.getInt("mnlengthmax"));
                    operatorListModel.setMaxamt(jsonObject.getInt("maxamt"));
                    operatorListModel.setEnablefetchbill(jsonObject.getBoolean("enablefetchbill"));
                    // isenabled is read only after every other field, so a disabled operator still
                    // needs all the keys above.
                    if(jsonObject.getBoolean("isenabled")){
                        stringArrayList.add(operatorListModel);
                    }
                }
            }
            if (stringArrayList != null) {
                layoutManager_prepaid_operator = new LinearLayoutManager(getActivity());
                // The tag ("water" for water bills) tells the shared adapter which service these
                // operators belong to.
                prepaid_operator_adapter=new RecylerviewOperatorAdapter(getActivity(), stringArrayList,tag);
                // Three operators per row: for example, seven matches fill rows of 3, 3 and 1.
                recyler_view_prepaid_operator.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                recyler_view_prepaid_operator.setAdapter(prepaid_operator_adapter);
            }
        } catch (
                JSONException e) {
            // On a JSON error only the stack trace is printed, and the RecyclerView stays without
            // an adapter.
            e.printStackTrace();
        }
    }
}

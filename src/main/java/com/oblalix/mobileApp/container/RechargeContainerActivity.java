/*
 * Hosts the service screens reached from the Recharge tab. On create it posts for the operator
 * list and keeps the parsed array in jsonArrayoperator. Only after that answer arrives does
 * showOperators() pick the SERVICES row whose tile text equals the "service" extra and place a
 * WaterBillPayFragment with that row's values. A failed parse shows a dialog instead and adds no
 * fragment.
 */
package com.oblalix.mobileApp.container;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.RechargeFragments.WaterBillPayFragment;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.LanguageHelper;
import com.oblalix.mobileApp.utils.Utils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the operators, then shows the operator grid of the service named by the "service" extra
 * (a Recharge tab tile).
 */
public class RechargeContainerActivity extends AppCompatActivity {

    /**
     * Null until the operators answer parses; no fragment is added before it is set.
     */
    public JSONArray jsonArrayoperator;

    // tile, providertype, adapter tag, title
    private static final Object[][] SERVICES = {
            {"Mobile Recharge", "Prepaid", "prepaid", R.string.mobile_recharge},
            {"PostPaid Bill Pay", "Postpaid", "postpaid", R.string.postpaid_bill},
            {"Landline Bill Pay", "Landline", "landline", R.string.landline},
            {"DataCard Recharge", "Data Card", "data card", R.string.data_card},
            {"DTH Recharge", "DTH", "dth", R.string.dth_recharge},
            {"New DTH Connection", "DTH Connection", "dth connection", R.string.dth_connection},
            {"Electricity Bill Pay", "Electricity", "electricity", R.string.electricity_bill},
            {"Gas Bill Pay", "Gas", "gas", R.string.gas_bill},
            {"Insurance Bill Pay", "Insurance", "insurance", R.string.insurance},
            {"BroadBand Bill Pay", "Broadband", "broadband", R.string.broadband},
            {"Water Bill Pay", "Water Bill", "water", R.string.water_bill}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_);
        setSupportActionBar((Toolbar) findViewById(R.id.container_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getOperators();
    }

    /**
     * An answer that is not a JSON array lands in the catch and shows the not-loaded dialog.
     */
    private void getOperators() {
        Utils.post(this, Apiclass.OPERATORS, new HashMap<String, String>(), new Utils.Answer() {
            @Override
            public void onAnswer(String response) {
                try {
                    jsonArrayoperator = new JSONArray(response);
                    showOperators();
                } catch (JSONException e) {
                    Utils.showDialog(RechargeContainerActivity.this, getString(R.string.operators_not_loaded));
                }
            }
        });
    }

    private void showOperators() {
        // Tile text must match exactly, case included; an unknown or missing extra adds no
        // fragment. For example, "Water Bill Pay" passes providertype "Water Bill", tag "water"
        // and the water_bill title.
        for (Object[] service : SERVICES) {
            if (service[0].equals(getIntent().getStringExtra("service"))) {
                Bundle args = new Bundle();
                args.putString("providertype", (String) service[1]);
                args.putString("tag", (String) service[2]);
                // The casts follow the column order of SERVICES; a row with other types there
                // throws ClassCastException.
                args.putInt("title", (Integer) service[3]);
                WaterBillPayFragment fragment = new WaterBillPayFragment();
                fragment.setArguments(args);
                // commitAllowingStateLoss because the answer may arrive after the activity has
                // saved its state, where commit() would throw.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }
}

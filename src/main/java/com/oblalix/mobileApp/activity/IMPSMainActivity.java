/*
 * Shows the remittance screen. It parses the stored "data" preference into the remitter's name,
 * mobile, id and limits for the header, then builds a three-tab pager. The starting tab depends on
 * input: a "setscroll" extra of "transfer" selects Transactions, and a stored beneficiary list of
 * exactly "[]" selects Add. The "[]" check runs second, so it wins. Returning via onRestart always
 * selects Transactions, and Back behaves like the home screen's double-press exit.
 */
package com.oblalix.mobileApp.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.oblalix.mobileApp.Adapter.IMPSPagerAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.LanguageHelper;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPSMainActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static header views, reachable from other classes. They point at the most recently created
     * instance's views.
     */
    public static TextView text_view_total_limit,
            text_view_consumed,
            text_view_remaining,
            text_view_user_name;
    private String data;
    private MyApplication myApplication;
    private String name;
    public String mobile;
    public String beneficiary_list;
    private String total;
    private String consumed;
    private String remaining;
    /**
     * Static so other classes can read the remitter id without an instance. It holds "" when the
     * remitter has no "id".
     */
    public static String remitter_id;

    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_impsmain);

        myApplication = MyApplication.getInstance();

        data = myApplication.getFromPrefs("data");
        beneficiary_list = myApplication.getFromPrefs("beneficiary");

        // initView must run before setHeaderaData, which writes into these TextViews.
        initView();

        setHeaderaData(data);

        tabLayout.addTab(tabLayout.newTab().setText("Beneficiaries").setIcon(R.drawable.ic_beneficiaries));
        tabLayout.addTab(tabLayout.newTab().setText("Transactions").setIcon(R.drawable.ic_report));
        tabLayout.addTab(tabLayout.newTab().setText("Add").setIcon(R.drawable.add_user));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final IMPSPagerAdapter adapter = new IMPSPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);


        if (getIntent().getStringExtra("setscroll") != null) {
            if (Objects.requireNonNull(getIntent().getStringExtra("setscroll")).equalsIgnoreCase("transfer")) {
                tabLayout.setScrollPosition(1, 0f, true);
                viewPager.setCurrentItem(1);
            }
        }

        // The comparison is a plain string test, so only the exact text "[]" (case aside) counts
        // as an empty list. Something like "[ ]" does not match.
        if (beneficiary_list.equalsIgnoreCase("[]")) {
            tabLayout.setScrollPosition(2, 0f, true);
            viewPager.setCurrentItem(2);
        }

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.onAttach(base));
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        text_view_total_limit = (TextView) findViewById(R.id.text_view_total_limit);
        text_view_consumed = (TextView) findViewById(R.id.text_view_consumed);
        text_view_remaining = (TextView) findViewById(R.id.text_view_remaining);
        text_view_user_name = (TextView) findViewById(R.id.text_view_user_name);

    }

    private void setHeaderaData(String data) {
        try {
            // A "data" value that is not a JSON object, or that lacks "remitter", throws here. The
            // header then stays blank and "mobile" is not saved.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("remitter");

            // optString yields "" for a missing key, so missing parts do not throw.
            name = jsonObject1.optString("name");
            mobile = jsonObject1.optString("mobile");
            remitter_id = jsonObject1.optString("id");

            // Name "A" and mobile "123" display as "A(123)".
            text_view_user_name.setText(String.valueOf(name + "(" + mobile + ")"));

            // optJSONArray returns null when the key is absent or not an array, and the loop
            // condition checks for that.
            JSONArray jsonArray = jsonObject.optJSONArray("remitter_limit");

            // Each entry overwrites the three fields, so with several entries only the last one's
            // limits are shown.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // An entry without a "limit" object throws, which also skips saving "mobile".
                JSONObject jsonObject3 = jsonObject2.getJSONObject("limit");
                total = jsonObject3.optString("total");
                consumed = jsonObject3.optString("consumed");
                remaining = jsonObject3.optString("remaining");
            }

            // The remitter's mobile is saved under "mobile" for use outside this activity.
            myApplication.saveIntoPrefs("mobile", mobile);
            // When no limits were read, these fields are still null, and TextView shows null as
            // empty text.
            text_view_total_limit.setText(total);
            text_view_consumed.setText(consumed);
            text_view_remaining.setText(remaining);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            myApplication.showToast(getString(R.string.click_again_to_exit));

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the stopped activity comes back, so the user lands on Transactions
        // whatever tab was open before.
        tabLayout.setScrollPosition(1, 0f, true);
        viewPager.setCurrentItem(1);
    }
}

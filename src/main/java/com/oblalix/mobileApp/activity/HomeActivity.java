/*
 * Shows the home screen's header and tabs. onCreate reads the notice list from the intent and
 * binds the header views, then POSTs the stored apiToken to Apiclass.OPERATORS. The tabs, pager
 * adapter and header text are set up only after a response parses as a JSON array. A failed or
 * malformed response leaves the screen without tabs. The parsed array stays in jsonArrayoperator
 * for other screens to read.
 */
package com.oblalix.mobileApp.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.Adapter.PagerAdapter;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.model.NoticeModel;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static, so other classes can update the header without a reference to this activity. Each
     * onCreate points them at the newest instance's views.
     */
    public static TextView text_view_first_name,text_view_main_balance, text_view_dmr_balance;
    private MyApplication myApplication;
    private TextView text_view_mobile_no;
    private ArrayList<NoticeModel> noticeList;

    /**
     * Stays null until the operators response parses.
     */
    public JSONArray jsonArrayoperator;
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_home);

        // Null when the launching intent has no "notice_list" extra. It is passed on to
        // PagerAdapter as is.
        noticeList = getIntent().getParcelableArrayListExtra("notice_list");
        initView();

        // myApplication has to be set before the request, because getParams and setHeaderData both
        // read preferences through it.
        myApplication = MyApplication.getInstance();
        ongetoperator();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.onAttach(base));
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        text_view_first_name = (TextView) findViewById(R.id.text_view_first_name);
        text_view_mobile_no = (TextView) findViewById(R.id.text_view_mobile_no);
        text_view_main_balance = (TextView) findViewById(R.id.text_view_main_balance);
        text_view_dmr_balance = (TextView) findViewById(R.id.text_view_dmr_balance);
    }

    public void setHeaderData() {
        // The DMR line is hidden only when the flag equals "false", ignoring case. This code never
        // makes it visible again.
        if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("false")) {
            text_view_dmr_balance.setVisibility(View.GONE);
        }
        text_view_first_name.setText(myApplication.getFromPrefs("first_name"));
        text_view_mobile_no.setText(myApplication.getFromPrefs("mobile_no"));
        // Joins wallet name and amount with a space: a name of "Main" and a balance of "500" show
        // "Main 500".
        text_view_main_balance.setText(String.valueOf(myApplication.getFromPrefs("mainwalletname") + " " + myApplication.getFromPrefs("balance")));
        // The DMR line reads the "main_balance" preference, while the main line reads "balance".
        text_view_dmr_balance.setText(String.valueOf(myApplication.getFromPrefs("dmrwalletname") + " " + myApplication.getFromPrefs("main_balance")));
    }

    @Override
    public void onBackPressed() {
        // From any other page, Back returns to page 0 without animation and does not start the
        // exit sequence.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, false);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            // The first Back on page 0 sets the flag and shows a toast. A second press within 2000
            // ms finishes the activity, and after that delay the posted runnable clears the flag.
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

    private void ongetoperator() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apiclass.OPERATORS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("get_response", response);
                try {
                    // Parsing comes first, so a body that is not a JSON array throws before any
                    // tab exists.
                    jsonArrayoperator = new JSONArray(response);
                    tabLayout.addTab(tabLayout.newTab().setText("Home").setIcon(R.drawable.ic_home_white));
                    tabLayout.addTab(tabLayout.newTab().setText("Recharge").setIcon(R.drawable.ic_flash_on_white));
                    tabLayout.addTab(tabLayout.newTab().setText("More").setIcon(R.drawable.ic_more_horiz_white));
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                    // The tab count passed in is 3, matching the tabs just added.
                    final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),noticeList);
                    viewPager.setAdapter(adapter);

                    setHeaderData();

                    // These two listeners keep swipes and tab taps in sync in both directions.
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the tabs and header stay empty.
                Log.d("get_error", String.valueOf(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sends the token saved in preferences under "apiToken".
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                Log.d("params_login", String.valueOf(params));
                return params;
            }
        };
        RequestQueue requestQueue = MyApplication.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
}

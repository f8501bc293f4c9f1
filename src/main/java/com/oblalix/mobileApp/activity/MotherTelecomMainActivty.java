/*
 * Hosts the main screen: a toolbar with balances, a side drawer with the user's name and email,
 * and a bottom navigation bar that swaps fragments. Balances and user details are read from shared
 * preferences through MyApplication, in setView and again in onRestart. Most drawer items open
 * Container_Activity, whose "frag_transfer" extra names the screen to show. Logout clears the
 * preferences and returns to Login_Activity. initViews must run before setView, because setView
 * uses every view it binds.
 */
package com.oblalix.mobileApp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.oblalix.mobileApp.Fragments.MTHomeFragment;
import com.oblalix.mobileApp.Fragments.MTMoreFragment;
import com.oblalix.mobileApp.Fragments.MTRechargeFragment;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.container.Container_Activity;

import java.util.Objects;

import org.json.JSONArray;

public class MotherTelecomMainActivty extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawer;
    /**
     * Static and public, so both balance views can be reached without an instance of this
     * activity.
     */
    public static TextView text_view_main_balance, text_view_dmr_balance;
    private View headerView;
    private MyApplication myApplication;
    private TextView user_name, user_email, tv_edit_profile;
    private Fragment fragment;
    private ActionBarDrawerToggle mToggle;
    private TextView tv_toolbar_title;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private BottomNavigationView navigation;
    public JSONArray jsonArrayoperator;

    /**
     * The home fragment is loaded on every creation, so the first tab shown is always home.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_link_main);
        myApplication = MyApplication.getInstance();
        initViews();
        setView();
        loadFragment(new MTHomeFragment());

    }

    @SuppressLint("StringFormatInvalid")
    private void setView() {
        tv_toolbar_title.setText(getString(R.string.home));
        // The DMR balance is hidden only when the stored value equals "false", ignoring case; a
        // missing key returns "" and leaves the view visible.
        if (myApplication.getFromPrefs("separatedmrbalance").equalsIgnoreCase("false")) {
            text_view_dmr_balance.setVisibility(View.GONE);
        }
        // For example, a stored "balance" of 150 shows as "Main", then the Rs string resource,
        // then "150". The DMR line below reads the "main_balance" key.
        text_view_main_balance.setText(String.valueOf("Main " + getString(R.string.Rs) + " " + myApplication.getFromPrefs("balance")));
        text_view_main_balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text_view_dmr_balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text_view_dmr_balance.setText(String.valueOf("DMR " + getString(R.string.Rs) + " " + myApplication.getFromPrefs("main_balance")));

        // The toolbar must be set as the action bar before the drawer toggle is created with it;
        // syncState then draws the drawer indicator in its current state.
        setSupportActionBar(toolbar);

        mToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(mToggle);
        mToggle.syncState();
        // A null tint list keeps the drawer icons in their own colours instead of one tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(MotherTelecomMainActivty.this);
        // Show name and email in the drawer header
        String first_name = myApplication.getFromPrefs("first_name");
        user_name.setText(first_name);
        String email = myApplication.getFromPrefs("email");
        user_email.setText(email);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Opens the same user-details screen as the drawer's profile item.
        tv_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
                intent.putExtra("frag_transfer", "user_details_fragment");
                startActivity(intent);
            }
        });


    }


    /**
     * Refreshes the header and balances when the activity comes back into view, so values saved
     * into preferences while another activity was in front are shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        user_name.setText(myApplication.getFromPrefs("first_name"));
        user_email.setText(myApplication.getFromPrefs("email"));
        text_view_main_balance.setText(String.valueOf("Main " + getString(R.string.Rs) + " " + myApplication.getFromPrefs("balance")));
        text_view_dmr_balance.setText(String.valueOf("DMR " + getString(R.string.Rs) + " " + myApplication.getFromPrefs("main_balance")));
    }

    /**
     * Method does all the task of initialising view objects of layout
     */
    private void initViews() {
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The drawer header is the first header view; name, email and edit-profile views are found
        // inside it, not in the activity layout.
        headerView = navigationView.getHeaderView(0);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        user_name = (TextView) headerView.findViewById(R.id.user_name);
        user_email = (TextView) headerView.findViewById(R.id.user_email);
        tv_edit_profile = (TextView) headerView.findViewById(R.id.tv_edit_profile);
        navigation = (BottomNavigationView) findViewById(R.id.navigationView);
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        text_view_main_balance = (TextView) findViewById(R.id.text_view_main_balance);
        text_view_dmr_balance = (TextView) findViewById(R.id.text_view_dmr_balance);

    }


    /**
     * Syncs the toggle again after state restore, so the indicator matches whether the drawer is
     * open. The null check covers the case where setView has not created the toggle.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mToggle != null) {
            mToggle.syncState();
        }
    }


    /**
     * Home only closes the drawer. Logout clears the shared preferences, opens the login screen
     * and finishes this activity. Each other item opens Container_Activity with the fragment name
     * in "frag_transfer". Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.home) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.profile) {
            Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
            intent.putExtra("frag_transfer", "user_details_fragment");
            startActivity(intent);
        } else if (id == R.id.kyc) {
            Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
            intent.putExtra("frag_transfer", "kyc_update_fragment");
            startActivity(intent);
        } else if (id == R.id.change_password) {
            Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
            intent.putExtra("frag_transfer", "change_password_fragment");
            startActivity(intent);

        } else if (id == R.id.contact_us) {

            Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
            intent.putExtra("frag_transfer", "contact_us_fragment");
            startActivity(intent);
        } else if (id == R.id.about_us) {
            Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
            intent.putExtra("frag_transfer", "about_us_fragment");
            startActivity(intent);

        } else if (id == R.id.share_your_feedback) {
            Intent intent = new Intent(MotherTelecomMainActivty.this, Container_Activity.class);
            intent.putExtra("frag_transfer", "share_feedback_fragment");
            startActivity(intent);

        } else if (id == R.id.logout) {
            Intent intent = new Intent(MotherTelecomMainActivty.this, Login_Activity.class);
            // This preference file has the same name MyApplication uses, so clear removes every
            // saved value, including balances and the remember-me flag; apply writes it in the
            // background.
            SharedPreferences.Editor editor = (Objects.requireNonNull(MotherTelecomMainActivty.this)).getSharedPreferences(
                    "ClareInfotech", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
            startActivity(intent);
            finish();


        }

        // The drawer is looked up again before closing, so it closes after every item, including
        // after logout.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each tap on a known tab sets the toolbar title and loads a new fragment instance, so a tab's
     * fragment state is not kept between visits.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    tv_toolbar_title.setText(getString(R.string.home));
                    fragment = new MTHomeFragment();
                    loadFragment(fragment);
                    return true;
                case R.id.navigation_recharge:
                    tv_toolbar_title.setText(getString(R.string.recharge));
                    fragment = new MTRechargeFragment();
                    loadFragment(fragment);
                    return true;

                case R.id.navigation_more:
                    tv_toolbar_title.setText(getString(R.string.txt_more));
                    fragment = new MTMoreFragment();
                    loadFragment(fragment);
                    return true;
            }
            // Unknown item ids return false, so the bottom bar does not mark them as selected.
            return false;
        }
    };

    /**
     * replace removes whatever fragment is in the container. No back-stack entry is added, so Back
     * does not return to the previous tab.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
    /**
     * True for two seconds after a first Back press, during which a second press exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * An open drawer is closed and the exit flag reset. Otherwise, the first press shows a toast
     * and sets the flag, and a second press within 2000 ms calls the superclass to leave.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            doubleBackToExitPressedOnce = false;
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            doubleBackToExitPressedOnce = true;
            myApplication.showToast(getString(R.string.click_again_to_exit));
            // After 2000 ms the flag is cleared, so a press after that counts as a new first
            // press.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }


    }
}

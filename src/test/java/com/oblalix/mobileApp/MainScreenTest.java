/*
 * Signs in as different users and checks the main screen. That covers the balances, header and
 * lists on the home tab, the recharge and more tile grids that depend on the user, logout from two
 * places, notifications, and the separate tabbed home activity. rows() waits until a list has at
 * least one item, so a list expected to be empty is checked by waiting for its adapter instead.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblalix.mobileApp.activity.HomeActivity;
import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    private static MotherTelecomMainActivty main(String uid, String password) throws Exception {
        return Robolectric.buildActivity(MotherTelecomMainActivty.class, login(uid, password)).setup().get();
    }

    private static int rows(android.app.Activity activity, int id) throws InterruptedException {
        // Returns only once the list has items; on timeout the counting line can fail or return
        // zero.
        settle(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() > 0);
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeTabShowsBalancesHeaderNoticesBannersAndLastTransactions() throws Exception {
        MotherTelecomMainActivty main = main("9000000004", "retail123");
        assertEquals("Main Rs. 1500.00", text(main, R.id.text_view_main_balance));
        assertEquals("DMR Rs. 500.00", text(main, R.id.text_view_dmr_balance));
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertEquals("Ravi", ((TextView) drawer.getHeaderView(0).findViewById(R.id.user_name)).getText().toString());
        assertTrue(text(main, R.id.notices_marquee_text).contains("Recharge services run 24x7"));
        assertEquals("199.00", text(main, R.id.tv_total_commission));
        assertEquals(3, rows(main, R.id.transaction_recyler_view));
        ViewPager banners = main.findViewById(R.id.viewPager);
        // The banners are set up asynchronously, so wait for the adapter before counting pages.
        settle(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        // Blanking the stored balance shows that the refresh button fetches it again rather than
        // keeping the old value.
        MyApplication.getInstance().saveIntoPrefs("balance", "");
        click(main, R.id.fab_home_page);
        settle(() -> pref("balance").equals("1500.00"));
        assertEquals("1500.00", pref("balance"));
    }

    @Test
    public void rechargeTabShowsTheEnabledServicesAndMoreTabTheRolesTiles() throws Exception {
        MotherTelecomMainActivty main = main("9000000004", "retail123");
        BottomNavigationView bar = main.findViewById(R.id.navigationView);
        bar.setSelectedItemId(R.id.navigation_recharge);
        assertEquals("Recharge", text(main, R.id.tv_toolbar_title));
        // This user's recharge grid has 15 service tiles.
        assertEquals(15, rows(main, R.id.grid_recyler_view_recharge));
        MotherTelecomMainActivty withoutJioAndDmr = main("9000000006", "vendor123");
        ((BottomNavigationView) withoutJioAndDmr.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_recharge);
        // The second user's grid has two fewer tiles, 13.
        assertEquals(13, rows(withoutJioAndDmr, R.id.grid_recyler_view_recharge));
        bar.setSelectedItemId(R.id.navigation_more);
        // The more grid depends on the role: 8 tiles here, and 15 for the super dealer below.
        assertEquals(8, rows(main, R.id.grid_recyler_view));
        MotherTelecomMainActivty superDealer = main("9000000001", "super123");
        ((BottomNavigationView) superDealer.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_more);
        assertEquals(15, rows(superDealer, R.id.grid_recyler_view));
    }

    @Test
    public void logoutFromTheDrawerAndFromTheMoreTileClearsTheSession() throws Exception {
        MotherTelecomMainActivty main = main("9000000004", "retail123");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.logout));
        assertEquals(Login_Activity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logging out empties the stored apiToken.
        assertEquals("", pref("apiToken"));

        MotherTelecomMainActivty again = main("9000000004", "retail123");
        ((BottomNavigationView) again.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_more);
        rows(again, R.id.grid_recyler_view);
        RecyclerView tiles = again.findViewById(R.id.grid_recyler_view);
        // Logout is the last tile of the more grid: with 8 tiles it sits at position 7.
        int logout = tiles.getAdapter().getItemCount() - 1;
        tiles.scrollToPosition(logout);
        // The tile may be off screen, so scroll to it and wait until its view holder exists before
        // clicking.
        settle(() -> tiles.findViewHolderForAdapterPosition(logout) != null);
        tiles.findViewHolderForAdapterPosition(logout).itemView.performClick();
        assertEquals(Login_Activity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals("", pref("apiToken"));
    }

    @Test
    public void notificationsListTheUsersAndClearAllEmptiesThem() throws Exception {
        MotherTelecomMainActivty main = main("9000000006", "vendor123");
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_recharge);
        // The notification button appears with the recharge tab's content, so wait for it.
        settle(() -> main.findViewById(R.id.fab_notification) != null);
        click(main, R.id.fab_notification);
        Container_Activity notifications = Robolectric.buildActivity(Container_Activity.class, nextStarted(main)).setup().get();
        // This user starts with one notification.
        assertEquals(1, rows(notifications, R.id.recycler_view_notification));
        click(notifications, R.id.button_clear_all);
        // The clear-all answer comes as a toast.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Notifications cleared", ShadowToast.getTextOfLatestToast());
        // A fresh notifications screen must load an empty list; rows() cannot be used here because
        // it waits for items.
        Container_Activity reopened = Robolectric.buildActivity(Container_Activity.class,
                new Intent().putExtra("frag_transfer", "notification_fragment")).setup().get();
        RecyclerView list = reopened.findViewById(R.id.recycler_view_notification);
        settle(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void homeActivityShowsItsTabsOnceTheOperatorsLoad() throws Exception {
        // Signs in first only for its effect on the stored session; HomeActivity is then started
        // with no intent.
        login("9000000003", "dealer123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The three tabs appear only after the operators load from the backend.
        settle(() -> tabs.getTabCount() == 3);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Deepak", text(home, R.id.text_view_first_name));
        assertFalse(text(home, R.id.text_view_main_balance).isEmpty());
    }
}

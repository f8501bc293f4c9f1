/*
 * Shows one screen picked by the launching intent. The string extra "frag_transfer" is compared,
 * ignoring case, against a chain of fixed names. The matching branch builds a fragment and, for
 * some screens, fills an arguments Bundle from other intent extras or string resources. It then
 * places the fragment in frame_container with a single replace transaction. Several names reuse
 * one fragment class and differ only in a "tag" or "title" argument. Three names also hide the
 * toolbar, and that set is checked again on recreation because that path returns before the chain
 * runs.
 */
package com.oblalix.mobileApp.container;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.oblalix.mobileApp.Fragments.AboutUsFragment;
import com.oblalix.mobileApp.Fragments.AccountFillsFragment;
import com.oblalix.mobileApp.Fragments.AddRemitterFragment;
import com.oblalix.mobileApp.Fragments.AddUserFragment;
import com.oblalix.mobileApp.Fragments.ApplyLoanFragment;
import com.oblalix.mobileApp.Fragments.BankDetailsFragment;
import com.oblalix.mobileApp.Fragments.BarcodeGeneratorFragment;
import com.oblalix.mobileApp.Fragments.CashBackFragment;
import com.oblalix.mobileApp.Fragments.ChangePasswordFragment;
import com.oblalix.mobileApp.Fragments.CommissionFragment;
import com.oblalix.mobileApp.Fragments.ContactUsFragment;
import com.oblalix.mobileApp.Fragments.CreditDebitBalanceFragment;
import com.oblalix.mobileApp.Fragments.DMRHistoryFragment;
import com.oblalix.mobileApp.Fragments.DTHConnectionFragment;
import com.oblalix.mobileApp.Fragments.DTHTollfreeFragment;
import com.oblalix.mobileApp.Fragments.DataCardRechargeFragment;
import com.oblalix.mobileApp.Fragments.DishPaymentRechargeFragment;
import com.oblalix.mobileApp.Fragments.DmrHistory;
import com.oblalix.mobileApp.Fragments.DownlineHistoryFragment;
import com.oblalix.mobileApp.Fragments.DthPlanFragment;
import com.oblalix.mobileApp.Fragments.EditProfileFragment;
import com.oblalix.mobileApp.Fragments.ElectricityPaymentRechargeFragment;
import com.oblalix.mobileApp.Fragments.FeedBackFragment;
import com.oblalix.mobileApp.Fragments.GasPaymentRechargeFragment;
import com.oblalix.mobileApp.Fragments.ImpsBeneficiaryActiveFragment;
import com.oblalix.mobileApp.Fragments.ImpsTransferFragment;
import com.oblalix.mobileApp.Fragments.JioPhoneBookingFragment;
import com.oblalix.mobileApp.Fragments.KYCUpdateFragment;
import com.oblalix.mobileApp.Fragments.LanguageFragment;
import com.oblalix.mobileApp.Fragments.MobilePlanFragment;
import com.oblalix.mobileApp.Fragments.NotificationFragment;
import com.oblalix.mobileApp.Fragments.OtherReportsFragments;
import com.oblalix.mobileApp.Fragments.PanelFragment;
import com.oblalix.mobileApp.Fragments.PayMoneyFragment;
import com.oblalix.mobileApp.Fragments.PaymentRequestFragment;
import com.oblalix.mobileApp.Fragments.PendingFragment;
import com.oblalix.mobileApp.Fragments.PostpaidPaymentRechargeFragment;
import com.oblalix.mobileApp.Fragments.Prepaid_payment_recharge_fragment;
import com.oblalix.mobileApp.Fragments.QueRechargesFragment;
import com.oblalix.mobileApp.Fragments.ROfferFragment;
import com.oblalix.mobileApp.Fragments.RechargeHistory;
import com.oblalix.mobileApp.Fragments.Remitter_validate;
import com.oblalix.mobileApp.Fragments.Remove_Benificiary_Validate_Fragment;
import com.oblalix.mobileApp.Fragments.SettingFragment;
import com.oblalix.mobileApp.Fragments.TodayReport_fragment;
import com.oblalix.mobileApp.Fragments.TransactionSearchFragment;
import com.oblalix.mobileApp.Fragments.UserPaymentRequestFragment;
import com.oblalix.mobileApp.Fragments.UsersListFragment;
import com.oblalix.mobileApp.Fragments.WalletTransactionsFragment;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.LanguageHelper;

import java.util.Objects;

/**
 * Single host activity for many screens. Callers start it with an intent whose "frag_transfer"
 * extra names the screen, plus whatever extras that screen's branch copies into fragment
 * arguments.
 */
public class Container_Activity extends AppCompatActivity {

    /**
     * Screen name read from the launching intent in onCreate and used only there. It stays null if
     * the caller did not put the extra.
     */
    private String fragment_name;
    private FrameLayout frame_container;
    /**
     * Installed as the support action bar in onCreate. Its up arrow is handled in
     * onOptionsItemSelected, and the today report, notification and KYC update screens set it to
     * GONE.
     */
    Toolbar container_toolbar;

    /**
     * Inflates the layout and sets up the action bar before any branch runs, so every branch can
     * rely on container_toolbar and R.id.frame_container existing. It then dispatches on the
     * screen name; the first matching branch wins and the rest are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On recreation after a configuration change the fragment manager restores the screen,
        // so only the toolbar is set up again.
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which search the hierarchy this call inflates;
        // run earlier, they would find nothing.
        setContentView(R.layout.activity_container_);

        frame_container= findViewById(R.id.frame_container );
        container_toolbar = findViewById(R.id.container_toolbar);
        setSupportActionBar(container_toolbar);
        // requireNonNull turns a missing action bar into an immediate NullPointerException here
        // instead of a later failure. The action bar exists because setSupportActionBar was just
        // given the toolbar. Enabling home-as-up shows the arrow whose clicks reach
        // onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Declared once and assigned in most branches; a few branches use a local of the concrete
        // fragment type instead, which the transaction accepts the same way.
        Fragment fragment;
        FragmentTransaction fragmentTransaction;

        // Precondition: the intent must carry this extra. If it is absent, getStringExtra returns
        // null and the first matches or equalsIgnoreCase call below throws NullPointerException. A
        // non-null name that matches no branch leaves the container empty with the toolbar
        // showing.
        fragment_name=getIntent().getStringExtra("frag_transfer");
        // The fragment manager re-adds the fragment that was in frame_container, with its
        // arguments Bundle. Building a new one here would replace that restored instance and lose
        // its saved state.
        if (savedInstanceState != null) {
            // matches requires the whole string to fit one alternative, and (?i) makes it ignore
            // case, mirroring the equalsIgnoreCase tests of the three toolbar-hiding branches. For
            // example, "Notification_Fragment" matches, while "notification_fragment_x" does not.
            // setContentView builds a new toolbar, so the GONE set on first launch is not carried
            // over. A new screen that hides the toolbar must be added both here and in its branch.
            if (fragment_name.matches("(?i)today_report_fragment|notification_fragment|kyc_update_fragment"))
                container_toolbar.setVisibility(View.GONE);
            return;
        }

        // Every branch repeats the same steps: create the fragment, attach arguments if any, then
        // replace whatever is in frame_container and commit. Because equalsIgnoreCase is used,
        // "TODAY_REPORT_FRAGMENT" also selects this branch.
        if (fragment_name.equalsIgnoreCase("today_report_fragment"))
        {
            // Hidden before the fragment is committed. This name is also listed in the recreation
            // check above, so the toolbar stays hidden after a configuration change.
            container_toolbar.setVisibility(View.GONE);
            fragment = new TodayReport_fragment();
            // A fresh transaction per branch; each one carries exactly one replace operation.
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            // replace removes any fragment already in frame_container before adding this one. On a
            // first launch the container is empty, so it acts as a plain add.
            fragmentTransaction.replace(R.id.frame_container,fragment);
            // commit schedules the transaction instead of running it at once, so the fragment is
            // attached after onCreate returns, on the main thread. No branch calls addToBackStack,
            // so back navigation does not return to an empty container.
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("recharge_fragment")){
            // No arguments are attached, so getArguments() inside RechargeHistory returns null for
            // this screen; the same holds for every branch that skips setArguments.
            fragment = new RechargeHistory();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("bank_details_fragment"))
        {
            fragment = new BankDetailsFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("user_details_fragment"))
        {
            // The intent name "user_details_fragment" opens EditProfileFragment; names and classes
            // do not always line up, so search for callers by the string when renaming either.
            fragment = new EditProfileFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("change_password_fragment"))
        {
            fragment = new ChangePasswordFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("contact_us_fragment")){
            fragment = new ContactUsFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("about_us_fragment")){
            fragment = new AboutUsFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("payment_request_fragment"))
        {
            fragment = new PaymentRequestFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("transaction_search_fragment"))
        {
            fragment = new TransactionSearchFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("fund_received_statement_fragment"))
        {
            // Both fund-received names share AccountFillsFragment. They differ only in the "tag"
            // argument: "fund_received_statement" here and "fund_received_statement_dmr" in the
            // next branch. That tag is the only thing telling the two screens apart.
            Bundle args = new Bundle();
            args.putString("tag","fund_received_statement");
            fragment = new AccountFillsFragment();
            // setArguments is called before the transaction commits, because the fragment
            // framework accepts arguments only before the fragment is added. The Bundle is then
            // saved and restored with the fragment.
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("fund_received_statement_dmr_fragment"))
        {
            Bundle args = new Bundle();
            args.putString("tag","fund_received_statement_dmr");
            fragment = new AccountFillsFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("share_feedback_fragment"))
        {
            fragment = new FeedBackFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("text_view_recharge_commissions_fragment"))
        {
            // The intent name "text_view_recharge_commissions_fragment" selects
            // CommissionFragment; callers must send that full string.
            fragment = new CommissionFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("notification_fragment"))
        {
            // Second of the three toolbar-hiding screens; its name also appears in the recreation
            // regex.
            container_toolbar.setVisibility(View.GONE);

            fragment = new NotificationFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("user_payment_request_fragment"))
        {
            fragment = new UserPaymentRequestFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("downline_transaction_history_fragment"))
        {
            fragment = new DownlineHistoryFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("panel_fragment"))
        {
            fragment = new PanelFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("add_user_fragment"))
        {
            fragment = new AddUserFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("retailers_list_fragment"))
        {
            // Three list screens reuse UsersListFragment with tag values "Vendor", "Dealer" and
            // "MDealer". The intent name and the tag differ; for example,
            // "distributor_list_fragment" yields tag "Dealer" and "master_distributor_fragment"
            // yields "MDealer".
            Bundle args = new Bundle();
            args.putString("tag","Vendor");
            fragment = new UsersListFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("distributor_list_fragment"))
        {
            Bundle args = new Bundle();
            args.putString("tag","Dealer");
            fragment = new UsersListFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("master_distributor_fragment"))
        {
            Bundle args = new Bundle();
            args.putString("tag","MDealer");
            fragment = new UsersListFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("credit_debit_fragment"))
        {
            fragment = new CreditDebitBalanceFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("dmr_history"))
        {
            // Two separate names open two separate classes. "dmr_history" opens DmrHistory, while
            // "dmr_history_frgment", spelled exactly so, opens DMRHistoryFragment below. Only case
            // is ignored in the comparison, so callers must use these spellings.
            fragment = new DmrHistory();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("dmr_history_frgment"))
        {
            fragment = new DMRHistoryFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("add_remitter_fragment"))
        {
            // Takes no arguments; anything AddRemitterFragment needs is not passed through this
            // activity.
            fragment = new AddRemitterFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("fragmentImpsTransfer"))
        {
            // Copies six beneficiary extras into the fragment's arguments under the same keys.
            // getStringExtra returns null for an extra the caller did not send, and putString
            // stores that null, so the fragment reads null for it.
            Bundle args = new Bundle();
            args.putString("name", getIntent().getStringExtra("name"));
            args.putString("mobile",getIntent().getStringExtra("mobile"));
            args.putString("bank", getIntent().getStringExtra("bank"));
            args.putString("ifsc", getIntent().getStringExtra("ifsc"));
            args.putString("account", getIntent().getStringExtra("account"));
            args.putString("id", getIntent().getStringExtra("id"));

            fragment = new ImpsTransferFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("fragmentImpsActivate"))
        {
            // Same key set as the transfer branch (name, mobile, bank, ifsc, account and id),
            // passed to ImpsBeneficiaryActiveFragment.
            Bundle args = new Bundle();
            args.putString("name", getIntent().getStringExtra("name"));
            args.putString("mobile",getIntent().getStringExtra("mobile"));
            args.putString("mobile", getIntent().getStringExtra("mobile"));
            args.putString("bank", getIntent().getStringExtra("bank"));
            args.putString("ifsc", getIntent().getStringExtra("ifsc"));
            args.putString("account", getIntent().getStringExtra("account"));
            args.putString("id", getIntent().getStringExtra("id"));

            fragment = new ImpsBeneficiaryActiveFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("r_offer_fragment"))
        {
            // Carries operator and mobile straight from the intent with no checks, so a caller
            // opening r_offer_fragment must supply both or the fragment receives null.
            Bundle args = new Bundle();
            args.putString("operator", getIntent().getStringExtra("operator"));
            args.putString("mobile",getIntent().getStringExtra("mobile"));

            fragment = new ROfferFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if ( fragment_name.equalsIgnoreCase("mobile_plan_fragment")){

            // Plan screens need only the operator. mobile_plan_fragment and dth_plan use different
            // fragment classes but pass the same single argument.
            Bundle args=new Bundle();
            args.putString("operator",getIntent().getStringExtra("operator"));

            fragment= new MobilePlanFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();

        }
        else if ( fragment_name.equalsIgnoreCase("dth_plan")){

            Bundle args=new Bundle();
            args.putString("operator",getIntent().getStringExtra("operator"));

            fragment= new DthPlanFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();

        }
        else if (fragment_name.equalsIgnoreCase("fragmentRemiiterActivate"))
        {
            // The intent key "remt_id" is passed on under the same key together with mobile. This
            // branch uses a local of type Remitter_validate instead of the shared variable.
            Bundle args = new Bundle();
            args.putString("remt_id", getIntent().getStringExtra("remt_id"));
            args.putString("mobile",getIntent().getStringExtra("mobile"));

            Remitter_validate remitter_validate = new Remitter_validate();
            remitter_validate.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,remitter_validate);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("benificiary_delete_validate"))
        {
            // The key is spelled "benificiary_id" on both the intent and the Bundle; a caller
            // using any other spelling delivers null.
            Bundle args = new Bundle();
            args.putString("benificiary_id", getIntent().getStringExtra("benificiary_id"));
            args.putString("mobile",getIntent().getStringExtra("mobile"));

            fragment = new Remove_Benificiary_Validate_Fragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("prepaid_recharge"))
        {
            // Prepaid takes four operator extras. max_length and max_amount are read with
            // getStringExtra, so they must be put on the intent as strings; an extra put as an int
            // reads back here as null.
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));

            fragment = new Prepaid_payment_recharge_fragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("postpaid_recharge"))
        {
            // Postpaid and the bill branches below each copy the same fourteen keys. These are the
            // four operator keys, enable_fetch_bill, mn_label, and two optional fields that each
            // have show, type, constant and label entries. A key added to this set must be added
            // to each of those branches separately.
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));

            fragment = new PostpaidPaymentRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("electricity_payment_recharge"))
        {
            // Same fourteen keys as postpaid, with no title, sent to
            // ElectricityPaymentRechargeFragment.
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));

            fragment = new ElectricityPaymentRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("data_card_recharge"))
        {
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));
            // The data card, broadband and insurance branches build the same fourteen keys and the
            // same DataCardRechargeFragment. Only "title" differs, taken from R.string.data_card,
            // R.string.broadband or R.string.insurance. getString resolves through the context set
            // up in attachBaseContext.
            args.putString("title",getString(R.string.data_card));

            fragment = new DataCardRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("broad_band_recharge"))
        {
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));
            // Worked case: for frag_transfer "Broad_Band_Recharge", the case-insensitive test
            // lands here, and DataCardRechargeFragment receives getString(R.string.broadband) as
            // its title.
            args.putString("title",getString(R.string.broadband));

            fragment = new DataCardRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("insurance_recharge"))
        {
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));
            args.putString("title",getString(R.string.insurance));

            fragment = new DataCardRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("gas_payment_recharge"))
        {
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));
            // Gas, landline and water bills share GasPaymentRechargeFragment in the same way. They
            // are told apart only by the title from R.string.gas_bill, R.string.landline or
            // R.string.water_bill.
            args.putString("title",getString(R.string.gas_bill));

            fragment = new GasPaymentRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("land_line_recharge"))
        {
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));
            args.putString("title",getString(R.string.landline));

            // Landline reuses the gas fragment class; its title is the only argument that differs
            // from the gas branch.
            fragment = new GasPaymentRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("water_bill_pay"))
        {
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));
            args.putString("enable_fetch_bill",getIntent().getStringExtra("enable_fetch_bill"));
            args.putString("mn_label",getIntent().getStringExtra("mn_label"));
            args.putString("show_field1",getIntent().getStringExtra("show_field1"));
            args.putString("type_field1",getIntent().getStringExtra("type_field1"));
            args.putString("show_field2",getIntent().getStringExtra("show_field2"));
            args.putString("type_field2",getIntent().getStringExtra("type_field2"));
            args.putString("constant_field1",getIntent().getStringExtra("constant_field1"));
            args.putString("constant_field2",getIntent().getStringExtra("constant_field2"));
            args.putString("field1_label",getIntent().getStringExtra("field1_label"));
            args.putString("field2_label",getIntent().getStringExtra("field2_label"));
            args.putString("title",getString(R.string.water_bill));

            // Water bill is the third user of GasPaymentRechargeFragment, again distinguished only
            // by its title.
            fragment = new GasPaymentRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("dth_recharge"))
        {
            // DTH recharge sends just the four operator keys, as prepaid does, to
            // DishPaymentRechargeFragment.
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));
            args.putString("max_length",getIntent().getStringExtra("max_length"));
            args.putString("max_amount",getIntent().getStringExtra("max_amount"));

            fragment = new DishPaymentRechargeFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("dth_connection"))
        {
            // A new DTH connection needs only the operator name and code, so the length and amount
            // keys are not passed.
            Bundle args = new Bundle();
            args.putString("op_name",getIntent().getStringExtra("op_name"));
            args.putString("op_code",getIntent().getStringExtra("op_code"));

            fragment = new DTHConnectionFragment();
            fragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("que_recharges_fragment"))
        {

            fragment = new QueRechargesFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("kyc_update_fragment"))
        {
            // Last of the three toolbar-hiding screens listed in the recreation regex.
            container_toolbar.setVisibility(View.GONE);

            fragment = new KYCUpdateFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("reports_fragment"))
        {
            // Uses a local of the concrete type; replace accepts it the same way as the shared
            // variable.
            OtherReportsFragments reportsFragmants = new OtherReportsFragments();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,reportsFragmants);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("dth_tollfree_fragment"))
        {
            fragment = new DTHTollfreeFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("setting_fragment"))
        {
            // Also uses a concrete-type local and attaches no arguments.
            SettingFragment settingFragment = new SettingFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,settingFragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("apply_loan_fragment"))
        {
            fragment = new ApplyLoanFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("wallet_transaction_fragment"))
        {
            fragment = new WalletTransactionsFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("barcode_generator"))
        {
            fragment = new BarcodeGeneratorFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("cash_back_offers"))
        {
            fragment = new CashBackFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("language_change_frgment"))
        {
            // The intent name "language_change_frgment" is spelled this way; only case is ignored,
            // so callers must match the spelling.
            fragment = new LanguageFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }

        else if (fragment_name.equalsIgnoreCase("pay_money_fragment"))
        {
            fragment = new PayMoneyFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("pending_fragment"))
        {
            // Pending, refund and failed lists share PendingFragment. The title argument, from
            // R.string.pending_transactions, R.string.refund_transactions or
            // R.string.failed_transactions, is the only thing separating them.
            Bundle args = new Bundle();
            args.putString("title",getString(R.string.pending_transactions));

            PendingFragment pendingFragment = new PendingFragment();
            pendingFragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,pendingFragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("refund_fragment"))
        {
            // Same class as the pending branch; only the title resource changes.
            Bundle args = new Bundle();
            args.putString("title",getString(R.string.refund_transactions));

            PendingFragment pendingFragment = new PendingFragment();
            pendingFragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,pendingFragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("failed_fragment"))
        {
            Bundle args = new Bundle();
            args.putString("title",getString(R.string.failed_transactions));

            PendingFragment pendingFragment = new PendingFragment();
            pendingFragment.setArguments(args);
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,pendingFragment);
            fragmentTransaction.commit();
        }
        else if (fragment_name.equalsIgnoreCase("jio_phone_fragment"))
        {
            // Last branch. A name that falls past it opens nothing, leaving frame_container empty
            // under a visible toolbar.
            fragment = new JioPhoneBookingFragment();
            fragmentTransaction= getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * android.R.id.home is the id the action bar gives the up arrow enabled in onCreate. Handling
     * it as back sends it down the same path as the system back button. Since no transaction here
     * uses addToBackStack, this finishes the activity unless a hosted fragment has pushed its own
     * entries.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            // Returning true marks the click as consumed; any other item id goes to the superclass
            // unchanged.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The framework calls this before onCreate. Every resource lookup in this activity, including
     * the getString titles above, therefore goes through the context LanguageHelper.onAttach
     * returns rather than newBase itself.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }
}

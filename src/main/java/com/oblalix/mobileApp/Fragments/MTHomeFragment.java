/*
 * Builds the home dashboard screen. When its view is created, it reads cached totals, notices and
 * credentials from the application's preferences. It fills the summary cards and a coloured
 * scrolling notice line, then sends two POST requests through the shared Volley queue: one for
 * banner image URLs that feed an auto-advancing pager, and one for recent transactions that feed a
 * horizontal list. initViews must run first, because it sets the application object, the progress
 * dialog and the slide list that the requests and listeners use. A Timer thread posts a slide
 * advance every three seconds, and the pager's change listener shares currentPage with it.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oblalix.mobileApp.Adapter.LastTransactionAdapter;
import com.oblalix.mobileApp.Adapter.SliderPagerAdapter;
import com.oblalix.mobileApp.Models.LastTransactionModel;
import com.oblalix.mobileApp.Models.SliderUtils;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.model.NoticeModel;
import com.oblalix.mobileApp.utils.Apiclass;
import com.oblalix.mobileApp.utils.LoginClass;
import com.oblalix.mobileApp.utils.WrapContentViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTHomeFragment extends Fragment
{
    private MyApplication myApplication;
    /**
     * Index of the next slide the auto-advance will show; the timer runnable and the page change
     * listener both write it.
     */
    private int currentPage = 0;
    /**
     * Created in onCreateView and cancelled in onDestroyView, so a timer lives exactly as long as
     * its view.
     */
    private Timer swipeTimer;

    private LinearLayout SliderDots;
    private int dotscount;

    private View view;

    /**
     * Replaced with a new empty list by each initViews call; sendRequest appends one entry per
     * banner returned by the server.
     */
    private List<SliderUtils> sliderImg;
    private WrapContentViewPager viewPager;

    private SliderPagerAdapter viewPagerAdapter;

    private TextView tv_total_commission, tv_total_pending, tv_total_refund, tv_total_failed;

    private RecyclerView transaction_recyler_view;
    private CardView card_view_pending, card_view_refund, card_view_failed;
    private LinearLayoutManager layoutManager_transaction;
    private LastTransactionAdapter lastTransactionAdapter;

    private TextView notices_marquee_text;
    private String noticeList, version;
    /**
     * Filled from the "notice_list" preference in initViews, before onCreateView builds the
     * marquee text from it.
     */
    private ArrayList<NoticeModel> noticeArrayList = new ArrayList<>();

    private ImageButton fab_home_page;
    /**
     * Shared by both network requests; each response handler dismisses it, so the first reply to
     * arrive closes it.
     */
    private ProgressDialog dialog;

    public MTHomeFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Keeps the soft keyboard hidden while this screen is shown in the host activity's window.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Inflate the layout for this fragment
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_golink_home, container, false);

        // Must come before sendRequest and every later step, because those read myApplication,
        // dialog, sliderImg and the view fields it assigns.
        initViews();
        sendRequest();

        try {
            // Looks up the installed package by its literal name. If the lookup fails, version
            // stays null and is passed to the login refresh as null.
            version = Objects.requireNonNull(getActivity().getPackageManager()).getPackageInfo("com.oblalix.mobileApp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The four totals come from preferences cached earlier, so they show the last stored
        // values rather than anything fetched here.
        tv_total_commission.setText(myApplication.getFromPrefs("totalsuccess"));
        tv_total_pending.setText(myApplication.getFromPrefs("totalpending"));
        tv_total_refund.setText(myApplication.getFromPrefs("totalrefund"));
        tv_total_failed.setText(myApplication.getFromPrefs("totalfailed"));

        fab_home_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Sends a login request in "refresh" mode, using the stored credentials and the
                // current Firebase token.
                new LoginClass(getActivity(), myApplication.getFromPrefs("ip"),
                        myApplication.getFromPrefs("password"),
                        myApplication.getFromPrefs("mobile_no"),
                        FirebaseInstanceId.getInstance().getToken(), "json", version, "refresh").loginRequestApi();

                // Writes straight into static text views on the main activity, using the "balance"
                // and "main_balance" preferences as read at click time.
                MotherTelecomMainActivty.text_view_main_balance.setText(String.valueOf("Main " + getString(R.string.Rs) + " " + myApplication.getFromPrefs("balance")));
                MotherTelecomMainActivty.text_view_main_balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                MotherTelecomMainActivty.text_view_dmr_balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                MotherTelecomMainActivty.text_view_dmr_balance.setText(String.valueOf("DMR " + getString(R.string.Rs) + " " + myApplication.getFromPrefs("main_balance")));
            }
        });

        card_view_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The three cards open the same container activity; only the "frag_transfer" extra
                // tells it which transaction list to show.
                Intent i = new Intent(getActivity(), Container_Activity.class);
                i.putExtra("frag_transfer","pending_fragment");
                startActivity(i);
            }
        });

        card_view_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), Container_Activity.class);
                i.putExtra("frag_transfer","refund_fragment");
                startActivity(i);
            }
        });

        card_view_failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), Container_Activity.class);
                i.putExtra("frag_transfer","failed_fragment");
                startActivity(i);
            }
        });


        // With no parsed notices, the marquee view is removed from the layout instead of showing
        // empty text.
        if (noticeArrayList != null && noticeArrayList.size() > 0)
        {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            for (NoticeModel noticeModel : noticeArrayList)
            {
                // Each type code picks a colour: "0" blue, "1" green, "2" red, "3" yellow. Any
                // other code, including the empty string that optString gives for a missing field,
                // adds nothing to the marquee.
                if (noticeModel.getType().equalsIgnoreCase("0"))
                {
                    // Four trailing spaces keep neighbouring notices apart in the single scrolling
                    // line.
                    SpannableString text = new SpannableString(noticeModel.getMessage() + "    ");
                    text.setSpan(new ForegroundColorSpan(Color.BLUE), 0, text.length(), 0);
                    spannableStringBuilder.append(text);
                }
                else if (noticeModel.getType().equalsIgnoreCase("1"))
                {
                    SpannableString text = new SpannableString(noticeModel.getMessage() + "    ");
                    text.setSpan(new ForegroundColorSpan(Color.GREEN), 0, text.length(), 0);
                    spannableStringBuilder.append(text);
                }
                else if (noticeModel.getType().equalsIgnoreCase("2"))
                {
                    SpannableString text = new SpannableString(noticeModel.getMessage() + "    ");
                    text.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), 0);
                    spannableStringBuilder.append(text);
                }
                else if (noticeModel.getType().equalsIgnoreCase("3"))
                {
                    SpannableString text = new SpannableString(noticeModel.getMessage() + "    ");
                    text.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, text.length(), 0);
                    spannableStringBuilder.append(text);
                }

            }

            notices_marquee_text.setText(spannableStringBuilder);
            // A TextView using marquee ellipsizing only scrolls while it is selected.
            notices_marquee_text.setSelected(true);
        }
        else
        {
            notices_marquee_text.setVisibility(View.GONE);
        }


        // The Handler is created on the main thread here, so Update runs on the UI thread even
        // though the Timer fires on its own background thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run()
            {
                // Wraps to the first slide after the last one. With 3 slides and currentPage 3, it
                // resets to 0, shows slide 0, and leaves currentPage at 1. With no slides, size 0
                // equals currentPage 0 and item 0 is requested.
                if (currentPage == sliderImg.size())
                {
                    currentPage = 0;
                }
                // Post-increment shows the current index, then moves currentPage on to the next
                // slide.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // First advance after 1000 ms, then one every 3000 ms until the timer is cancelled.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                handler.post(Update);
            }
        }, 1000, 3000);

        // Runs after the timer setup, so the dialog shown by sendRequest is shown again here for
        // the second request.
        getLastTenTransaction();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Keeps currentPage on the page after the one in view, also after manual swipes,
                // so auto-advance carries on from the page the user left rather than jumping back.
                currentPage = position + 1;
            }

            @Override
            public void onPageSelected(int position) {
                // A selected page at position 2 sets currentPage to 3, so the next tick either
                // wraps or moves on from the page now in view.
                currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer from scheduling further slide advances once the view that holds the
        // pager is gone.
        swipeTimer.cancel();
    }

    private void initViews()
    {
        myApplication = MyApplication.getInstance();

        // Holds the notice list as JSON text. If it does not parse as a JSON array, the exception
        // is caught and noticeArrayList stays empty, which hides the marquee.
        noticeList = myApplication.getFromPrefs("notice_list");

        try {
            JSONArray noticeListArray = new JSONArray(noticeList);
            // Clearing first keeps the list from duplicating notices when the view is recreated
            // and the same preference is read again.
            noticeArrayList.clear();
            for(int i = 0;i<noticeListArray.length();i++){
                JSONObject jsonObject = noticeListArray.getJSONObject(i);
                // optString yields an empty string for a missing "message" or "type", so every
                // array entry becomes a notice even when its fields are absent.
                noticeArrayList.add(new NoticeModel(jsonObject.optString("message"),jsonObject.optString("type")));
            }

            Log.e("notices_array",noticeArrayList.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);

        sliderImg = new ArrayList<>();

        // notices string value
        notices_marquee_text = view.findViewById(R.id.notices_marquee_text);

        viewPager = view.findViewById(R.id.viewPager);
        SliderDots = (LinearLayout) view.findViewById(R.id.SliderDots);

        card_view_pending = view.findViewById(R.id.card_view_pending);
        card_view_refund = view.findViewById(R.id.card_view_refund);
        card_view_failed = view.findViewById(R.id.card_view_failed);
        tv_total_commission = view.findViewById(R.id.tv_total_commission);
        tv_total_pending = view.findViewById(R.id.tv_total_pending);
        tv_total_refund = view.findViewById(R.id.tv_total_refund);
        tv_total_failed = view.findViewById(R.id.tv_total_failed);
        transaction_recyler_view = view.findViewById(R.id.transaction_recyler_view);
        fab_home_page = view.findViewById(R.id.fab_home_page);
    }


    /**
     * Posts the stored API token and format to the last-transactions endpoint. Gson parses the
     * reply as a list of LastTransactionModel, which is shown in a horizontal RecyclerView.
     */
    private void getLastTenTransaction()
    {
        // Shown before the request is queued; both the success and error listeners dismiss it.
        dialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, Apiclass.LAST_TEN_TRANSACTIONS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response)
            {
                Log.d("response_lasttrans", response);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (response != null)
                {
                    try
                    {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<LastTransactionModel>>(){}.getType();

                        // Gson returns null for an empty body, and a non-list body throws
                        // JsonSyntaxException, which is caught below. In either case the
                        // RecyclerView keeps whatever adapter it had.
                        ArrayList<LastTransactionModel> countList = gson.fromJson(response, listType);

                        if (countList != null && countList.size() > 0)
                        {
                            // A fresh horizontal layout manager and adapter are built on every
                            // successful, non-empty reply rather than reusing the old ones.
                            layoutManager_transaction = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                            lastTransactionAdapter = new LastTransactionAdapter(getActivity(), countList);

                            transaction_recyler_view.setLayoutManager(layoutManager_transaction);
                            transaction_recyler_view.setAdapter(lastTransactionAdapter);
                        }
                    }
                    catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.d("err_lasttrans", String.valueOf(error));
                dialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the POST body, so the token is read from
                // preferences at send time.
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");

                return params;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(strReq);
    }


    /**
     * Fetches banner URLs and appends one SliderUtils per array entry to sliderImg. It then either
     * attaches a pager adapter or hides the pager when nothing came back.
     */
    public void sendRequest()
    {
        dialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, Apiclass.GET_SLIDER_IMAGES, new Response.Listener<String>() {

            @Override
            public void onResponse(String response)
            {
                Log.d("response_login", response);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    // A reply that is not a JSON array throws here, skipping both the adapter
                    // setup and the hiding of the pager.
                    JSONArray sliderArray = new JSONArray(response);

                    for (int i = 0; i < sliderArray.length(); i++) {

                        SliderUtils sliderUtils = new SliderUtils();

                        try {
                            // A missing "bannerurl" is caught per entry, so that slide is still
                            // added without its URL being set.
                            sliderUtils.setSliderImageUrl(sliderArray.getJSONObject(i).getString("bannerurl"));
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                        sliderImg.add(sliderUtils);
                    }

                    // Only checked after the whole array is read, so the adapter receives every
                    // slide at once.
                    if (sliderImg.size() > 0)
                    {
                        viewPagerAdapter = new SliderPagerAdapter(sliderImg, getActivity());
                        viewPager.setAdapter(viewPagerAdapter);
                    }
                    else
                    {
                        // The auto-advance timer keeps running; with an empty list it just asks
                        // for item 0 each tick.
                        viewPager.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Only logs the error; the request is not retried.
                Log.d("err_login", String.valueOf(error));
            }
        }) {

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");

                return params;
            }
        };
        // Uses the same application-wide request queue as getLastTenTransaction, so the two
        // requests may complete in either order.
        MyApplication.getInstance().getRequestQueue().add(strReq);
    }
}

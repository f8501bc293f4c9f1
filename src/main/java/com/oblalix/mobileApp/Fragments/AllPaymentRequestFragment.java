/*
 * Lists the user's payment requests from a server, filters them from a search box in the options
 * menu, and deletes one after the user confirms. onCreateView posts the API token to the list
 * endpoint. The JSON array reply is turned into models that refill allPaymentRequestList, and
 * setView attaches a new adapter over that list. The search listener filters the same list and
 * hands the matches to the adapter, so filtering only works once a reply has arrived. The fragment
 * passes itself to the adapter, and the public showDialog leads to deletePaymentRequest, which
 * shows a toast and navigates back on success.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.Adapter.AllPaymentRequestAdapter;
import com.oblalix.mobileApp.Models.AllPaymentRequestModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AllPaymentRequestFragment extends Fragment {

    /**
     * Inflated root, kept so initView can look up child views after onCreateView has inflated it.
     */
    private View view;
    private MyApplication myApplication;
    /**
     * Shared by both requests. Each request replaces it with a new ProgressDialog, and the
     * listeners read the field when they run, not when the request was built.
     */
    private ProgressDialog dialog;
    private RecyclerView recycler_view_all_payment_request;
    private AllPaymentRequestAdapter all_payment_request_adapter;
    private LinearLayoutManager layoutManager_all_payment_request;
    /**
     * Unfiltered rows from the last parsed reply. The search listener always filters this list,
     * never the adapter's current contents.
     */
    ArrayList<AllPaymentRequestModel> allPaymentRequestList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_all_payment_request, container, false);
        // Without this the fragment's onCreateOptionsMenu is not called, and the search box never
        // appears.
        setHasOptionsMenu(true);
        myApplication = MyApplication.getInstance();
        initView();
        // The fetch starts on every view creation. Its response replaces allPaymentRequestList.
        getAllPaymentDetails();
        return view;
    }

    private void initView() {
        recycler_view_all_payment_request = view.findViewById(R.id.recycler_view_all_payment_request);
    }


    /**
     * Shows a blocking progress dialog, then queues an asynchronous POST. Both the success and
     * error listeners close the dialog, and only a parseable reply changes the list and the
     * screen.
     */
    private void getAllPaymentDetails() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the dialog stays up until one of the listeners dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, Apiclass.All_PAYMENT_REQUEST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response_login", response);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    if (response != null) {
                        // The body must be a top-level JSON array. If it is an object or
                        // malformed, a JSONException is thrown here, before the clear, so the old
                        // list and screen stay as they were. A failure inside the loop leaves the
                        // list cleared and partly refilled, and setView is not called.
                        JSONArray loginDetails = new JSONArray(response);
                        allPaymentRequestList.clear();
                        for (int cnt = 0; cnt < loginDetails.length(); cnt++) {
                            JSONObject jObject = loginDetails.getJSONObject(cnt);

                            // optString gives an empty string for a missing key instead of
                            // throwing, so a row with absent fields is still added.
                            AllPaymentRequestModel model = new AllPaymentRequestModel(
                                    jObject.optString("prid"),
                                    jObject.optString("amt"),
                                    jObject.optString("paymentmode"),
                                    jObject.optString("paymentmodeid"),
                                    jObject.optString("paymentinfo"),
                                    jObject.optString("timestamp"),
                                    jObject.optString("type"),
                                    jObject.optString("wallettype"),
                                    jObject.optString("status"),
                                    jObject.optString("slip"));
                            allPaymentRequestList.add(model);
                        }
                        // Builds a fresh adapter on each reply over the same list object, so the
                        // adapter and the search filter see identical rows.
                        setView(allPaymentRequestList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("err_login", String.valueOf(error));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {

            // Volley calls this when building the request, and form-encodes the map as the POST
            // body. Only the key names are logged, not the token.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                Log.d("params_login", String.valueOf(params.keySet()));
                return params;
            }
        };
        // Queued on the application-wide Volley queue. Volley delivers both listeners on the main
        // thread, so they can touch views directly.
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items added by the activity or other fragments before the search menu is
        // inflated, so only the search action shows.
        menu.clear();
        inflater.inflate(R.menu.search_option_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Built with the action bar's themed context so the box matches the toolbar. It throws if
        // the activity is not a Container_Activity with a support action bar.
        SearchView searchView = new SearchView(Objects.requireNonNull(((Container_Activity) Objects.requireNonNull(getActivity())).getSupportActionBar()).getThemedContext());
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        MenuItemCompat.setActionView(item, searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Returns false while no rows are loaded, leaving the query to the SearchView's
                // default handling. An empty query matches every row, because any string contains
                // "". For example, typing "Pending" becomes "pending" and keeps rows whose status
                // is "PENDING".
                if (allPaymentRequestList != null && allPaymentRequestList.size() > 0) {
                    final String text = newText.toLowerCase();
                    ArrayList<AllPaymentRequestModel> filteredList = new ArrayList<>();
                    for (AllPaymentRequestModel m : allPaymentRequestList) {
                        final String amount = m.getAmt().toLowerCase();
                        final String payment_mode = m.getPaymentmode().toLowerCase();
                        final String payment_info = m.getPaymentinfo().toLowerCase();
                        final String type = m.getType().toLowerCase();
                        final String wallet_type = m.getWallettype().toLowerCase();
                        final String status = m.getStatus().toLowerCase();
                        if (amount.contains(text) || payment_mode.contains(text)
                                || payment_info.contains(text) || type.contains(text)
                                || wallet_type.contains(text) || status.contains(text)) {
                            filteredList.add(m);
                        }
                    }
                    // The filtered list is a new object, and allPaymentRequestList is untouched,
                    // so clearing the query brings back every row.
                    all_payment_request_adapter.setFilter(filteredList);
                    return true;
                }
                return false;
            }

            public boolean onQueryTextSubmit(String arg0) {
                // Submitting does nothing extra, since filtering already happens on each
                // keystroke.
                return false;
            }
        });
    }

    /**
     * The parameter shadows the field, but the only caller passes the field itself.
     */
    private void setView(ArrayList<AllPaymentRequestModel> allPaymentRequestList) {
        layoutManager_all_payment_request = new LinearLayoutManager(getActivity());
        all_payment_request_adapter = new AllPaymentRequestAdapter(getActivity(), allPaymentRequestList, this);
        recycler_view_all_payment_request.setLayoutManager(layoutManager_all_payment_request);
        recycler_view_all_payment_request.setAdapter(all_payment_request_adapter);
    }

    /**
     * Asks for confirmation before deleting. The "No" button just closes the dialog, and the
     * request with this prid is sent only from "Yes".
     */
    public void showDialog(final String prid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are You Sure! You Want to Delete");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                deletePaymentRequest(prid);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the token and prid to the delete endpoint behind the shared progress dialog. The list
     * is not refreshed here.
     */
    private void deletePaymentRequest(final String prid) {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, Apiclass.DELETE_PAYMENT_REQUEST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response_login", response);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    if (response != null) {
                        JSONObject loginDetails = new JSONObject(response);
                        // The comparison ignores case. Any other statuscode, or a missing one,
                        // which optString turns into "", leaves the screen open with no message.
                        if (loginDetails.optString("statuscode").equalsIgnoreCase("SUCCESS")) {
                            myApplication.showToast(getString(R.string.payment_request_deleted_succcessfull));
                            // Leaves this screen instead of re-fetching, so the deleted row is
                            // never removed from the list shown here.
                            Objects.requireNonNull(getActivity()).onBackPressed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("err_login", String.valueOf(error));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                params.put("prid", prid);
                Log.d("params_login", String.valueOf(params.keySet()));
                return params;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(request);
    }
}

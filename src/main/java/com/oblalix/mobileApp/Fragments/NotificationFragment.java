/*
 * Shows the user's notifications in a list and lets them clear all of them, with both actions sent
 * as form-encoded POST requests through the app-wide Volley queue. onCreateView inflates the
 * layout, looks up the views and starts the fetch at once, then wires the back and clear-all
 * buttons. Each request shows a non-cancelable progress dialog that its success or error callback
 * dismisses, and both requests send the stored apiToken with format=json. The fetched JSON array
 * becomes NotificationModel rows for a new adapter, and a successful clear shows a toast and
 * leaves the screen through the activity's back handling.
 */
package com.oblalix.mobileApp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.Adapter.NotificationAdapter;
import com.oblalix.mobileApp.Models.NotificationModel;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.utils.Apiclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    private View view;
    private Button button_clear_all;
    private MyApplication myApplication;
    private NotificationAdapter notification_adapter;
    private ImageButton image_back_notification;
    /**
     * Each request method assigns a fresh dialog here, and the callbacks read this field when they
     * run, so they dismiss the most recently created dialog.
     */
    private ProgressDialog dialog;
    private RecyclerView recyler_view_notification;
    private LinearLayoutManager layoutManager_notification;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification, container, false);
        myApplication = MyApplication.getInstance();
        recyler_view_notification = view.findViewById(R.id.recycler_view_notification);
        image_back_notification = view.findViewById(R.id.image_back_notification);
        button_clear_all = view.findViewById(R.id.button_clear_all);
        // The fetch starts before the listeners are set, and the list is filled later from the
        // response callback, so the RecyclerView has no adapter until a response arrives.
        getNotifications();
        image_back_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen through the host activity's back handling; requireNonNull
                // throws if the fragment is no longer attached.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

        button_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllNotifications();
            }
        });
        return view;
    }

    /**
     * Asks the server to delete every notification for the stored token; nothing in the list is
     * removed locally, because on success the screen is closed instead of refreshed.
     */
    private void clearAllNotifications() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();
        // Initialize a new StringRequest
        StringRequest postRequest = new StringRequest(Request.Method.POST, Apiclass.CLEAR_NOTIFICATION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response_login", response);
                        // The dialog is dismissed before parsing, so it goes away whether or not
                        // the body is valid JSON.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        JSONObject jsonObject;
                        try {
                            if (response != null) {
                                jsonObject = new JSONObject(response);
                                // optString returns an empty string for a missing key, so a body
                                // without statuscode counts as not SUCCESS and nothing further
                                // happens.
                                String statuscode = jsonObject.optString("statuscode");
                                if (statuscode.equalsIgnoreCase("SUCCESS")) {
                                    myApplication.showToast(getString(R.string.notifications_clear));
                                    Objects.requireNonNull(getActivity()).onBackPressed();
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object is only logged; the dialog is
                            // already gone and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("err_login", String.valueOf(error));
                        // On a network or server error the dialog is dismissed but no message is
                        // shown, and the screen stays open.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                return params;
            }
        };
        // add it to the RequestQueue
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        queue.add(postRequest);
    }

    /**
     * Loads the notification list from the server and installs a new adapter holding the parsed
     * rows.
     */
    private void getNotifications() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();
        // Initialize a new StringRequest
        StringRequest postRequest = new StringRequest(Request.Method.POST, Apiclass.NOTIFICATION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response_login", response);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        JSONArray jsonArray = null;
                        try {
                            if (response != null) {
                                // The body must be a top-level JSON array; an object body throws
                                // JSONException here and the RecyclerView keeps whatever adapter
                                // it had.
                                jsonArray = new JSONArray(response);
                                ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<>();
                                // Each element must be a JSON object, and fields missing from it
                                // become empty strings through optString. Example:
                                // [{"id":"7","message":"Hi"}] gives one model with id "7", message
                                // "Hi", and empty timestamp and opname.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    NotificationModel model = new NotificationModel(jsonObject.optString("id"),
                                            jsonObject.optString("message"),
                                            jsonObject.optString("timestamp"),
                                            jsonObject.optString("opname"));
                                    notificationModelArrayList.add(model);
                                }
                                // A new layout manager and adapter are attached on every
                                // successful parse; an empty array still installs an adapter with
                                // zero rows.
                                layoutManager_notification = new LinearLayoutManager(getActivity());
                                notification_adapter = new NotificationAdapter(getActivity(), notificationModelArrayList);
                                recyler_view_notification.setLayoutManager(layoutManager_notification);
                                recyler_view_notification.setAdapter(notification_adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("err_login", String.valueOf(error));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiToken", myApplication.getFromPrefs("apiToken"));
                params.put("format", "json");
                return params;
            }
        };
        // add it to the RequestQueue
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        queue.add(postRequest);
    }
}

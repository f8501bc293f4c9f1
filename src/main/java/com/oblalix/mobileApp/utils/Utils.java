/*
 * Wraps the app's message dialogs and its backend calls. post() and get() both go through send(),
 * which shows a progress dialog the user cannot cancel and queues a Volley StringRequest on the
 * application's shared queue. Whatever the outcome, send() dismisses that dialog first, then hands
 * the body to the caller's Answer or shows the generic error dialog. post() first adds the stored
 * apiToken and format=json to the caller's form, so every POST carries the session.
 */
package com.oblalix.mobileApp.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.MyApplication;

import java.util.Map;

import org.json.JSONException;

public class Utils {

    /** What a screen does with the backend's answer. */
    public interface Answer {
        /**
         * Runs on the main thread with the raw body; throwing JSONException makes send() show the
         * generic error dialog instead of crashing.
         */
        void onAnswer(String response) throws JSONException;
    }

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * image is a drawable resource id; the No button is hidden, so the dialog has a single OK
     * button that only dismisses it.
     */
    public static void showDynamicSuccessErrorDialog(Context context, String title, String message, int image) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.attention_dialog);
        ((ImageView) dialog.findViewById(R.id.image_view_error)).setImageResource(image);
        ((TextView) dialog.findViewById(R.id.text_view_error)).setText(title);
        ((TextView) dialog.findViewById(R.id.text_view_message)).setText(message);
        dialog.findViewById(R.id.button_no).setVisibility(View.GONE);
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the form with the signed-in user's apiToken and format=json behind a progress dialog;
     * an unreadable answer or a failed request shows "Something went wrong".
     */
    public static void post(Context context, String url, Map<String, String> params, Answer answer) {
        // Writes into the caller's map, so params must be a mutable, non-null map; any apiToken or
        // format key already in it is overwritten.
        params.put("apiToken", MyApplication.getInstance().getFromPrefs("apiToken"));
        params.put("format", "json");
        send(context, Request.Method.POST, url, params, answer);
    }

    /** Gets a URL that carries its own query, as post() does otherwise. */
    public static void get(Context context, String url, Answer answer) {
        send(context, Request.Method.GET, url, null, answer);
    }

    private static void send(final Context context, int method, String url, final Map<String, String> params, final Answer answer) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        // The user cannot dismiss it while waiting; both listeners dismiss it before doing
        // anything else, so it never outlives the request.
        dialog.setCancelable(false);
        dialog.show();
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    // Only JSONException is turned into the error dialog here.
                    answer.onAnswer(response);
                } catch (JSONException e) {
                    showDialog(context, context.getString(R.string.something_went_wrong));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                showDialog(context, context.getString(R.string.something_went_wrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // A 20000 ms timeout, zero retries and a backoff multiplier of 1.0: each request is sent
        // once, and the error dialog appears after about twenty seconds without an answer.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        MyApplication.getInstance().getRequestQueue().add(request);
    }
}

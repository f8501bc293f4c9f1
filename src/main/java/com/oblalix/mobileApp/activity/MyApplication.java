/*
 * Holds the app-wide singleton, stored in onCreate and returned by getInstance and getContext,
 * which return null until then. It creates one Volley request queue on first use and shows short
 * toasts. It also wraps one private shared-preferences file with typed save and read helpers,
 * whose defaults for a missing key are "", -1 and false.
 */
package com.oblalix.mobileApp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.oblalix.mobileApp.utils.LanguageHelper;

/**
 * The type My application.
 */
public class MyApplication extends Application {
    /**
     * The constant TAG.
     */
    public static final String TAG = "MyApplication";

    /**
     * Created only on the first getRequestQueue call, from the application context.
     */
    private RequestQueue mRequestQueue;

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Wraps the base context with the language LanguageHelper reports for it, before the
     * application uses it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.onAttach(base, LanguageHelper.getLanguage(base)));
    }
    /**
     * Gets context.
     *
     * @return the context
     */
    public static MyApplication getContext() {
        return mInstance;
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /** The one request queue that every request of the app goes through. */
    public synchronized RequestQueue getRequestQueue() {
        // Synchronized, so concurrent first calls still create only one queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Show short toast.
     *
     * @param message the message
     */
    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
    }

    public void showToastAtCenter(Activity activity, String message) {
        Toast toast = Toast.makeText(activity, message,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
    /**
     * Each save uses commit, which writes synchronously and returns only after the value is
     * stored.
     */
    public void saveIntoPrefs(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(
                "ClareInfotech", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void saveIntoPrefs(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(
                "ClareInfotech", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveIntoPrefs(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(
                "ClareInfotech", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key returns an empty string, so callers cannot tell a missing key from a stored
     * empty value.
     */
    public String getFromPrefs(String key) {
        SharedPreferences prefs = getSharedPreferences("ClareInfotech",
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
    public int getIntFromPrefs(String key) {
        SharedPreferences prefs = getSharedPreferences("ClareInfotech",
                Context.MODE_PRIVATE);
        // A missing key returns -1, which cannot be told apart from a stored -1.
        return prefs.getInt(key, -1);
    }

    public boolean getBooleanFromPrefs(String key) {
        SharedPreferences prefs = getSharedPreferences("ClareInfotech",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }
}

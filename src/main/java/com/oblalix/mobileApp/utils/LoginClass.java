/*
 * Sends a login POST with the caller's credentials and, on a SUCCESS or LOGINOTP reply, copies the
 * user's profile, balances, permission and service flags, notices and last-recharge details into
 * app preferences. The caller builds an instance with the credentials and a path tag, then calls
 * loginRequestApi. The path decides whether a progress dialog appears and which screen follows.
 * Parsed values land in instance fields inside the Volley response callback, and
 * saveIntoPreference reads those fields plus the kept JSON object, so it can only run after
 * parsing.
 */
package com.oblalix.mobileApp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.activity.MyApplication;
import com.oblalix.mobileApp.activity.OTPActivity;
import com.oblalix.mobileApp.activity.SplashScreen;
import com.oblalix.mobileApp.model.NoticeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds both the request inputs and the fields of the last parsed reply. Running a
 * second login on the same instance overwrites the earlier reply's values.
 */
public class LoginClass {

    /**
     * Used for the progress dialog, error dialogs and starting activities. For the login and
     * splash paths it is also cast to the matching activity so that activity can be finished.
     */
    private Context context;
    private ProgressDialog dialog;
    /**
     * ip through path are request inputs fixed by the constructor. The remaining fields are filled
     * from the reply only when statuscode is SUCCESS or LOGINOTP.
     */
    private String ip, pwd, uid, firebaseId, format,version, path,
            status_otp,balance,dmrbalance,email,providername,mn,timestamp,amt,status_recharge;

    /**
     * Copied verbatim as strings from the reply. From the downline package values onward they are
     * read with getString, so a missing key aborts the whole reply.
     */
    private String lastlogin,allowaddbalance,allowreversebalance,allowrequestpayment,downlinemasterdistpackage,downlinedistributorpackage,
            downlineretailerpackage,separatedmrbalance,mainwalletname,dmrwalletname;
    /**
     * Service toggles are kept exactly as the server's strings, without being parsed to booleans,
     * and written to preferences unchanged.
     */
    private String enablemobile,enablepostpaid,enabledth,enableelectricity,enablegas,enableinstantpaydmr,enableinsurance,enablelandline,
            enablebroadband,enablemplan,enablewaterbill,enablejiophonebooking;
    private String outletname,saletarget,remainingtarget,totalsuccess,totalpending,totalfailed,totalrefund;
    /**
     * Holds the most recently parsed reply. saveIntoPreference reads apiToken from it, so it must
     * be assigned before that method runs.
     */
    private JSONObject jsonObject;

    private ArrayList<NoticeModel> noticeList = new ArrayList<>();
    private MyApplication myApplication;
    private String dob,firstname,lastName,lastactivity,role;

    /**
     * The path is matched case-insensitively against "home_fragment", "login_activity" and
     * "splash". With the last two, the context must be that exact activity or the cast before
     * finish throws ClassCastException.
     */
    public LoginClass(Context context, String ip, String pwd, String uid, String firebaseId, String format,
                      String version, String path) {
        myApplication = MyApplication.getInstance();
        this.context = context;
        this.ip = ip;
        this.pwd = pwd;

        this.firebaseId = firebaseId;
        this.uid = uid;
        this.format = format;
        this.version = version;
        this.path = path;
    }

    /**
     * Only enqueues the request and returns at once. All parsing, saving, navigation and error
     * dialogs happen later in the Volley callbacks.
     */
    public void loginRequestApi() {

        // The dialog is built even for the home_fragment path so both callbacks can call isShowing
        // without a null check. There it is never shown, so isShowing stays false.
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));

        // A background refresh from the home screen runs without a progress dialog
        if (path.equalsIgnoreCase("home_fragment")) {
            Log.d("response_login", "home_fragment");
        } else {
            dialog.show();
        }


        StringRequest strRequest = new StringRequest(Request.Method.POST, Apiclass.Login,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("response_login", "response received");
                        // Guarded because the dialog is hidden on the home_fragment path and
                        // dismiss is only needed when it was shown.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A null body skips all handling; the dialog has already been dismissed
                        // above.
                        if (response != null) {
                            try {

                                jsonObject = new JSONObject(response);

                                // optString gives an empty string when statuscode is missing. That
                                // matches none of the three codes below, so such a reply is
                                // silently ignored.
                                String statuscode = jsonObject.optString("statuscode");

                                if (statuscode.equalsIgnoreCase("SUCCESS")) {
                                    // The first fields use optString and become empty strings when
                                    // absent. From downlinemasterdistpackage on, getString throws
                                    // JSONException on a missing key, which skips saving and
                                    // navigation and lands in the catch below.
                                    status_otp = jsonObject.optString("status");
                                    balance = jsonObject.optString("balance");
                                    dmrbalance = jsonObject.optString("dmrbalance");
                                    lastlogin = jsonObject.optString("lastlogin");
                                    lastactivity = jsonObject.optString("lastactivity");
                                    email = jsonObject.optString("email");
                                    firstname = jsonObject.optString("firstname");
                                    lastName = jsonObject.optString("lastname");
                                    dob = jsonObject.optString("dob");
                                    role = jsonObject.optString("role");
                                    allowaddbalance = jsonObject.optString("allowaddbalance");
                                    allowreversebalance = jsonObject.optString("allowreversebalance");
                                    allowrequestpayment = jsonObject.optString("allowrequestpayment");
                                    downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                                    downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                                    downlineretailerpackage = jsonObject.getString("downlineretailerpackage");
                                    separatedmrbalance = jsonObject.getString("separatedmrbalance");
                                    mainwalletname = jsonObject.getString("mainwalletname");
                                    dmrwalletname = jsonObject.getString("dmrwalletname");
                                    enablemobile = jsonObject.getString("enablemobile");
                                    enabledth = jsonObject.getString("enabledth");
                                    enablepostpaid = jsonObject.getString("enablepostpaid");
                                    enableelectricity = jsonObject.getString("enableelectricity");
                                    enablegas = jsonObject.getString("enablegas");
                                    enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                                    enableinsurance = jsonObject.getString("enableinsurance");
                                    enablelandline = jsonObject.getString("enablelandline");
                                    enablebroadband = jsonObject.getString("enablebroadband");
                                    enablemplan = jsonObject.getString("enablemplan");
                                    outletname = jsonObject.getString("outletname");
                                    saletarget = jsonObject.getString("saletarget");
                                    remainingtarget = jsonObject.getString("remainingtarget");
                                    totalsuccess = jsonObject.getString("totalsuccess");
                                    totalfailed = jsonObject.getString("totalfailed");
                                    totalpending = jsonObject.getString("totalpending");
                                    totalrefund = jsonObject.getString("totalrefund");
                                    enablewaterbill = jsonObject.getString("enablewaterbill");
                                    enablejiophonebooking = jsonObject.getString("enablejiophonebooking");

                                    // Notices are optional. When the array is absent this code
                                    // does not write notice_list, leaving whatever was saved
                                    // before.
                                    JSONArray noticejsonArray = jsonObject.optJSONArray("notices");

                                    if (noticejsonArray != null) {
                                        myApplication.saveIntoPrefs("notice_list", noticejsonArray.toString());
                                    }



                                    // lastrecharge must be present or getJSONObject throws. Its
                                    // inner fields are optional and default to empty strings.
                                    JSONObject lastrecharge = jsonObject.getJSONObject("lastrecharge");

                                    mn = lastrecharge.optString("mn");
                                    providername = lastrecharge.optString("providername");
                                    amt = lastrecharge.optString("amt");
                                    timestamp = lastrecharge.optString("timestamp");
                                    status_recharge = lastrecharge.optString("status");

                                    if (path.equalsIgnoreCase("login_activity")) {

                                        Intent i = new Intent(context, MotherTelecomMainActivty.class);
                                        // Preferences are written before the main screen starts
                                        // and before the login screen finishes, so every value is
                                        // stored by the time navigation happens.
                                        saveIntoPreference();
                                        context.startActivity(i);
                                        ((Login_Activity) context).finish();

                                    } else if (path.equalsIgnoreCase("splash")) {

                                        Intent i = new Intent(context, MotherTelecomMainActivty.class);
                                        saveIntoPreference();
                                        context.startActivity(i);
                                        ((SplashScreen) context).finish();
                                    } else {
                                        // Any other path, such as the home_fragment refresh, only
                                        // updates stored values and stays on the current screen.
                                        saveIntoPreference();


                                    }


                                }


                                // This check is a separate if rather than else-if. Because it
                                // compares the same single statuscode, at most one of the three
                                // branches can run.
                                if (statuscode.equalsIgnoreCase("FAILED")) {


                                    // Unlike the parse-error dialog, this one is also shown on the
                                    // home_fragment path.
                                    Utils.showDialog(context,"Login Failed");

                                }


                                // Parsing here repeats the SUCCESS branch field for field, with
                                // the same required keys. The difference is the destination: the
                                // OTP screen instead of the main screen.
                                if (statuscode.equalsIgnoreCase("LOGINOTP")) {


                                    status_otp = jsonObject.optString("status");
                                    balance = jsonObject.optString("balance");
                                    dmrbalance = jsonObject.optString("dmrbalance");
                                    lastlogin = jsonObject.optString("lastlogin");
                                    lastactivity = jsonObject.optString("lastactivity");
                                    email = jsonObject.optString("email");
                                    firstname = jsonObject.optString("firstname");
                                    lastName = jsonObject.optString("lastname");
                                    dob = jsonObject.optString("dob");
                                    role = jsonObject.optString("role");
                                    allowaddbalance = jsonObject.optString("allowaddbalance");
                                    allowreversebalance = jsonObject.optString("allowreversebalance");
                                    allowrequestpayment = jsonObject.optString("allowrequestpayment");
                                    downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                                    downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                                    downlineretailerpackage = jsonObject.getString("downlineretailerpackage");
                                    separatedmrbalance = jsonObject.getString("separatedmrbalance");
                                    mainwalletname = jsonObject.getString("mainwalletname");
                                    dmrwalletname = jsonObject.getString("dmrwalletname");
                                    enablemobile = jsonObject.getString("enablemobile");
                                    enabledth = jsonObject.getString("enabledth");
                                    enablepostpaid = jsonObject.getString("enablepostpaid");
                                    enableelectricity = jsonObject.getString("enableelectricity");
                                    enablegas = jsonObject.getString("enablegas");
                                    enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                                    enableinsurance = jsonObject.getString("enableinsurance");
                                    enablelandline = jsonObject.getString("enablelandline");
                                    enablebroadband = jsonObject.getString("enablebroadband");
                                    enablemplan = jsonObject.getString("enablemplan");
                                    outletname = jsonObject.getString("outletname");
                                    saletarget = jsonObject.getString("saletarget");
                                    remainingtarget = jsonObject.getString("remainingtarget");
                                    totalsuccess = jsonObject.getString("totalsuccess");
                                    totalfailed = jsonObject.getString("totalfailed");
                                    totalpending = jsonObject.getString("totalpending");
                                    totalrefund = jsonObject.getString("totalrefund");
                                    enablewaterbill = jsonObject.getString("enablewaterbill");
                                    enablejiophonebooking = jsonObject.getString("enablejiophonebooking");


                                    JSONArray noticejsonArray = jsonObject.optJSONArray("notices");

                                    if (noticejsonArray != null) {
                                        myApplication.saveIntoPrefs("notice_list", noticejsonArray.toString());
                                    }

                                    JSONObject lastrecharge = jsonObject.getJSONObject("lastrecharge");

                                    mn = lastrecharge.optString("mn");
                                    providername = lastrecharge.optString("providername");
                                    amt = lastrecharge.optString("amt");
                                    timestamp = lastrecharge.optString("timestamp");
                                    status_recharge = lastrecharge.optString("status");


                                    // The OTP screen receives the same six values as the login
                                    // request, with firebaseId under the "regid" key. The current
                                    // activity is not finished, so it stays on the back stack.
                                    Intent i = new Intent(context, OTPActivity.class);
                                    i.putExtra("ip", ip);
                                    i.putExtra("pwd", pwd);
                                    i.putExtra("uid", uid);
                                    i.putExtra("regid", firebaseId);
                                    i.putExtra("format", format);
                                    i.putExtra("version", version);
                                    // Preferences are saved here too, before the OTP step is
                                    // completed.
                                    saveIntoPreference();
                                    context.startActivity(i);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Parse failures on a background home refresh are only logged, so
                                // the user sees no dialog for them.
                                if (!path.equalsIgnoreCase("home_fragment")) {
                                    Utils.showDialog(context, context.getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The error dialog appears only when the progress dialog was visible. A failed
                // home_fragment refresh therefore shows nothing and is only logged.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    Utils.showDialog(context, context.getString(R.string.something_went_wrong));
                }
                Log.d("err_login", String.valueOf(error));
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // These six values are sent as form parameters of the POST. firebaseId goes under
                // the key "regid".
                Map<String, String> params = new HashMap<String, String>();

                params.put("ip", ip);
                params.put("pwd", pwd);
                params.put("uid", uid);
                params.put("regid", firebaseId);
                params.put("format", format);
                params.put("version", version);

                // The password is left out of the logged parameters
                Map<String, String> logParams = new HashMap<String, String>(params);
                logParams.remove("pwd");
                Log.d("params_login", String.valueOf(logParams));

                return params;
            }
        };

        // Timeout is 20000 ms with one retry. Volley's DefaultRetryPolicy grows the timeout by
        // current times multiplier, so with 1.0f the retry waits 20000 + 20000 = 40000 ms before
        // onErrorResponse fires.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));

        // Uses the application-wide request queue, so the request is not tied to the lifetime of
        // this object.
        MyApplication.getInstance().getRequestQueue().add(strRequest);
    }


    /**
     * Writes the parsed reply fields, the apiToken from jsonObject, and the original request
     * credentials to app preferences. It must only run after onResponse has set jsonObject and the
     * fields, or it would read null values.
     */
    private void saveIntoPreference() {

        // apiToken is optional in the reply. When absent, optString yields an empty string, which
        // is stored anyway.
        String apiToken = jsonObject.optString("apiToken");

        myApplication.saveIntoPrefs("apiToken", apiToken);
        // Keys do not always match the reply names. Here balance goes under "balance", while
        // dmrbalance is stored under "main_balance" on the next line.
        myApplication.saveIntoPrefs("balance", balance);
        myApplication.saveIntoPrefs("first_name", firstname);
        myApplication.saveIntoPrefs("main_balance", dmrbalance);
        myApplication.saveIntoPrefs("service_provider", providername);
        myApplication.saveIntoPrefs("last_recharge_mn", mn);
        myApplication.saveIntoPrefs("last_recharge_amt", amt);
        myApplication.saveIntoPrefs("last_recharge_date", timestamp);
        myApplication.saveIntoPrefs("last_recharge_status", status_recharge);
        myApplication.saveIntoPrefs("email",email);
        myApplication.saveIntoPrefs("last_name", lastName);
        myApplication.saveIntoPrefs("dob", dob);
        // uid, pwd and ip come from the constructor, not from the reply, and uid is stored under
        // the key "mobile_no".
        myApplication.saveIntoPrefs("mobile_no", uid);
        myApplication.saveIntoPrefs("password", pwd);
        myApplication.saveIntoPrefs("ip", ip);
        myApplication.saveIntoPrefs("role",role);
        myApplication.saveIntoPrefs("downlinemasterdistpackage",downlinemasterdistpackage);
        myApplication.saveIntoPrefs("downlinedistributorpackage",downlinedistributorpackage);
        myApplication.saveIntoPrefs("downlineretailerpackage",downlineretailerpackage);
        myApplication.saveIntoPrefs("allowaddbalance",allowaddbalance);
        myApplication.saveIntoPrefs("allowreversebalance",allowreversebalance);
        myApplication.saveIntoPrefs("allowrequestpayment",allowrequestpayment);
        myApplication.saveIntoPrefs("separatedmrbalance",separatedmrbalance);
        myApplication.saveIntoPrefs("mainwalletname",mainwalletname);
        myApplication.saveIntoPrefs("dmrwalletname",dmrwalletname);
        myApplication.saveIntoPrefs("enablemobile",enablemobile);
        myApplication.saveIntoPrefs("enablepostpaid",enablepostpaid);
        myApplication.saveIntoPrefs("enabledth",enabledth);
        myApplication.saveIntoPrefs("enableelectricity",enableelectricity);
        myApplication.saveIntoPrefs("enablegas",enablegas);
        myApplication.saveIntoPrefs("enableinstantpaydmr",enableinstantpaydmr);
        myApplication.saveIntoPrefs("enableinsurance",enableinsurance);
        myApplication.saveIntoPrefs("enablelandline",enablelandline);
        myApplication.saveIntoPrefs("enablebroadband",enablebroadband);
        // enablemplan is stored under the key "m_plan" rather than its reply name. Readers must
        // use that key.
        myApplication.saveIntoPrefs("m_plan",enablemplan);
        // outletname is stored under "outlet_name". The counters that follow keep their reply
        // names as keys.
        myApplication.saveIntoPrefs("outlet_name",outletname);
        myApplication.saveIntoPrefs("saletarget",saletarget);
        myApplication.saveIntoPrefs("remainingtarget",remainingtarget);
        myApplication.saveIntoPrefs("totalsuccess",totalsuccess);
        myApplication.saveIntoPrefs("totalpending",totalpending);
        myApplication.saveIntoPrefs("totalfailed",totalfailed);
        myApplication.saveIntoPrefs("totalrefund",totalrefund);
        myApplication.saveIntoPrefs("enablewaterbill",enablewaterbill);
        myApplication.saveIntoPrefs("enablejiophonebooking", enablejiophonebooking);
    }
}

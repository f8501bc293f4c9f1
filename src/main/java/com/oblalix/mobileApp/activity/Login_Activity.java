/*
 * Runs the login screen: it plays the entry animations, asks for phone-state permission where
 * needed, and reads the device id. It then validates the user id and password, records the
 * remember-me choice and hands the credentials to LoginClass. onfind must run before anything
 * touches the views or animations, because it fills those fields. The validators store the trimmed
 * or raw input in fields that onLoginRequestApi later reads. ongetdeviceid is reached from
 * onCreate, or later from the permission callback, and leaves androidID null when the id cannot be
 * read.
 */
package com.oblalix.mobileApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalix.mobileApp.R;
import com.oblalix.mobileApp.utils.LanguageHelper;
import com.oblalix.mobileApp.utils.LoginClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Login_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Application singleton, used here only to persist the remember-me flag into shared
     * preferences.
     */
    MyApplication myApplication;
    /**
     * Permissions still to request; requestPermissions fills it and passes it to the system as an
     * array.
     */
    private List<String> permissions = new ArrayList<>();
    /**
     * Result of the last checkPermissions call; requestPermissions reads it, so checkPermissions
     * must run first.
     */
    private int hasExtCallPermission;
    private ImageView iv_app_icon,iv_view_password;
    private Button  login_button;
    private CheckBox checkbox_remember_me_login;
    /**
     * androidID stays null until ongetdeviceid reads it; version is the installed app's
     * versionName, read in onfind, and both are sent with the login request.
     */
    private String androidID, version;
    private String TAG = Login_Activity.class.getSimpleName();
    private EditText edittext_user_id,edittext_password;
    /**
     * Written by validateUserid and validatePassword, so they hold the latest input only after
     * validation has run.
     */
    private String string_user_id_login, string_password_login;
    private TextView forgot_passowrd_login, textview_signuplink, tv_welcome;
    private TelephonyManager tel;
    private Animation animation_left_to_right,animation_right_to_left;
    private TextInputLayout  input_userId, input_password;
    /**
     * Stored as the strings "true" or "false", not as a boolean preference.
     */
    private String isloginRemember="false";
    /**
     * Tracks whether the password is currently shown as plain text, so each tap on the eye icon
     * flips it.
     */
    boolean isVisiblePassword=false;
    /**
     * When the SDK is at least M, the device id is read at once only if READ_PHONE_STATE is
     * already granted; otherwise a request goes out and onRequestPermissionsResult reads it later.
     * Below M the permission is granted at install, so the id is read directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(this).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login);
        // An EXIT extra set to true calls finishAffinity, which finishes this activity and those
        // below it in the same task.
        if (getIntent().getExtras() != null) {
            boolean sms = getIntent().getExtras().getBoolean("EXIT", false);
            if (sms)
                finishAffinity();
        }
        myApplication=MyApplication.getInstance();
        // Must run before the two setAnimation calls, since it loads the animations and binds the
        // views they go on.
        onfind();
        tv_welcome.setAnimation(animation_left_to_right);
        iv_app_icon.setAnimation(animation_right_to_left);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkPermissions()) {
                    ongetdeviceid();
                } else {
                    requestPermissions();
                }

            } else {
                ongetdeviceid();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        login_button.setOnClickListener(this);
        iv_view_password.setOnClickListener(this);
        forgot_passowrd_login.setOnClickListener(this);
        textview_signuplink.setOnClickListener(this);


    }

    /**
     * Records the READ_PHONE_STATE grant state in hasExtCallPermission and returns true only when
     * it equals PERMISSION_GRANTED.
     */
    private boolean checkPermissions() {
        hasExtCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        return hasExtCallPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds READ_PHONE_STATE to the pending list when the last check showed it missing, and asks
     * for it with request code 51, which onRequestPermissionsResult matches.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {

        if (hasExtCallPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!permissions.isEmpty()) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 51);
        }
    }

    /**
     * Wraps the base context through LanguageHelper.onAttach before the activity uses it, so
     * resources for this screen come from that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }
    /**
     * For code 51, each granted entry triggers a device-id read and each denied one is only
     * logged. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsList, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 51:
                for (int i = 0; i < permissionsList.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        ongetdeviceid();
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions", "Permission Denied: " + permissionsList[i]);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissionsList, grantResults);
        }
    }

    /**
     * Imei number.
     */
    @SuppressLint("MissingPermission")
    private void ongetdeviceid() {

        // The permission is checked again here, because this method is also reached from the
        // permission callback; without the grant it returns and androidID keeps its value.
        tel = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            androidID = tel.getDeviceId();
        } catch (SecurityException e) {
            // From Android 10 on, apps may no longer read the device id.
            e.printStackTrace();
        }
        // String.valueOf logs the text "null" when no id was read.
        Log.d("device_id", String.valueOf(androidID));

    }


    /**
     * Binds the views and loads both animations, then attaches a validating watcher to each input
     * field. It also reads the installed version name and underlines the whole sign-up link text.
     */
    private void onfind() {

        animation_left_to_right= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
        animation_right_to_left= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_to_left);
        login_button = (Button) findViewById(R.id.login_button);
        edittext_user_id = (EditText) findViewById(R.id.edittext_user_id);
        edittext_password = (EditText) findViewById(R.id.edittext_password);
        checkbox_remember_me_login = (CheckBox) findViewById(R.id.checkbox_remember_me_login);
        forgot_passowrd_login = (TextView) findViewById(R.id.forgot_passowrd_login);
        textview_signuplink = (TextView) findViewById(R.id.textview_signuplink);
        tv_welcome = (TextView) findViewById(R.id.tv_welcome);
        iv_view_password = (ImageView) findViewById(R.id.iv_view_password);
        iv_app_icon=(ImageView)findViewById(R.id.iv_app_icon);
        edittext_user_id.addTextChangedListener(new MyTextWatcher(edittext_user_id));
        edittext_password.addTextChangedListener(new MyTextWatcher(edittext_password));
        try {
            // A NameNotFoundException is only printed, leaving version null for the login request.
            PackageInfo pInfo = Objects.requireNonNull(this.getPackageManager()).getPackageInfo("com.oblalix.mobileApp", 0);
            version = pInfo.versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SpannableString spannableString = new SpannableString(getString(R.string.signup_text));
        // The span covers index 0 up to the string's full length, so every character of the
        // sign-up text is underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, getString(R.string.signup_text).length(), 0);
        textview_signuplink.setText(spannableString);
        tv_welcome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

    }

    /**
     * Login validates the user id first and then the password, stopping at the first failure; both
     * validators must pass before the request because they fill the fields it sends.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_button:
                if (!validateUserid()) {
                    return;
                }
                if (!validatePassword()) {
                    return;
                }
                // The remember-me choice is written to preferences on every login attempt, before
                // the request, whether or not the request later succeeds.
                if (checkbox_remember_me_login.isChecked()) {
                    isloginRemember="true";
                    myApplication.saveIntoPrefs("isloginRemember",isloginRemember);
                } else {
                    isloginRemember="false";
                    myApplication.saveIntoPrefs("isloginRemember",isloginRemember);
                }

                onLoginRequestApi();

                break;

            case R.id.forgot_passowrd_login:
                startActivity(new Intent(Login_Activity.this, ForgotPasswordActivity.class));

                break;

            case R.id.textview_signuplink:
                startActivity(new Intent(Login_Activity.this, RegisterActivity.class));

                break;

            case R.id.iv_view_password:
                // HideReturnsTransformationMethod shows the typed characters;
                // PasswordTransformationMethod masks them again. The icon and the flag change
                // together so the next tap reverses the state.
                if (!isVisiblePassword){
                    edittext_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_view_password.setImageResource(R.drawable.ic_eye_black);
                    isVisiblePassword=true;
                }else {
                    edittext_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_view_password.setImageResource(R.drawable.ic_eye);
                    isVisiblePassword=false;
                }


                break;

            default:
                break;
        }
    }

    /**
     * onLoginRequestApi. <br>
     * Sends the login request with the entered credentials.
     */

    private void onLoginRequestApi() {

        // The first argument joins the device id and the user id, e.g. "123" and "u1" give
        // "123u1", or just the user id when no device id could be read. getToken() returns null
        // until a push token has been generated.
        LoginClass loginClass = new LoginClass(Login_Activity.this, (androidID == null ? "" : androidID) + string_user_id_login, string_password_login,
                string_user_id_login, FirebaseInstanceId.getInstance().getToken(), "json", version,"login_activity");
        loginClass.loginRequestApi();
    }


    // Login Validations Work

    /**
     * Validating Password
     */
    private boolean validatePassword() {
        // The password is not trimmed, so a value of only spaces counts as non-empty and passes.
        string_password_login = edittext_password.getText().toString();

        if (string_password_login.isEmpty()) {

            edittext_password.setError(getString(R.string.err_msg_password));
            requestFocus(edittext_password);
            return false;
        }

        return true;
    }

    /**
     * Validating UserId
     */
    private boolean validateUserid() {
        // The user id is trimmed first: for example "  u1 " becomes "u1", while "   " becomes
        // empty and shows the error.
        string_user_id_login = edittext_user_id.getText().toString().trim();

        if (string_user_id_login.isEmpty() || !isValiduserid(string_user_id_login)) {


            edittext_user_id.setError(getString(R.string.err_user_id));
            requestFocus(edittext_user_id);
            return false;
        }

        return true;
    }

    /**
     * Returns true for any non-null, non-empty string.
     */
    private boolean isValiduserid(String name) {
        return !TextUtils.isEmpty(name);
    }

    /**
     * The soft keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Watches one input field and, after each edit, re-runs that field's validator, so errors
     * appear or clear while the user types.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {

            // Dispatches on the id of the view the watcher was built for; other ids do nothing.
            switch (view.getId()) {
                case R.id.edittext_user_id:
                    validateUserid();
                    break;
                case R.id.edittext_password:
                    validatePassword();
                    break;

            }

        }
    }
}

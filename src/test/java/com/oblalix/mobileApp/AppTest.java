/*
 * Shared base for the Robolectric tests. It starts a local backend once per JVM, then offers
 * helpers that type, click and find views, and that wait for asynchronous work by idling the main
 * looper in a polling loop. Every waiting helper goes through settle(), so a condition that never
 * turns true costs about ten seconds and leaves a null or stale value for the caller's assertion
 * to fail on. alert() and statusDialog() reset Robolectric's record of dialogs after reading it,
 * so the next call waits for a newer dialog. lastSms() reads straight from the backend over HTTP.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.design.widget.BottomNavigationView;

import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.container.RechargeContainerActivity;
import com.oblalix.mobileApp.activity.MyApplication;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the tests: starts the backend stand-in (stubs/backend/server.py) once per JVM on a free
 * port and points Apiclass at it before Apiclass loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The system property lasts for the whole JVM, so later test classes reuse the server the
        // first class started.
        if (System.getProperty("oblalix.domain") != null) {
            return;
        }
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed again so the
        // Python server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The server's output and errors both go to target/backend.log.
        Process backend = new ProcessBuilder("python3", "stubs/backend/server.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        // Kills the server when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        // Polls until the server accepts connections: up to 102 attempts 50 ms apart, about five
        // seconds, after which the last connection error is thrown.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException e) {
                if (i > 100) throw e;
                Thread.sleep(50);
            }
        }
        // Set only once the server answers, so a test that reads the domain never gets a port with
        // nothing listening on it.
        System.setProperty("oblalix.domain", "http://127.0.0.1:" + port + "/");
    }

    /** Runs the main looper, letting requests answer, until done or about ten seconds pass. */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 25 ms give about ten seconds; on timeout the loop just ends without any
        // error.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs the work queued by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        settle(() -> {
            // Reading the next started intent removes it from Robolectric's queue; intents without
            // a component are dropped and the wait goes on.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Signs in, taps the Recharge tab's tile, then the operator, and returns its payment screen. */
    protected static Container_Activity payScreen(String uid, String password, String tile, String operator) throws Exception {
        return payScreen(Robolectric.buildActivity(MotherTelecomMainActivty.class, login(uid, password)).setup().get(), tile, operator);
    }

    protected static Container_Activity payScreen(MotherTelecomMainActivty main, String tile, String operator) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_recharge);
        tap(main, R.id.grid_recyler_view_recharge, tile);
        RechargeContainerActivity operators = Robolectric.buildActivity(RechargeContainerActivity.class, nextStarted(main)).setup().get();
        tap(operators, R.id.recyler_view_prepaid_operator, operator);
        Container_Activity screen = Robolectric.buildActivity(Container_Activity.class, nextStarted(operators)).setup().get();
        // Clicking recharge while the number field is still empty checks the screen's validation
        // before the caller fills the field in.
        click(screen, R.id.button_recharge);
        assertEquals("Please enter mobile number", error(screen, R.id.edit_text_mobile));
        return screen;
    }

    protected static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into the text null.
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view that shows this text, or the nearest of its parents that listens for clicks. */
    protected static void clickText(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        settle(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View view = found[0];
        // Relies on some ancestor having a click listener; a label inside a clickable row resolves
        // to that row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static View find(View view, String text) {
        // Searches depth first in child order; the first view whose whole text equals the given
        // text wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a message dialog, not a progress one, and returns its message. */
    protected static String alert() throws InterruptedException {
        // ProgressDialog is an AlertDialog, and send() shows one before every request, so those
        // must be skipped here.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Clearing the record makes the next call wait for a new dialog rather than return this
        // one again.
        ShadowAlertDialog.reset();
        return message;
    }

    /** Waits for the status dialog (Utils.showDynamicSuccessErrorDialog) and returns "title: message". */
    protected static String statusDialog() throws InterruptedException {
        // A dialog counts as the status dialog only when its content has the message view.
        settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_view_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return ((TextView) dialog.findViewById(R.id.text_view_error)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.text_view_message)).getText();
    }

    /** Waits for a row holding this text in the list, scrolling through it, and taps the row. */
    protected static void tap(Activity activity, int id, String text) throws InterruptedException {
        row(activity, id, text).performClick();
    }

    /** Waits for a row holding this text in the list, scrolling through it, and returns the row. */
    protected static View row(Activity activity, int id, String text) throws InterruptedException {
        View[] row = new View[1];
        int[] next = {0};
        settle(() -> {
            RecyclerView list = activity.findViewById(id);
            // A list that is missing, has no adapter or has no items means the data has not
            // arrived yet, so keep waiting.
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            // Otherwise, scroll one position further each round, wrapping around: with 15 items
            // the positions run 0 to 14, then 0 again. The next settle round idles the looper, so
            // the new rows get laid out.
            list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            return false;
        });
        return row[0];
    }

    /** The last text messaged to a number by the stand-in. */
    protected static String lastSms(String to) throws Exception {
        // The number goes into the query unencoded, so it must be plain digits; the reply is a
        // JSON object whose text field is returned.
        try (InputStream in = new URL(System.getProperty("oblalix.domain") + "sms?to=" + to).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("text");
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Signs in from the login screen, as a user does, and returns what it opened. */
    protected static Intent login(String uid, String password) throws InterruptedException {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.edittext_user_id, uid);
        type(login, R.id.edittext_password, password);
        click(login, R.id.login_button);
        // The returned intent may open the main screen or the OTP screen, as LoginTest shows for
        // different users.
        return nextStarted(login);
    }

    protected static String pref(String key) {
        return MyApplication.getInstance().getFromPrefs(key);
    }
}

/*
 * Runs the app from SplashScreen under Robolectric and follows every activity it starts until no
 * new screen has appeared for 50 rounds in a row. Each round first drains the main looper, so
 * posted callbacks can run and their startActivity calls get recorded. The started intent is then
 * turned into a built activity. After the loop, the last screen's visible texts are printed by the
 * recursive print walk, and its decor view is drawn into a bitmap.
 */
package com.oblalix.mobileApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.activity.Login_Activity;
import com.oblalix.mobileApp.activity.SplashScreen;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher against the backend stand-in, follows the screens it opens
 * (signing in with -Dlogin=user:password when the login screen shows), then prints the visible
 * texts of the last one and writes it to target/screen.png. Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity shown = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The new activity is built with the same intent so its extras reach it.
                // asSubclass throws if the named class is not an Activity, and setup drives
                // create, start and resume.
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                i = 0;
            } else if (shown instanceof Login_Activity && System.getProperty("login", "").contains(":")) {
                // A limit of 2 keeps any colon inside the password: "u:pa:ss" gives "u" and
                // "pa:ss".
                String[] login = System.getProperty("login").split(":", 2);
                // Clearing the property stops later rounds from signing in again if the login
                // screen stays up after a failed attempt.
                System.clearProperty("login");
                type(shown, R.id.edittext_user_id, login[0]);
                type(shown, R.id.edittext_password, login[1]);
                click(shown, R.id.login_button);
            } else {
                Thread.sleep(100);
            }
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        print(root);
        // createBitmap rejects a zero width or height, so this needs the decor view to have been
        // laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect. The relative path resolves
            // against the working directory, and the target folder must already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so a hidden container prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint. A missing hint becomes the string "null", which
            // the next check drops, so a view whose text really is "null" is skipped too.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!shown.equals("null")) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Signs in as one user and drives each screen the side drawer opens: profile, KYC, password
 * change, contact, about, feedback and language settings. Drawer items are triggered by calling
 * the activity's selection handler directly. open() builds a container screen straight from its
 * fragment key when a test needs a fresh copy of that screen. Changes made on the backend last for
 * the whole JVM, so the password test restores the password the other tests sign in with.
 */
package com.oblalix.mobileApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblalix.mobileApp.activity.MotherTelecomMainActivty;
import com.oblalix.mobileApp.container.Container_Activity;
import com.oblalix.mobileApp.utils.LanguageHelper;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DrawerTest extends AppTest {

    private static ActivityController<MotherTelecomMainActivty> main() throws Exception {
        // Every test here signs in with this account, which is why the password test ends by
        // changing the password back.
        return Robolectric.buildActivity(MotherTelecomMainActivty.class, login("9000000002", "master123")).setup();
    }

    /** Picks the drawer item and returns the screen it opens. */
    private static Container_Activity drawer(MotherTelecomMainActivty main, int item) throws Exception {
        // Calls the selection handler rather than tapping the drawer, then builds the activity the
        // handler started.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return Robolectric.buildActivity(Container_Activity.class, nextStarted(main)).setup().get();
    }

    private static Container_Activity open(String key) {
        // Builds the container from the frag_transfer key alone, without going through the drawer.
        return Robolectric.buildActivity(Container_Activity.class, new Intent().putExtra("frag_transfer", key)).setup().get();
    }

    @Test
    public void theProfileIsEditedAndTheDrawerHeaderFollows() throws Exception {
        ActivityController<MotherTelecomMainActivty> main = main();
        Container_Activity profile = drawer(main.get(), R.id.profile);
        assertEquals("Meena", text(profile, R.id.edit_text_first_name));
        // An empty first name is rejected with a field error.
        type(profile, R.id.edit_text_first_name, "");
        click(profile, R.id.btn_submit);
        assertEquals("Please enter name", error(profile, R.id.edit_text_first_name));
        type(profile, R.id.edit_text_first_name, "Meenakshi");
        click(profile, R.id.btn_submit);
        assertEquals("Profile updated", alert());
        // The header is checked after this same activity goes through pause, stop and restart.
        main.pause().stop().restart();
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        assertEquals("Meenakshi", ((TextView) nav.getHeaderView(0).findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void kycSendsTheNumbersAndAPickedPicture() throws Exception {
        Container_Activity kyc = drawer(main().get(), R.id.kyc);
        // The KYC screen hides the container's toolbar.
        assertEquals(View.GONE, kyc.findViewById(R.id.container_toolbar).getVisibility());
        type(kyc, R.id.edit_text_aadhar_no, "1234");
        click(kyc, R.id.btn_submit);
        // Four digits fail the Aadhaar check; the twelve-digit number below passes it.
        assertEquals("Enter a valid Aadhaar number", error(kyc, R.id.edit_text_aadhar_no));
        click(kyc, R.id.btn_aadhaar_front);
        // The picture button starts a content chooser for a result; the test answers it with a
        // registered three-byte stream, as a picker app would.
        Intent pick = shadowOf(kyc).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://pictures/aadhaar.jpg");
        shadowOf(kyc.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals("Aadhaar front picture: picked", text(kyc, R.id.btn_aadhaar_front));
        type(kyc, R.id.edit_text_aadhar_no, "123412341234");
        type(kyc, R.id.edit_text_pan, "ABCDE1234F");
        click(kyc, R.id.btn_submit);
        assertEquals("KYC submitted for review", alert());
        // A freshly opened KYC screen shows the submitted number, so the backend kept it.
        assertEquals("123412341234", text(open("kyc_update_fragment"), R.id.edit_text_aadhar_no));
    }

    @Test
    public void thePasswordChangesOnlyFromTheRightOldOne() throws Exception {
        Container_Activity change = drawer(main().get(), R.id.change_password);
        type(change, R.id.edit_text_old_password, "master123");
        type(change, R.id.edit_text_new_password, "master456");
        type(change, R.id.edit_text_confirm_password, "master457");
        click(change, R.id.btn_submit);
        // A mismatch between the new and confirm fields is reported on the field, with no dialog
        // awaited.
        assertEquals("The passwords do not match", error(change, R.id.edit_text_confirm_password));
        type(change, R.id.edit_text_old_password, "wrong");
        type(change, R.id.edit_text_confirm_password, "master456");
        click(change, R.id.btn_submit);
        // Now the fields agree, so the request is sent and the backend refuses the wrong old
        // password.
        assertEquals("Old password is wrong", alert());
        type(change, R.id.edit_text_old_password, "master123");
        click(change, R.id.btn_submit);
        assertEquals("Password changed", alert());
        // A successful change also stores the new password in the preferences.
        assertEquals("master456", pref("password"));
        assertEquals(MotherTelecomMainActivty.class.getName(), login("9000000002", "master456").getComponent().getClassName());
        // Changes the password back, so the other tests, which sign in with the password main()
        // uses on the same backend, still pass.
        type(change, R.id.edit_text_old_password, "master456");
        type(change, R.id.edit_text_new_password, "master123");
        type(change, R.id.edit_text_confirm_password, "master123");
        click(change, R.id.btn_submit);
        assertEquals("Password changed", alert());
    }

    @Test
    public void contactUsShowsTheDetailsAndTakesACallBackRequest() throws Exception {
        Container_Activity contact = drawer(main().get(), R.id.contact_us);
        // The text comes from the backend, so wait until it is filled in.
        settle(() -> !text(contact, R.id.text_view_text).isEmpty());
        assertTrue(text(contact, R.id.text_view_text).contains("Phone: 9000000000\nEmail: support@oblalix.example"));
        click(contact, R.id.btn_submit);
        // The call-back message names the signed-in user's number.
        assertEquals("We will call you on 9000000002 shortly", alert());
    }

    @Test
    public void aboutUsShowsTheBackendsText() throws Exception {
        Container_Activity about = drawer(main().get(), R.id.about_us);
        settle(() -> text(about, R.id.text_view_text).startsWith("Oblalix lets"));
        assertTrue(text(about, R.id.text_view_text).startsWith("Oblalix lets retailers"));
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        Container_Activity feedback = drawer(main().get(), R.id.share_your_feedback);
        click(feedback, R.id.btn_submit);
        // An empty message is refused with a field error.
        assertEquals("Your feedback", error(feedback, R.id.edit_text_message));
        type(feedback, R.id.edit_text_message, "Quick recharges, thanks");
        click(feedback, R.id.btn_submit);
        assertTrue(alert().startsWith("Thank you for your feedback"));
    }

    @Test
    public void theLanguageChosenInSettingsShowsOnScreensOpenedAfterwardsAndAfterLogOut() throws Exception {
        MotherTelecomMainActivty main = main().get();
        Container_Activity settings = open("setting_fragment");
        click(settings, R.id.btn_language);
        Container_Activity language = Robolectric.buildActivity(Container_Activity.class, nextStarted(settings)).setup().get();
        ((RadioGroup) language.findViewById(R.id.radio_group_language)).check(R.id.radio_hindi);
        click(language, R.id.btn_submit);
        // Submitting the language choice finishes the language screen.
        assertTrue(language.isFinishing());
        // Logs out and signs in again; the Hindi title must still show on screens opened
        // afterwards.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.logout));
        main();
        assertEquals("हमारे बारे में", open("about_us_fragment").getSupportActionBar().getTitle());
        // Switches back to English through the helper, after which a newly opened screen shows the
        // English title again.
        LanguageHelper.onAttach(language, "en");
        assertEquals("About Us", open("about_us_fragment").getSupportActionBar().getTitle());
    }
}

/*
 * Drives MainActivity under Robolectric from launch through its home tab, bottom navigation, GPS
 * prompt and colour change. Each effect is checked through the shadows: started intents, toasts,
 * dialogs and views. The application object and the AppState singleton are shared by the activity
 * and the assertions, so the tests read setup results, trial state and the premium flag straight
 * from them. A pause() followed by resume() stands for returning to the screen, which is when the
 * activity rechecks permissions, GPS and the colour.
 */
package com.melnerex.networkcellar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.location.AppState;

/** The start, the home tab, the bottom navigation with the map's trial, the GPS prompt, the colours. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The running application, cast so the tests can reach its fields and methods; its shadow
     * holds the permissions every activity checks.
     */
    private final NetworkCellAR app = (NetworkCellAR) RuntimeEnvironment.getApplication();

    /**
     * Grants first when asked, because setup() runs create, start and resume in one go, and that
     * first pass already chooses between the permissions screen and the app's setup.
     */
    private ActivityController<MainActivity> start(boolean granted) {
        if (granted) {
            grant();
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * The four permissions the PermissionsActivity pages ask for; with all of them held, the main
     * screen does not send the user there.
     */
    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Takes the next started intent off the shadow's queue and gives its target class name, or
     * null when nothing was started, so consecutive calls see consecutive starts.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The dialog button posts its listener call and the dismissal to the main looper, so the
     * looper is idled before anything about the dialog is checked.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartOpensThePermissionsScreenAndSetsUpOnceGranted() {
        // Kept to show that a launch without permissions leaves the shared tracker untouched.
        Object tracker = AppState.INSTANCE.getTracker();
        ActivityController<MainActivity> main = start(false);
        assertEquals(PermissionsActivity.class.getName(), next(main.get()));
        assertSame(tracker, AppState.INSTANCE.getTracker());

        grant(); // on the permissions screen, which then finishes
        // Coming back with the permissions held runs the setup: a new tracker replaces the old
        // one, and the sensors and Google client now exist.
        main.pause().resume();
        assertNotSame(tracker, AppState.INSTANCE.getTracker());
        assertNotNull(AppState.INSTANCE.getSensors());
        assertNotNull(AppState.INSTANCE.getGoogleClient());
    }

    @Test
    public void homeTabShowsCarouselStatusVersionsAndOpensItsLinks() {
        MainActivity main = start(true).get();
        ViewGroup carousel = main.findViewById(R.id.carousel);
        // The carousel's first child wraps a container that holds five items.
        assertEquals(5, ((ViewGroup) ((ViewGroup) carousel.getChildAt(0)).getChildAt(0)).getChildCount());
        TextView status = main.findViewById(R.id.activity_networkinfo_title_tv);
        // The status is filled in by main-looper work, so a second passes before it is read;
        // removing the active network then turns it to the unknown text within another second, so
        // it is refreshed while the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.network_status_connected), status.getText().toString());
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.network_status_unkown), status.getText().toString());
        assertEquals("App version 1.0.2 - Release 4", ((TextView) main.findViewById(R.id.versionRelease)).getText().toString());

        main.findViewById(R.id.privacyPolicy).performClick();
        // The policy extra is a string, "true" for the privacy link and "false" for the terms
        // link; the intent is taken directly so its extra can be read.
        assertEquals("true", shadowOf(main).getNextStartedActivity().getStringExtra("privacy-policy"));
        main.findViewById(R.id.termsPolicy).performClick();
        assertEquals("false", shadowOf(main).getNextStartedActivity().getStringExtra("privacy-policy"));
        main.findViewById(R.id.btn_menu3).performClick();
        assertEquals(Menu3Activity.class.getName(), next(main));

        shadowOf(app).checkActivities(true); // no store and no e-mail app here
        // With activity checks on, a start that nothing resolves throws; this button shows no
        // toast, the contact button shows the no-email message, and the rate button adds a second
        // toast, two in all.
        main.findViewById(R.id.birdIdent_btn).performClick();
        assertNull(ShadowToast.getLatestToast());
        main.findViewById(R.id.contacts_btn).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.rateBtn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void bottomNavigationOpensTheTabsAndTheMapFiveTimesOnTrial() {
        ActivityController<MainActivity> main = start(true);
        BottomNavigationView navigation = main.get().findViewById(R.id.navigation);
        // Home is already the selected tab, so selecting it starts nothing.
        navigation.setSelectedItemId(R.id.menu0);
        assertNull(next(main.get()));
        // Each free use shows the uses left before it, then opens the map: use 0 shows "remaining
        // 5 use" and use 4 shows "remaining 1 use". The map intent carries
        // FLAG_ACTIVITY_NO_HISTORY and no other flag, and the map screen is created from it each
        // time.
        for (int use = 0; use < 5; use++) {
            navigation.setSelectedItemId(R.id.menu2);
            assertEquals("remaining " + (5 - use) + " use", ShadowToast.getTextOfLatestToast());
            Intent map = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, map.getFlags());
            Robolectric.buildActivity(Menu2Activity.class, map).create();
            main.pause().resume();
        }
        // With five uses spent, the map item opens the purchase screen and no sixth toast appears.
        navigation.setSelectedItemId(R.id.menu2);
        assertEquals(IAPActivity.class.getName(), next(main.get()));
        assertEquals(5, ShadowToast.shownToastCount());

        NetworkCellAR restarted = new NetworkCellAR(); // the count lasts across restarts
        // A second application object attached to the same base context reads the stored count in
        // onCreate, so it too reports no premium use left.
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, restarted, "attachBaseContext",
                from(Context.class, app.getBaseContext()));
        restarted.onCreate();
        assertFalse(restarted.canUsePremiumFeature());

        // With premium set, the map opens straight away and the toast count stays at five; the
        // flag is cleared afterwards so the later taps run on the spent trial.
        ReflectionHelpers.setField(app, "premium", true);
        main.pause().resume();
        navigation.setSelectedItemId(R.id.menu2);
        assertEquals(Menu2Activity.class.getName(), next(main.get()));
        assertEquals(5, ShadowToast.shownToastCount());
        ReflectionHelpers.setField(app, "premium", false);

        main.pause().resume();
        // A resume between taps stands for coming back to the main screen; settings and the survey
        // tab each start their own screen.
        navigation.setSelectedItemId(R.id.menu4);
        assertEquals(SettingActivity.class.getName(), next(main.get()));
        main.pause().resume();
        navigation.setSelectedItemId(R.id.menu1);
        // The survey screen's navigation finishes it when it opens the info screen, while the info
        // screen's map item still leads to the purchase screen and leaves the info screen open.
        Menu1Activity survey = Robolectric.buildActivity(Menu1Activity.class, shadowOf(main.get()).getNextStartedActivity()).create().get();
        ((BottomNavigationView) survey.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu3);
        assertTrue(survey.isFinishing());
        Menu3Activity info = Robolectric.buildActivity(Menu3Activity.class, shadowOf(survey).getNextStartedActivity()).create().get();
        ((BottomNavigationView) info.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu2);
        assertEquals(IAPActivity.class.getName(), next(info));
        assertFalse(info.isFinishing());
    }

    @Test
    public void gpsPromptStopsAfterTwoNoAndNeverStacks() {
        // GPS is off before launch, so the first resume shows the prompt.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> main = start(true);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.get().getString(R.string.label_gps_alert_text), shadowOf(prompt).getMessage().toString());
        // Resuming while the prompt shows keeps that same dialog instead of adding a second one.
        main.pause().resume();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        // After one "no", the next resume asks again with a new dialog; after the second "no", a
        // resume shows nothing new.
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        main.pause().resume();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, second);
        click(second, DialogInterface.BUTTON_NEGATIVE);
        main.pause().resume();
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());

        // A new MainActivity asks again, so the refusal count does not carry over to a new
        // instance.
        start(true);
        AlertDialog yes = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(second, yes);
        click(yes, DialogInterface.BUTTON_POSITIVE); // asks the SettingsApi
        // The positive button dismisses the prompt.
        assertFalse(yes.isShowing());
    }

    @Test
    public void aChangedColourRecreatesTheHomeTabInIt() {
        ActivityController<MainActivity> main = start(true);
        MainActivity before = main.get();
        // commit() writes at once, so the resume that follows sees colour "2"; recreating the
        // activity needs an idle of the main looper, after which the home fragment's background
        // matches bg_accent_green at its top-left pixel.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("color", "2").commit();
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, main.get());
        View home = main.get().getSupportFragmentManager().findFragmentById(R.id.home_fragment).requireView();
        assertEquals(((BitmapDrawable) app.getDrawable(R.drawable.bg_accent_green)).getBitmap().getPixel(0, 0),
                ((BitmapDrawable) home.getBackground()).getBitmap().getPixel(0, 0));
    }
}

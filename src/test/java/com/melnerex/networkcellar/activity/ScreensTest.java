/*
 * Reaches each screen the way a user does, by a tap on a freshly set-up MainActivity, then builds
 * the screen from the intent that tap started, so its extras arrive as they would on a device.
 * Each test checks one screen's content: the colour list and 3D-buildings preference, the purchase
 * marks, and which page the policy web view loads.
 */
package com.melnerex.networkcellar.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.preferences.MyBuilding3DPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/** The settings, purchase and policy screens, opened from the home tab by taps. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Shared with the screens, so fields set on it here, such as the use count and the premium
     * flag, reach them.
     */
    private final NetworkCellAR app = (NetworkCellAR) RuntimeEnvironment.getApplication();

    /** Starts the app with its permissions granted, taps a home view or a navigation item (0). */
    private <T extends Activity> T open(Class<T> screen, int view, int item) {
        // All four permissions are granted first; otherwise setup() would send MainActivity to the
        // permissions screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-zero item selects a navigation tab and the view is ignored; with item 0 the view
        // is clicked instead.
        if (item != 0) {
            ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        } else {
            main.findViewById(view).performClick();
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Stops at once if the tap started another screen, before a screen is built from that
        // intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void settingsOfferTheFiveColoursAnd3dBuildingsAndUpHasItsParent() {
        SettingActivity activity = open(SettingActivity.class, 0, R.id.menu4);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The list stores the values "1" to "5", and the entry for the current value is Cyan.
        ListPreference color = (ListPreference) fragment.findPreference("color");
        assertArrayEquals(new CharSequence[]{"1", "2", "3", "4", "5"}, color.getEntryValues());
        assertEquals("Cyan", color.getEntry().toString());
        // The 3D-buildings preference is the second one on the screen, at index 1.
        assertTrue(fragment.getPreferenceScreen().getPreference(1) instanceof MyBuilding3DPreference);

        // NavUtils throws when the manifest names no parent screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }

    @Test
    public void purchaseOptionsAreMarkedOnlyWhenOwned() {
        app.usageCount = 5; // the map's free trial is over: the map item opens the purchase screen
        IAPActivity unpaid = open(IAPActivity.class, 0, R.id.menu2);
        // Nothing is owned, so both marks are gone.
        assertEquals(View.GONE, unpaid.findViewById(R.id.instant_premium_status).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.no_instant_premium_status).getVisibility());

        // Both the session's purchased flag and the app's premium flag are set, and a new purchase
        // screen, built without an intent, shows both marks.
        ReflectionHelpers.setField(app.getSession(), "purchased", true);
        ReflectionHelpers.setField(app, "premium", true);
        IAPActivity paid = Robolectric.buildActivity(IAPActivity.class).setup().get();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.instant_premium_status).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.no_instant_premium_status).getVisibility());
    }

    @Test
    public void policyPageShowsThePrivacyPolicyOnlyForTrue() {
        // Only the exact string "true" picks the privacy page; "false" and "yes" both load the
        // other policy.
        assertEquals("file:///android_asset/privacy-policy.html", url(open(PolicyActivity.class, R.id.privacyPolicy, 0)));
        assertEquals("file:///android_asset/google-policy.html", url(open(PolicyActivity.class, R.id.termsPolicy, 0)));
        Intent other = new Intent(app, PolicyActivity.class).putExtra("privacy-policy", "yes");
        assertEquals("file:///android_asset/google-policy.html", url(Robolectric.buildActivity(PolicyActivity.class, other).setup().get()));
    }

    private static String url(PolicyActivity activity) {
        // The shadow records the last URL the web view was asked to load.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}

package com.melnerex.networkcellar.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.webkit.WebView;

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

/** The settings, purchase and policy screens as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsOfferTheFiveColoursAnd3dBuildingsAndUpHasItsParent() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        ListPreference color = (ListPreference) fragment.findPreference("color");
        assertArrayEquals(new CharSequence[]{"1", "2", "3", "4", "5"}, color.getEntryValues());
        assertEquals("Cyan", color.getEntry().toString());
        assertTrue(fragment.getPreferenceScreen().getPreference(1) instanceof MyBuilding3DPreference);

        // NavUtils throws when the manifest names no parent screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }

    @Test
    public void purchaseOptionsAreMarkedOnlyWhenOwned() {
        IAPActivity unpaid = Robolectric.buildActivity(IAPActivity.class).setup().get();
        assertEquals(View.GONE, unpaid.findViewById(R.id.instant_premium_status).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.no_instant_premium_status).getVisibility());

        NetworkCellAR app = (NetworkCellAR) RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(app.getSession(), "purchased", true);
        ReflectionHelpers.setField(app, "premium", true);
        IAPActivity paid = Robolectric.buildActivity(IAPActivity.class).setup().get();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.instant_premium_status).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.no_instant_premium_status).getVisibility());
    }

    @Test
    public void policyPageShowsThePrivacyPolicyOnlyForTrue() {
        assertEquals("file:///android_asset/privacy-policy.html", policyUrl("true"));
        assertEquals("file:///android_asset/google-policy.html", policyUrl("false"));
        assertEquals("file:///android_asset/google-policy.html", policyUrl(null));
    }

    private static String policyUrl(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("privacy-policy", extra);
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}

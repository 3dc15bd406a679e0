/*
 * Walks PermissionsActivity's pager page by page: each page's grant button requests its
 * permissions, and answer() hands the result back through the activity's own dispatch path. A
 * granted page relabels and disables its button and the pager moves on; when the last page is
 * granted the activity finishes. The denial paths are covered too: a refused location request with
 * rationale is asked again after the dialog, and granting only the approximate location makes the
 * page ask for the precise one alone.
 */
package com.melnerex.networkcellar.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melnerex.networkcellar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    @Test
    public void eachPageAsksItsPermissionAndTheScreenClosesWhenAllAreGranted() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount()); // API 35: no storage page

        // The first page asks for the camera alone; once granted, its button reads granted, is
        // disabled, and the pager moves to page 1.
        assertArrayEquals(new String[]{CAMERA}, tapGrant(activity, pager).requestedPermissions);
        answer(activity, true);
        assertEquals(activity.getString(R.string.granted), button(activity, pager, 0).getText().toString());
        assertFalse(button(activity, pager, 0).isEnabled());
        assertEquals(1, pager.getCurrentItem());

        // A denial is asked again once, after the rationale dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        // The location page asks for both location permissions in one request.
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                tapGrant(activity, pager).requestedPermissions);
        answer(activity, false);
        // The refusal, with the rationale flag set for the precise location, brings a dialog whose
        // positive button asks again; granting that request moves the pager to page 2.
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(activity, true);
        assertEquals(2, pager.getCurrentItem());

        // The last page asks for the phone state; the screen stays open until that answer arrives.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, tapGrant(activity, pager).requestedPermissions);
        assertFalse(activity.isFinishing());
        answer(activity, true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void approximateLocationAloneLeavesTheLocationPageUngranted() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Jumps straight to the location page without going through the camera page.
        pager.setCurrentItem(1);
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION},
                tapGrant(activity, pager).requestedPermissions);
        // Grants the approximate location only, so the results are GRANTED for coarse and DENIED
        // for fine.
        answer(activity, false, ACCESS_COARSE_LOCATION);
        // asked again for the precise location alone, and refused again
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(activity, false);
        // With the precise location refused twice, the button stays enabled and the pager stays on
        // page 1, so the page still counts as ungranted.
        assertTrue(button(activity, pager, 1).isEnabled());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * The adapter hands back the page's fragment; requireView throws if that fragment has no view
     * yet, so only pages the pager has laid out can be read.
     */
    private static Button button(PermissionsActivity activity, ViewPager pager, int page) {
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return fragment.requireView().findViewById(R.id.grant_button);
    }

    /**
     * Taps the current page's button and returns the request the shadow recorded; if the tap
     * requested nothing, the previous request would come back instead.
     */
    private static PermissionsRequest tapGrant(PermissionsActivity activity, ViewPager pager) {
        button(activity, pager, pager.getCurrentItem()).performClick();
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** Grants every permission asked (grant) or only those named, and denies the others. */
    private static void answer(PermissionsActivity activity, boolean grant, String... granted) {
        // Example: a request for coarse and fine location with grant false and coarse named gives
        // GRANTED, DENIED and grants coarse alone on the shadow.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean yes = grant || Arrays.asList(granted).contains(request.requestedPermissions[i]);
            results[i] = yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (yes) {
                // Granted ones are also granted on the shadow application, so later
                // checkSelfPermission calls agree with the result.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // Delivered as the system's permission screen does.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Called by reflection because the method is not public; the request code routes the
        // result to whichever part asked, and the idle runs whatever the handler posts.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                from(int.class, request.requestCode), from(Intent.class, data));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

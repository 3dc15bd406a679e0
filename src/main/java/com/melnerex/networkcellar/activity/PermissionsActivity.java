/*
 * Shows one pager page for each permission that is missing at creation, in the order
 * MissingPermissions lists them. A page asks for its permission through this activity, whose
 * onRequestPermissionsResult passes the answer to PermissionRequester. When a local
 * "PERMISSION_GRANTED_BROADCAST" arrives, grantedReceiver checks again which permissions are
 * missing. It finishes if none remain and otherwise moves the pager to the first page still
 * missing one. The page list is fixed in onCreate and shared by the adapter, the scroll listener
 * and the receiver.
 */
package com.melnerex.networkcellar.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.melnerex.networkcellar.R;

import app.permission.PermissionFragment;
import app.permission.PermissionEntry;
import app.permission.PermissionRequester;
import app.ui.MissingPermissions;
import app.ui.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Started by MainActivity while permissions are missing: one page per missing permission. A grant
 * on a page moves on to the next page still missing one; with nothing missing this screen finishes
 * and MainActivity goes on with its setup.
 */
public class PermissionsActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate; the adapter's positions are indexes into this list.
     */
    private final List<PermissionFragment> pages = new ArrayList<>();
    private ViewPager pager;

    /**
     * Registered for the whole life of the activity, so a grant is handled even while the screen
     * is not in front.
     */
    private final BroadcastReceiver grantedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks again instead of reading the intent, so grants made outside the pages are
            // also counted.
            List<String> missing = MissingPermissions.getMissingPermissions(PermissionsActivity.this);
            if (missing.isEmpty()) {
                finish();
                return;
            }
            // Goes to the first page in list order that is still missing. Example: with pages for
            // camera, location and phone, and only phone still missing, the pager moves to index
            // 2. If no page matches, the pager stays where it is.
            for (int i = 0; i < pages.size(); i++) {
                if (missing.contains(pages.get(i).getPermissionName())) {
                    pager.setCurrentItem(i);
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the views inflated from the layout take the chosen
        // theme.
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_permissions);
        // Pages are built before the adapter is set, so getCount is already correct when the pager
        // first lays out.
        for (String permission : MissingPermissions.getMissingPermissions(this)) {
            pages.add(pageFor(permission));
        }
        pager = findViewById(R.id.pager);
        // With this behaviour, only the page on screen reaches the resumed state; the other pages
        // stop at started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The icon of the page leaving slides up and fades out, the one coming in the other way.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // offset runs from 0 to 1 as the next page slides in. Example: at offset 0.25 the
                // leaving page gets 0.75 and the incoming one 0.25; at 0.5 both get 0.5.
                pages.get(position).updatePosition(1 - offset);
                // The last page has no neighbour to its right, so that call is skipped.
                if (position + 1 < pages.size()) {
                    pages.get(position + 1).updatePosition(offset);
                }
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(grantedReceiver,
                new IntentFilter("PERMISSION_GRANTED_BROADCAST"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver no longer points at the finished
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(grantedReceiver);
        super.onDestroy();
    }

    /** The pages ask through this activity, so the answer comes here and goes on to them. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionRequester is handed the activity with the result, so it can tell its listeners
        // and send the grant broadcast.
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** MainActivity would open this screen again at once, so Back leaves the app. */
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }

    /**
     * Any permission other than camera, storage or fine location gets the phone page.
     */
    private static PermissionFragment pageFor(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return new CameraPage();
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return new StoragePage();
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return new LocationPage();
            default:
                return new PhonePage();
        }
    }

    /**
     * Each page type gives the icon, title and permission name that PermissionFragment shows and
     * requests.
     */
    public static class CameraPage extends PermissionFragment {
        @Override public int getIconResource() { return R.drawable.ic_permission_camera; }
        @Override public String getPermissionName() { return Manifest.permission.CAMERA; }
        @Override public int getTitleResource() { return R.string.permission_camera; }
    }

    public static class StoragePage extends PermissionFragment {
        @Override public int getIconResource() { return R.drawable.ic_permission_storage; }
        @Override public String getPermissionName() { return Manifest.permission.WRITE_EXTERNAL_STORAGE; }
        @Override public int getTitleResource() { return R.string.permission_storage; }
    }

    public static class LocationPage extends PermissionFragment {
        @Override public int getIconResource() { return R.drawable.ic_permission_location; }
        @Override public String getPermissionName() { return Manifest.permission.ACCESS_FINE_LOCATION; }
        @Override public int getTitleResource() { return R.string.permission_location; }

        /** Android 12 and later ignore a request for the fine location without the coarse one. */
        @Override
        public void requestPermission() {
            PermissionRequester.getInstance().addPermission(PermissionEntry.of(Manifest.permission.ACCESS_COARSE_LOCATION));
            super.requestPermission();
        }
    }

    public static class PhonePage extends PermissionFragment {
        @Override public int getIconResource() { return R.drawable.ic_permission_phone; }
        @Override public String getPermissionName() { return Manifest.permission.READ_PHONE_STATE; }
        @Override public int getTitleResource() { return R.string.permission_phone; }
    }
}

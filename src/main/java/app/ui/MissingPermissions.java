/*
 * Returns the required permissions that are not yet granted, in a fixed order; an empty list means
 * every one is held.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import app.permission.PermissionChecker;
import app.permission.PermissionEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class MissingPermissions {

    public static List<String> getMissingPermissions(Activity activity) {
        List<String> required = new ArrayList<>();

        required.add(Manifest.permission.CAMERA);

        // Storage write is required only below Android 13, so newer systems check at most three
        // permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            required.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        required.add(Manifest.permission.ACCESS_FINE_LOCATION);
        required.add(Manifest.permission.READ_PHONE_STATE);

        List<String> missing = new ArrayList<>();
        for (String permission : required) {
            if (!PermissionChecker.hasPermission(activity, PermissionEntry.of(permission))) {
                missing.add(permission);
            }
        }
        return missing;
    }
}

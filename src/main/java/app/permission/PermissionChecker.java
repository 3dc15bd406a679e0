/*
 * Reports whether a permission is granted; below Android 6.0 (API 23) every permission counts as
 * granted, since those systems grant them at install time.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class PermissionChecker {

    public static boolean hasPermission(Context context, PermissionEntry permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }
}

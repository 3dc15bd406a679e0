package app.permission;

/**
 * Told once per request whether the permissions were granted.
 */
public interface PermissionResultListener {
    void onResult(boolean isGranted);
}

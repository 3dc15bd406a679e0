package app.permission2;

/**
 * Told once per request whether the permissions were granted.
 */
public interface PermissionResultListener {
    void onResult(boolean isGranted);
}

/*
 * Runs a runtime-permission request through one shared instance used as a builder. Callers
 * configure it through getInstance and the setters, call request, and forward the system callback
 * to onRequestPermissionsResult. Permissions already held are set aside, and only the rest are
 * asked for. Each answer is then sorted into granted, denied and permanently denied lists. If
 * askRationale is set and something was rejected, one retry follows, optionally after the
 * RationaleHandler lets the user decide. The listener finally hears whether nothing was rejected,
 * and the instance is dropped so the next getInstance starts with default settings.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.FragmentCompat;

import java.util.ArrayList;

public class PermissionRequester {
    /**
     * Lives from the first getInstance until notifyAndReset clears it; handlePermissionResult
     * ignores callbacks while it is null.
     */
    private static PermissionRequester instance;
    /**
     * Filled only by addPermission and never cleared, so a retry asks for the same set; it needs
     * at least one entry before request, because doRequest iterates it.
     */
    private ArrayList<PermissionEntry> permissions;
    private ArrayList<PermissionEntry> grantedPermissions;
    private ArrayList<PermissionEntry> deniedPermissions;
    private ArrayList<PermissionEntry> permanentlyDeniedPermissions;
    /**
     * Holds the same entries as deniedPermissions; whether it is empty decides both the retry and
     * the listener's result.
     */
    private ArrayList<PermissionEntry> rejectedPermissions;
    private PermissionResultListener listener;
    private RationaleHandler rationaleHandler;
    /**
     * Cleared at the first rejected round, so each request gets at most one retry.
     */
    private boolean askRationale = false;
    /**
     * Compared with the callback's code, so answers that belong to other requests are ignored.
     */
    private int requestCode = 100;

    public static PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    private void doRequest(Activity activity, Fragment supportFragment, android.app.Fragment fragment) {
        // A retry comes back through here, so the previous round's answers are discarded and only
        // the new round counts.
        resetLists();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] deniedPermissionsName = collectDeniedPermissions(activity, supportFragment, fragment);
            // Everything is already held, so the listener hears success without any system dialog.
            if (deniedPermissionsName.length == 0) {
                notifyAndReset();
            } else {
                // Only the first non-null host is used, in the same order as in
                // collectDeniedPermissions and handlePermissionResult.
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, deniedPermissionsName, requestCode);
                } else if (fragment != null) {
                    FragmentCompat.requestPermissions(fragment, deniedPermissionsName, requestCode);
                } else if (supportFragment != null) {
                    supportFragment.requestPermissions(deniedPermissionsName, requestCode);
                }
            }
        } else {
            // Before Android 6.0 permissions are granted at install time, so the whole set counts
            // as granted.
            grantedPermissions.addAll(permissions);
            notifyAndReset();
        }
    }

    /**
     * Meant to be called from the activity's own permission-result callback; it passes only the
     * activity as host.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        handlePermissionResult(activity, null, null, requestCode, permissions, grantResults);
    }

    private static void handlePermissionResult(Activity activity, Fragment supportFragment, android.app.Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (instance == null) {
            return;
        }
        if (requestCode == instance.requestCode) {
            // permissions and grantResults are read pairwise by index, so both arrays are expected
            // to have the same length.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    instance.grantedPermissions.add(PermissionEntry.of(permissions[i]));
                } else {
                    boolean permanentlyDenied;
                    if (activity != null) {
                        // After a denial, a false rationale answer means the system will not show
                        // the dialog again, so the permission counts as permanently denied.
                        permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    } else if (fragment != null) {
                        permanentlyDenied = !FragmentCompat.shouldShowRequestPermissionRationale(fragment, permissions[i]);
                    } else if (supportFragment != null) {
                        permanentlyDenied = !supportFragment.shouldShowRequestPermissionRationale(permissions[i]);
                    } else {
                        // With no host to ask, the denial is treated as permanent.
                        permanentlyDenied = true;
                    }
                    if (permanentlyDenied) {
                        instance.permanentlyDeniedPermissions.add(PermissionEntry.of(permissions[i]));
                    }
                    instance.deniedPermissions.add(PermissionEntry.of(permissions[i]));
                    instance.rejectedPermissions.add(PermissionEntry.of(permissions[i]));
                }
            }
            // Example: CAMERA and LOCATION are denied and only LOCATION permanently; the sizes 1
            // and 2 differ, so the handler is asked first. Had both been permanent, the sizes
            // would match and the retry would run without asking.
            if (instance.rejectedPermissions.size() != 0 && instance.askRationale) {
                // Cleared before retrying, so rejections in the retry end the flow instead of
                // looping.
                instance.askRationale = false;
                if (instance.rationaleHandler != null &&
                        instance.permanentlyDeniedPermissions.size() != instance.deniedPermissions.size()) {
                    instance.rationaleHandler.requestRationale(new RationaleHandler.ProceedCallback() {
                        @Override
                        public void onProceed(boolean proceed) {
                            if (proceed) {
                                // Retries with the hosts captured from this callback; resetLists
                                // then drops this round's lists.
                                instance.doRequest(activity, supportFragment, fragment);
                            } else {
                                instance.notifyAndReset();
                            }
                        }
                    });
                } else {
                    instance.doRequest(activity, supportFragment, fragment);
                }
            } else {
                // Nothing was rejected, or the one retry is already used up.
                instance.notifyAndReset();
            }
        }
    }

    private void resetLists() {
        grantedPermissions = new ArrayList<>();
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        rejectedPermissions = new ArrayList<>();
    }

    /**
     * Adds held permissions straight to grantedPermissions and returns the others as names for the
     * system request; with no host, every permission is returned.
     */
    private String[] collectDeniedPermissions(Activity activity, Fragment supportFragment, android.app.Fragment fragment) {
        ArrayList<String> deniedPermissionsName = new ArrayList<>();
        for (PermissionEntry permission : permissions) {
            boolean hasPermission;

            if (activity != null) {
                hasPermission = PermissionChecker.hasPermission(activity, permission);
            } else if (fragment != null) {
                hasPermission = PermissionChecker.hasPermission(fragment.getActivity(), permission);
            } else if (supportFragment != null) {
                hasPermission = PermissionChecker.hasPermission(supportFragment.getActivity(), permission);
            } else {
                hasPermission = false;
            }
            if (!hasPermission) {
                deniedPermissionsName.add(permission.toString());
            } else {
                grantedPermissions.add(permission);
            }
        }
        return deniedPermissionsName.toArray(new String[deniedPermissionsName.size()]);
    }

    /**
     * Success means no rejection in the last round. Clearing instance discards every setting, so
     * each request has to be configured again through getInstance.
     */
    private void notifyAndReset() {
        if (listener != null) {
            listener.onResult(rejectedPermissions.size() == 0);
        }
        instance = null;
    }

    public void request(Activity activity) {
        doRequest(activity, null, null);
    }

    public PermissionRequester setAskRationale(boolean askRationale) {
        this.askRationale = askRationale;
        return this;
    }

    public PermissionRequester setRationaleHandler(RationaleHandler handler) {
        rationaleHandler = handler;
        return this;
    }

    public PermissionRequester setListener(PermissionResultListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequester setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequester addPermission(PermissionEntry permission) {
        // Created on first use, so a requester that never got a permission has a null list.
        if (permissions == null) permissions = new ArrayList<>();
        permissions.add(permission);
        return this;
    }

}

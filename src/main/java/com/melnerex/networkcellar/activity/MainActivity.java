/*
 * Home tab and start-up hub for the app's shared location state. onCreate locks portrait, themes
 * the screen and wires the bottom navigation. It also hands this activity and the application's
 * session to the AppState singleton, marking it initialized for users allowed the map. The first
 * onResume with all permissions granted builds the binder, orientation sensor, location tracker
 * and Google API client and stores them in AppState; onDestroy stops or disconnects the same
 * objects. Every resume with GPS off may raise a location prompt. Accepting it runs a Play
 * services settings check that ends in the system resolution dialog or an unavailable notice.
 */
package com.melnerex.networkcellar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;

import app.location.AppState;
import app.location.LocationTracker;
import app.location.OrientationSensor;
import app.ui.MissingPermissions;
import app.ui.ThemeManager;
import binder.ActivityBinder;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Guards the one-time setup in onResume; it is per instance, so a recreated activity runs that
     * setup again.
     */
    private boolean mIs_Initialized = false;

    /**
     * Created only in the first fully permitted onResume, which is why onDestroy null-checks it.
     */
    private OrientationSensor mOrientationSensor;

    private LocationTracker locationTracker;

    /**
     * Counts negative answers to the location prompt; at 2 the prompt is no longer shown by this
     * instance.
     */
    private int dismissCount = 0;
    /**
     * True while the location prompt is on screen, so repeated resumes do not stack prompts.
     */
    private boolean dialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // The selection is made before the listener is attached, so it does not trigger
        // onNavigationItemSelected.
        navigation.setSelectedItemId(R.id.menu0);
        navigation.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(navigation, item));

        final AppState appState = AppState.INSTANCE;
        // AppState is a process-wide singleton, initialized with this activity before the session
        // is handed to it.
        appState.initialize(this);

        appState.setSession(((NetworkCellAR) getApplicationContext()).getSession());

        // Users who may open the map (premium, or in the free trial) are marked initialized
        // straight away, so the map view runs for them.
        if (((NetworkCellAR) getApplicationContext()).canUsePremiumFeature())
        {
            appState.markInitialized();
        }
        
        ((NetworkCellAR) getApplicationContext()).registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOrientationSensor != null) {
            mOrientationSensor.stop();
        }
        if (locationTracker != null) {
            locationTracker.stopUpdates();
        }
        ((NetworkCellAR) getApplicationContext()).getSession().close();

        final AppState appState = AppState.INSTANCE;
        if (appState.getGoogleClient() != null) {
            appState.getGoogleClient().disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Missing permissions send the user to PermissionsActivity and skip all of the setup
        // below; the setup then runs on a later resume once permissions are granted.
        if (MissingPermissions.getMissingPermissions(this).size() > 0) {
            startActivity(new Intent(this, PermissionsActivity.class));
            return;
        }

        ThemeManager.recreateIfColorChanged(this);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Re-selecting home on each resume keeps the bar in step after a tab activity finishes and
        // this one comes back.
        navigation.setSelectedItemId(R.id.menu0);

        if (!mIs_Initialized) {
            mIs_Initialized = true;

            final AppState appState = AppState.INSTANCE;
            final ActivityBinder binder = appState.getBinder();
            // reset comes before bind so the binder is left holding only this activity.
            binder.reset();
            binder.bind(this);

            // The sensor and tracker are stored in AppState so other code reaches them through the
            // singleton rather than this activity.
            mOrientationSensor = new OrientationSensor(this);
            appState.setSensors(mOrientationSensor);

            locationTracker = new LocationTracker();
            appState.setTracker(locationTracker);
            locationTracker.startUpdates();

            // enableAutoManage ties the client to this activity's lifecycle with client id 0, and
            // connection failures are routed to onConnectionFailed.
            GoogleApiClient googleClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .enableAutoManage(this, 0, MainActivity::onConnectionFailed)
                    .build();
            appState.setGoogleClient(googleClient);
            if (appState.getGoogleClient() != null) {
                appState.getGoogleClient().connect();
            }
        }

        // Runs on every resume, not only the first; showLocationPrompt itself limits how often the
        // dialog appears. locationTracker is set here because the early return above blocks this
        // line until setup has run.
        if (locationTracker.isGpsDisabled()) {
            showLocationPrompt();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private boolean onNavigationItemSelected(@NonNull BottomNavigationView navigation, @NonNull MenuItem item) {
        // Tapping the tab already selected does nothing and still reports it as selected.
        if (navigation.getSelectedItemId() != item.getItemId()) {
            switch (item.getItemId()) {
                case R.id.menu1:
                    // The session is released only before opening the survey tab; the map, info
                    // and settings paths keep it.
                    releaseSession();
                    Intent surveyIntent = new Intent(this, Menu1Activity.class);
                    // NO_HISTORY keeps the opened tab off the back stack once the user leaves it,
                    // while this activity stays underneath.
                    surveyIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    MainActivity.this.startActivity(surveyIntent);

                    return true;
                case R.id.menu2:
                    // When canUsePremiumFeature is false, the purchase screen opens instead of the map.
                    if (((NetworkCellAR) getApplicationContext()).canUsePremiumFeature()) {
                        if (!((NetworkCellAR) getApplicationContext()).isPremium()) {
                            // Free uses left out of 5, floored at 0. usageCount 3 shows "remaining 2
                            // use"; usageCount 7 shows "remaining 0 use".
                            int remain = 5 - ((NetworkCellAR) getApplicationContext()).usageCount;
                            remain = (remain < 0) ? 0 : remain;
                            showToast("remaining " + remain + " use");
                        }
                        Intent mapIntent = new Intent(this, Menu2Activity.class);
                        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        MainActivity.this.startActivity(mapIntent);
                    } else {
                        Intent purchaseIntent = new Intent(this, IAPActivity.class);
                        purchaseIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        MainActivity.this.startActivity(purchaseIntent);
                    }
                    return true;
				case R.id.menu3:
					Intent infoIntent = new Intent(this, Menu3Activity.class);
					infoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					MainActivity.this.startActivity(infoIntent);
					return true;
                case R.id.menu4:
                    Intent settingsIntent = new Intent(this, SettingActivity.class);
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    MainActivity.this.startActivity(settingsIntent);
                    return true;
            }
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        sharedPreferences.edit().apply();
    }

    private static void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Passes this activity to the session's release call; the survey branch of the navigation
     * calls it before switching.
     */
    public void releaseSession()
    {
        ((NetworkCellAR) getApplicationContext()).getSession().release(this);

    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * A positive answer clears the showing flag and starts the settings check; it does not add to
     * dismissCount.
     */
    private void onPromptPositive(DialogInterface dialog, int which) {
        dialogShowing = false;
        requestLocationSettings();
    }

    /**
     * Each negative answer adds one toward the limit of 2 checked in showLocationPrompt.
     */
    private void onPromptNegative(DialogInterface dialog, int which) {
        dialog.cancel();
        dialogShowing = false;
        dismissCount++;
    }

    /**
     * Shown when location settings cannot be changed; its one button only closes it and leaves
     * dialogShowing and dismissCount alone.
     */
    private void showLocationUnavailableDialog() {
        AlertDialog.Builder builder_gps = new AlertDialog.Builder(this);
        builder_gps.setTitle(getResources().getString(R.string.label_gps_name));
        builder_gps.setMessage(getResources().getString(R.string.label_gps_alert_head));
        builder_gps.setNegativeButton(getResources().getString(R.string.label_yes), (dialog, which) -> MainActivity.cancelDialog(dialog, which));
        Dialog dialog = builder_gps.show();
        removeDialogDivider(dialog);
    }

    private void showLocationPrompt() {
        // Example: after two negative answers dismissCount is 2, so every later resume with GPS
        // off returns here without a dialog.
        if (dialogShowing || dismissCount >= 2) {
            return;
        }
        dialogShowing = true;
        AlertDialog.Builder builder_gps = new AlertDialog.Builder(this);
        builder_gps.setTitle(getResources().getString(R.string.label_gps_name));
        builder_gps.setMessage(getResources().getString(R.string.label_gps_alert_text));
        builder_gps.setPositiveButton(getResources().getString(R.string.label_yes), (dialog, which) -> onPromptPositive(dialog, which));
        builder_gps.setNegativeButton(getResources().getString(R.string.label_no), (dialog, which) -> onPromptNegative(dialog, which));
        // Back or a tap outside closes it too, and a later resume may prompt again.
        builder_gps.setOnCancelListener(dialog -> dialogShowing = false);
        Dialog dialog = builder_gps.show();
        removeDialogDivider(dialog);
    }

    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void removeDialogDivider(Dialog dialog) {
        // The platform title divider is looked up by name at runtime; when no such view is found
        // nothing is changed.
        int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    public void requestLocationSettings() {
        // A high-accuracy request with zero intervals is what the settings check is tested
        // against.
        final LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(0);
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks Play services to always show its resolution dialog when settings need changing.
        builder.setAlwaysShow(true);
        final AppState appState = AppState.INSTANCE;
        // Uses the client stored in AppState during the first onResume, so this must not run
        // before that setup.
        final PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(appState.getGoogleClient(), builder.build());
        result.setResultCallback(this::onLocationSettingsResult);
    }

    private void onLocationSettingsResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        // Only two status codes are handled; success and any other code leave the screen as it is.
        switch (status.getStatusCode()) {
            // The resolution dialog is launched from the activity AppState holds, with request
            // code 1000.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult().
                    status.startResolutionForResult(AppState.INSTANCE.getActivity(), 1000);
                } catch (IntentSender.SendIntentException ignore) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                showLocationUnavailableDialog();
                break;
        }
    }

}

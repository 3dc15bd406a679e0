package app.location;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.melnerex.networkcellar.R;

import app.listeners.LocationCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationTracker {

    /**
     * One shared placeholder for "no position", returned to every caller. Changing it changes what
     * all callers see.
     */
    private static final Location UNKNOWN = new Location("Unknown");
    // Objet contenant les dialogues pour l'affichage de la recherche de position
    private ProgressDialog progressDialog = null;
    private LocationManager locationManager = null;
    private ProviderListener[] trackers = null;
    /**
     * Raw list, cast to LocationCallback on each notification. Only addCallback fills it, so the
     * cast holds. A callback added twice is notified twice, and removeCallback drops one
     * occurrence.
     */
    private final List callbacks = new ArrayList();

    /**
     * Must run on the UI thread because it builds and shows a dialog.
     */
    private void showLoadingDialog() {
        AppState state = AppState.INSTANCE;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(state.getActivity(), R.style.AppBaseTheme_Dialog);
        // Alerte global de signal GPS
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            // Created again once the last one was dismissed or cancelled. The two flags make it
            // indeterminate and cancelable by the user.
            this.progressDialog = ProgressDialog.show(
                    contextThemeWrapper,
                    state.getContext().getResources().getString(R.string.commons_title_gps_search),
                    state.getContext().getResources().getString(R.string.commons_waiting),
                    true,
                    true
            );
        }
        // Cacher la bordure du dialogue
        int resourceId = state.getContext().getResources().getIdentifier("titleDivider", "id", "android");
        // If the platform has no view with this name, the lookup finds nothing and the dialog is
        // left unchanged.
        View titleDivider = this.progressDialog.findViewById(resourceId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(state.getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    public String getAddress() {
        if (this.locationManager == null) {
            return "";
        }
        // Trackers are checked in array order, so a GPS address wins over a network one. The array
        // exists whenever locationManager is set.
        for (ProviderListener provider : this.trackers) {
            String address = provider.getAddress();
            if (address != null) {
                return address;
            }
        }
        return "";
    }

    // Retourne la dernière localisation
    public Location getLastLocation() {
        // Si le tracker n'est pas encore pret (service location disponible)
        if (this.locationManager == null) {
            return UNKNOWN;
        }
        // récupérer la dernière position GPS
        Location location = this.trackers[0].getLocation();
        // A latitude or longitude of exactly 0 counts as no fix, and the network tracker is tried
        // next.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            return location;
        } else {
            // Si GPS absent ou latitude ou longitude à 0, retenter avec locationNetwork
            location = this.trackers[1].getLocation();
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                return location;
            } else {
                //  l'une des 2 était nulle ou à 0, retourner une position non trouvée en espérant que le callback service la positionnera
                return UNKNOWN;
            }
        }
    }

    /**
     * Unlike getLastLocation, this never falls back to the network tracker. Without a GPS fix it
     * returns the GPS tracker's own location, which starts at 0,0, and shows the search dialog
     * only while GPS is enabled.
     */
    public Location getLocationOrRequest() {
        // Si le tracker n'est pas encore pret (service location disponible)
        if (this.locationManager == null) {
            return UNKNOWN;
        }
        // récupérer la dernière position GPS
        Location location = this.trackers[0].getLocation();
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            return location;
        } else {
            if(!isGpsDisabled()) {
                showLoadingDialog();
            }
            //  Retourner une position non trouvée en espérant que le callback service la positionnera
            return location;
        }
    }

    public boolean isNetworkAvailable() {
        // A missing ConnectivityManager or an inactive network both count as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppState.INSTANCE.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Needs startUpdates to have set locationManager, or this throws.
     */
    public boolean isGpsDisabled() {
        return !this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startUpdates() {
        // Si le tracker n'est pas encore pret (pas de location manager)
        if (this.locationManager == null) {
            // Retrouver le locationManager à partir du context
            this.locationManager = (LocationManager) AppState.INSTANCE.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (this.trackers == null) {
            // Declarer les suiveurs de location GPS et par réseau
            trackers = new ProviderListener[]{new ProviderListener(LocationManager.GPS_PROVIDER, this.locationManager), new ProviderListener(LocationManager.NETWORK_PROVIDER, this.locationManager)};
        }
        // Arbonner aux changements de location via GPS et réseau
        try {
            if (this.locationManager != null) {
                // Zero interval and zero distance deliver every update. Filtering happens in
                // onLocationChanged. A missing permission or provider is swallowed and only leaves
                // that provider silent.
                this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, trackers[0]);
            }
        } catch (SecurityException | IllegalArgumentException e) {
        }
        try {
            if (this.locationManager != null) {
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, trackers[1]);
            }
        } catch (SecurityException | IllegalArgumentException e) {
        }
        // Invoquer le callback sur chaque provider qui connait déjà une location
        for (ProviderListener provider : this.trackers) {
            // Callbacks get a position at once when the system already has one, instead of waiting
            // for the first update.
            provider.refreshLastKnown();
        }
    }

    /**
     * True while updates have started and the GPS listener has no fix yet (a latitude or longitude
     * of 0 counts as none).
     */
    public boolean isTracking() {
        if (this.trackers == null) {
            return false;
        }
        Location location = this.trackers[0].getLocation();
        return location.getLatitude() == 0 || location.getLongitude() == 0;
    }

    /**
     * Hands the last known position of each provider to the callbacks again, as startUpdates does.
     */
    public void refresh() {
        if (this.trackers != null) {
            for (ProviderListener provider : this.trackers) {
                provider.refreshLastKnown();
            }
        }
    }

    public void addCallback(LocationCallback callback) {
        this.callbacks.add(callback);
    }

    public void stopUpdates() {
        // Stopper les updates
        if (this.locationManager != null && this.trackers != null) {
            for (ProviderListener provider : this.trackers) {
                try {
                    // Each provider is removed on its own, so one failure does not keep the other
                    // registered.
                    this.locationManager.removeUpdates(provider);
                } catch (Exception e) {
                }
            }
        }
    }

    public void removeCallback(LocationCallback callback) {
        this.callbacks.remove(callback);
    }

    // Fournisseur de location
    private class ProviderListener implements LocationListener {

        String address;
        LocationManager manager;
        Location location;
        long lastUpdate;
        String provider;

        /**
         * Starts with an empty location for this provider, at 0,0 with no accuracy, until a real
         * fix replaces it.
         */
        ProviderListener(String provider, LocationManager manager) {
            this.manager = manager;
            this.location = new Location(provider);
            this.lastUpdate = System.currentTimeMillis();
            this.provider = provider;
        }

        void refreshLastKnown() {
            Location last = null;
            try {
                // Récupérer la dernière position connue de l'utilisateur pour ce provider
                last = this.manager.getLastKnownLocation(this.provider);
            } catch (SecurityException ignored) {
            }
            if (last != null) {
                this.location = last;
                // Signaler la nouvelle position à tous les callbacks enregistrés
                for (Object callback : callbacks) {
                    ((LocationCallback) callback).onLocationChanged(this.location);
                }
                // Si le réseau est disponible
                // Convertir la latitude et la longitude en une adresse en arrière plan dans une tache asynchrone
                if (isNetworkAvailable()) {
                    // Geocoding blocks, so it runs on a background thread. The string argument is
                    // ignored.
                    new GeocodeTask().execute("");
                }
            }
        }

        private void lookupAddress() {
            Geocoder geocoder = new Geocoder(AppState.INSTANCE.getContext(), Locale.getDefault());
            try {
                // Récupérer l'adresse complète à partir de la position de l'utilisateur
                List<Address> addresses = geocoder.getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    // Only the first line of the first match is kept. With no match or an
                    // IOException, the previous address stays.
                    this.address = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String getAddress() {
            return this.address;
        }

        public Location getLocation() {
            return this.location;
        }

        public void onLocationChanged(Location location) {
            if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
                return;
            }
            AppState globalState = AppState.INSTANCE;
            // Si l'alerte globale est visible, fermer la boite de dialogue
            if (globalState.getTracker().progressDialog != null) {
                globalState.getTracker().progressDialog.dismiss();
            }
            // Si la nouvelle précision est meilleure ou egale ET (déplacement de plus de 10 m OU plus de 5 minutes depuis la dernière maj)
            float distance = this.location.distanceTo(location);
            float timeSpan = System.currentTimeMillis() - this.lastUpdate;
            int precision = 0;
            if (this.location.hasAccuracy()) {
                // Old accuracy minus new, truncated toward zero. For old 10.5 m and new 11.2 m the
                // difference is -0.7, which becomes 0 and is accepted. The initial placeholder has
                // no accuracy, so only distance or time decide.
                precision = (int) (this.location.getAccuracy() - location.getAccuracy());
            }
            // Accepts only fixes at least as accurate that moved more than 10 m or arrived over
            // 300000 ms (5 minutes) after the last accepted one.
            if ((precision >= 0) && (distance > 10 || timeSpan > 300000)) {
                // Copies into the held object rather than replacing it, so callers holding the
                // earlier reference see the new values.
                this.location.set(location);
                this.lastUpdate = System.currentTimeMillis();
                for (Object callback : callbacks) {
                    ((LocationCallback) callback).onLocationChanged(location);
                }
                if (isNetworkAvailable()) {
                    new GeocodeTask().execute("");
                }
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
            refreshLastKnown();
            // Callbacks are notified here even without a last known fix. When one exists,
            // refreshLastKnown has already notified them once.
            for (Object callback : callbacks) {
                ((LocationCallback) callback).onLocationChanged(this.location);
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        private class GeocodeTask extends AsyncTask<String, Void, Void> {
            protected Void runLookup(String... params) {
                // Convertir la latitude et la longitude en une adresse
                lookupAddress();
                return null;
            }

            protected void onLookupDone(Void result) {
            }

            @Override
            protected Void doInBackground(String... params) {
                return this.runLookup(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                this.onLookupDone(result);
            }
        }
    }
}

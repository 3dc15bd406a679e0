package app.listeners;

import android.location.Location;

/**
 * Receives the positions that LocationTracker accepts.
 */
public interface LocationCallback {
    void onLocationChanged(Location location);
}

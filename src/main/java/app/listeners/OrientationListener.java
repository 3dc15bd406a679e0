package app.listeners;

import app.location.Orientation;

/**
 * Receives each orientation that OrientationSensor computes.
 */
public interface OrientationListener {
    void onOrientationChanged(Orientation orientation);
}

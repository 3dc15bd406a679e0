package session;

import android.app.Activity;

/**
 * Stand-in for the app's billing session (the store's billing service is not rebuilt here). It
 * answers unpaid: nothing in the app sets the purchased state; only a test's own call may.
 */
public class SessionData {

    private boolean purchased = false;
    private boolean landscape = false;
    private Activity activity;

    public SessionData(Activity activity) {
        this.activity = activity;
    }

    /** Whether the instant premium product has been bought. */
    public boolean isPurchased() {
        return purchased;
    }

    /** Lets the session go of the activity that is leaving; the session stays usable. */
    public void release(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /** Ends the session; a later call on it is still safe. */
    public void close() {
        activity = null;
    }

    public void onLandscape() {
        landscape = true;
    }

    public void onPortrait() {
        landscape = false;
    }
}

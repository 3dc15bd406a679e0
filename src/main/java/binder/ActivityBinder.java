package binder;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home screens (MainActivity) the app is bound to: AppState creates it with the one
 * being created, and each first resume resets it and binds that screen alone.
 */
public class ActivityBinder {
    private final List<Activity> activities = new ArrayList<>();

    public ActivityBinder(Activity activity) {
        bind(activity);
    }

    /** Drops every bound screen. */
    public void reset() {
        activities.clear();
    }

    public void bind(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Whether the map shows its cell tile layer. No setting turns it off, so it is always shown.
     */
    public boolean isCellLayerEnabled() {
        return true;
    }
}

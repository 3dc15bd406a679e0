/*
 * Holds one shared instance of the app-wide objects: session data, the main activity, its
 * application context, the Google API client, the location tracker, the orientation sensor and the
 * activity binder. Other classes reach them through INSTANCE. For example, LocationTracker reads
 * the context and OrientationSensor reads the activity. Each field stays null until its setter or
 * initialize() runs.
 */
package app.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.melnerex.networkcellar.activity.MainActivity;

import session.SessionData;
import binder.ActivityBinder;

public enum  AppState {
    INSTANCE;

    private SessionData session;
    private boolean initialized = false;
    private MainActivity activity;
    private Context context;
    private GoogleApiClient googleClient;
    private LocationTracker tracker;
    private OrientationSensor sensors;
    private ActivityBinder binder;

    public SessionData getSession() {
        return session;
    }

    public Context getContext() {
        return context;
    }

    public GoogleApiClient getGoogleClient() {
        return googleClient;
    }

    public LocationTracker getTracker(){
        return tracker;
    }

    public MainActivity getActivity(){
        return activity;
    }

    public OrientationSensor getSensors(){
        return sensors;
    }

    public ActivityBinder getBinder() {
        return binder;
    }

    /**
     * Sets only the activity, its context and a new binder for that activity. The initialized flag
     * stays false until markInitialized() is called separately.
     */
    public void initialize(MainActivity activity)
    {
        ActivityBinder binder = new ActivityBinder(activity);

        setActivity(activity);
        setBinder(binder);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setSession(SessionData session) {
        this.session = session;
    }

    public void setGoogleClient(GoogleApiClient googleClient) {
        this.googleClient = googleClient;
    }

    public void markInitialized()
    {
        initialized = true;
    }

    public void setTracker(LocationTracker tracker) {
        this.tracker = tracker;
    }

    void setActivity(MainActivity activity) {
        this.activity = activity;
        // The context is the application context, not the activity itself, so getContext() stays
        // non-null only after initialize() or setActivity() has run.
        this.context = activity.getApplicationContext();
    }

    public void setSensors(OrientationSensor sensors) {
        this.sensors = sensors;
    }

    void setBinder(ActivityBinder binder) {
        this.binder = binder;
    }
}

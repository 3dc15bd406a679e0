package com.melnerex.networkcellar;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.melnerex.networkcellar.activity.Menu2Activity;

import session.SessionData;

/**
 * The application: holds the billing session, the premium state and the map's free trial count,
 * which every screen reads through getApplicationContext().
 */
public class NetworkCellAR extends Application {

    /** Product ids of the two purchase options. */
    public static final String PRODUCT_INSTANT_PREMIUM = "instant_premium";
    public static final String PRODUCT_NO_INSTANT_PREMIUM = "no_instant_premium";

    /** Number of times the map was opened without premium; the free trial allows 5 uses. */
    public int usageCount = 0;

    private boolean premium = false;
    private SessionData session;
    private Activity currentActivity;
    /** Keeps usageCount across restarts. */
    private SharedPreferences trial;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new SessionData(null);
        trial = getSharedPreferences("trial", MODE_PRIVATE);
        usageCount = trial.getInt("usageCount", 0);
    }

    public SessionData getSession() {
        return session;
    }

    public boolean isPremium() {
        return premium;
    }

    /** The map's gate: premium users always pass, the others while the trial lasts. */
    public boolean canUsePremiumFeature() {
        return premium || usageCount < 5;
    }

    /**
     * Remembers the tab screen that is showing; each opening of the map tab (Menu2Activity) uses
     * one free trial use.
     */
    public void registerActivity(Activity activity) {
        currentActivity = activity;
        if (!premium && activity instanceof Menu2Activity) {
            usageCount++;
            trial.edit().putInt("usageCount", usageCount).apply();
        }
    }
}

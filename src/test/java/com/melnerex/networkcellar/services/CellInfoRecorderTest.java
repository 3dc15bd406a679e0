/*
 * Feeds CellInfoRecorder scans at simulated GPS positions and reads back what it keeps in the
 * history table, then what a new recorder for the same device loads. Positions reach the app
 * through a started LocationTracker set in AppState, and each row carries the latitude of the scan
 * that wrote it.
 */
package com.melnerex.networkcellar.services;

import static com.melnerex.networkcellar.services.NetworkSurveyServiceTest.gsm;
import static com.melnerex.networkcellar.services.NetworkSurveyServiceTest.lte;
import static com.melnerex.networkcellar.services.NetworkSurveyServiceTest.nr;
import static com.melnerex.networkcellar.services.NetworkSurveyServiceTest.umts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.melnerex.networkcellar.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.history.HistoryDatabaseHelper;
import app.location.AppState;
import app.location.LocationTracker;
import app.location.Waypoint;

@RunWith(RobolectricTestRunner.class)
public class CellInfoRecorderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Simulated fixes are delivered through the main looper, so it is idled before the next scan.
     */
    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rows() {
        Cursor cursor = new HistoryDatabaseHelper(app).getReadableDatabase().query("history_table",
                new String[]{"type", "rsrp", "latitude"}, null, null, null, null, "_id");
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(cursor.getInt(1)).append('@').append(cursor.getDouble(2)).append(' ');
        }
        cursor.close();
        return rows.toString().trim();
    }

    @Test
    public void registeredCellsStrengthIsKeptPerSquareAndLoadedBack() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // AppState is initialized with an activity that is built but never created.
        AppState.INSTANCE.initialize(Robolectric.buildActivity(MainActivity.class).get());
        LocationTracker tracker = new LocationTracker();
        AppState.INSTANCE.setTracker(tracker);
        // Started so the simulated fixes reach the tracker.
        tracker.startUpdates();
        CellInfoRecorder recorder = new CellInfoRecorder("device-1", app);

        moveTo(48.0, 2.0);
        // Only the registered cell is kept; the unregistered -80 LTE leaves no row.
        recorder.scan(Arrays.asList(lte(false, 100, -80), lte(true, 100, -100)), "LTE", "LTE");
        moveTo(48.01, 2.0);
        recorder.scan(Collections.singletonList(gsm(true, -90)), "GSM", "GSM");
        // 48.0002, 2.0002 shares a square with 48.0, 2.0 while 48.01 does not; a registered UMTS
        // at -60 and a weaker LTE at -110 here leave the rows as they were.
        moveTo(48.0002, 2.0002);
        recorder.scan(Collections.singletonList(umts(true, -60)), "UMTS", "UMTS");
        recorder.scan(Collections.singletonList(lte(true, 100, -110)), "LTE", "LTE");
        assertEquals("LTE-100@48.0 GSM-90@48.01", rows());
        // A stronger NR reading, -95 over -100, takes over the square's row with its own type and
        // position, and -94 then beats -95; the row stays ahead of GSM in _id order.
        recorder.scan(Collections.singletonList(nr(true, -95)), "NR", "NR");
        assertEquals("NR-95@48.0002 GSM-90@48.01", rows());
        recorder.scan(Collections.singletonList(nr(true, -94)), "NR", "NR");
        assertEquals("NR-94@48.0002 GSM-90@48.01", rows());

        StringBuilder loaded = new StringBuilder();
        // A new recorder for the same device loads both squares back, GSM first.
        for (Object entry : new CellInfoRecorder("device-1", app).history) {
            loaded.append(((Waypoint) entry).getLabel()).append(((Waypoint) entry).getSignal()).append(' ');
        }
        assertEquals("GSM-90 NR-94", loaded.toString().trim());
    }
}

/*
 * Robolectric tests start the app as a user would, open the map tab and check what MapFragment
 * shows. They cover GPS fixes moving the map's focus, the position marker and the coordinate text;
 * the heading turning the map; rows of the history table appearing as clustered markers and grid
 * squares; and the layer stack and the map's pause and stop following the lifecycle. A Geocoder
 * shadow answers address lookups, and open() is the shared route into the tab, run once per test
 * after any database setup.
 */
package app.ui;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.geometry.Point3;
import app.history.HistoryDatabaseHelper;
import app.labels.TextLabel;
import app.layers.DataSourceLayer;
import app.layers.MarkerLayer;
import app.layers.TileSourceLayer;
import app.location.AppState;
import app.mesh.Marker;
import app.mesh.Overlay;
import app.projection.MapProjection;
import app.raster.RasterTileLayer;
import app.style.MarkerStyle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.activity.MainActivity;
import com.melnerex.networkcellar.activity.Menu2Activity;
import com.melnerex.networkcellar.views.MyMapViewOSM3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapFragmentTest.Geocoding.class)
public class MapFragmentTest {
    /**
     * The application Robolectric creates for each test; the permissions, the location manager and
     * the history database all belong to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Menu2Activity> host;
    private MapFragment fragment;
    private MyMapViewOSM3D mapView;

    /** The geocoder's answer to the tracker's address lookups. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Set by a test before any lookup; every coordinate then resolves to one address whose
         * first line is this text.
         */
        static String address;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, address);
            return List.of(a);
        }
    }

    /** The map tab as a trial user reaches it: the app started with its permissions, the map item tapped. */
    private void open() {
        ReflectionHelpers.setField(AppState.INSTANCE, "initialized", false); // AppState outlives each test's app
        // Granted before any activity starts, so the app goes straight on without asking.
        shadowOf(app).grantPermissions(CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu2);
        // The toast shown when the map item is tapped; its expected text is the same in every
        // test, so each open must start from the same state.
        assertEquals("remaining 5 use", ShadowToast.getTextOfLatestToast());
        // The map screen is built from the intent MainActivity fired, and setup takes it through
        // create, start and resume.
        host = Robolectric.buildActivity(Menu2Activity.class, shadowOf(main).getNextStartedActivity()).setup();
        fragment = (MapFragment) host.get().getSupportFragmentManager().findFragmentById(R.id.mapfragment_container);
        mapView = fragment.requireView().findViewById(R.id.map_view);
    }

    /**
     * Only layers 0 and 2 are marker layers, and the cast fails for the others; 0 holds the
     * position marker and 2 the history markers.
     */
    private List<Overlay> layer(int i) {
        return ((MarkerLayer) mapView.getLayers().getAll().get(i)).getVisibleOverlays();
    }

    /**
     * An accuracy of 0 or less leaves the fix without accuracy, so hasAccuracy is false; the
     * altitude is always 35, which the coordinate text shows.
     */
    private static Location fix(double lat, double lon, float accuracy) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAltitude(35);
        if (accuracy > 0) l.setAccuracy(accuracy);
        return l;
    }

    /** A GPS fix as the tracker receives it. */
    private void move(double lat, double lon, float accuracy) {
        // The simulated fix reaches the registered listeners, and idling the main looper runs the
        // work they queued before the test asserts.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix(lat, lon, accuracy));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void currentPosition() {
        Geocoding.address = "Champ de Mars";
        // AsyncTasks run on the calling thread, so a lookup done through one finishes within the
        // move that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        open();
        TextView text = fragment.requireView().findViewById(R.id.latlon_text);
        // No fix yet: the tracker's 0,0 placeholder shows nothing and the center button does nothing
        assertTrue(layer(0).isEmpty());
        Point3 away = new Point3(5, 5);
        mapView.setFocusPoint(away);
        fragment.requireView().findViewById(R.id.center).performClick();
        // Without a fix the center button leaves the very same focus object in place.
        assertSame(away, mapView.getFocusPoint());

        move(48.8584, 2.2945, 50);
        // fromWgs84 takes longitude before latitude.
        Point3 p = new MapProjection().fromWgs84(2.2945, 48.8584);
        assertEquals(p.x, mapView.getFocusPoint().x, 1e-6);
        assertEquals(p.y, mapView.getFocusPoint().y, 1e-6);
        assertEquals(255422, p.x, 1);
        assertEquals(6250869, p.y, 1);
        // Latitude and longitude are shown rounded to two decimals.
        assertEquals("lat: 48.86 \nlon: 2.29 \naltitude: 35", text.getText().toString());
        int orange = fragment.getResources().getColor(R.color.orange);
        // An accuracy of 50 gives orange here; the later fixes show darkGrey at 10 and grey with
        // no accuracy.
        assertEquals(orange, text.getCurrentTextColor());
        List<Overlay> markers = layer(0);
        assertEquals(1, markers.size());
        assertEquals(fragment.getString(R.string.text_here), ((TextLabel) markers.get(0).getSettings()).getTitle());

        // The tracker looks the address up after telling the map: it shows from the next fix on
        move(48.8600, 2.2950, 10);
        markers = layer(0);
        assertEquals(1, markers.size());
        assertEquals("Champ de Mars", ((TextLabel) markers.get(0).getSettings()).getTitle());
        assertEquals(fragment.getResources().getColor(R.color.darkGrey), text.getCurrentTextColor());
        move(48.87, 2.30, 0);
        assertEquals(fragment.getResources().getColor(R.color.grey), text.getCurrentTextColor());

        // Handed straight to the fragment, a fix at latitude 0 is ignored even with a longitude of
        // 3: the text keeps the last fix, and the center button below goes back to 48.87, 2.30.
        fragment.onLocationChanged(fix(0, 3.0, 5));
        assertEquals("lat: 48.87 \nlon: 2.30 \naltitude: 35", text.getText().toString());
        mapView.setFocusPoint(away);
        fragment.requireView().findViewById(R.id.center).performClick();
        assertEquals(new MapProjection().fromWgs84(2.30, 48.87).y, mapView.getFocusPoint().y, 1e-6);
    }

    @Test
    public void headingTurnsTheMap() {
        open();
        // A heading of 90 turns the map to 270, the opposite direction.
        fragment.onOrientationChanged(new app.location.Orientation(90, 0, 0));
        assertEquals(270f, mapView.getMapRotation(), 0);
        // A swipe adjusts the sensor's azimuth by one degree and notifies the map
        AppState.INSTANCE.getSensors().adjustAzimuth(true);
        assertEquals(1f, mapView.getMapRotation(), 0);
    }
    @Test
    public void historyMarkersAreClustered() {
        // The rows go in before open(), so the map loads them when its layers are built; each
        // row's dBm is one lower than the last, from -60 down to -66, and all of them share
        // longitude 2.35.
        SQLiteDatabase db = new HistoryDatabaseHelper(app).getWritableDatabase();
        String[][] rows = {{"GSM", "48.8500"}, {"CDMA", "48.85005"}, {"UMTS", "48.8600"}, {"LTE", "48.8700"},
                {"NR", "48.8800"}, {"WIFI", "48.8900"}, {"CDMA", "48.9000"}};
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i];
            ContentValues v = new ContentValues();
            v.put("type", r[0]);
            v.put("rsrp", -60 - i);
            v.put("latitude", Double.parseDouble(r[1]));
            v.put("longitude", 2.35);
            db.insert("history_table", null, v);
        }
        db.close();
        open();
        List<Overlay> shown = layer(2);
        // GSM and CDMA 6 m apart are one cluster marker at their middle; the others stand alone
        assertEquals(6, shown.size());
        int[] colours = new int[6];
        for (int i = 0; i < 6; i++) {
            // The pixel at 16, 16 of each marker's bitmap stands for that marker's colour.
            colours[i] = ((MarkerStyle) shown.get(i).getCurrentState().item).bitmap.getPixel(16, 16);
        }
        int gsm = Color.rgb(0x43, 0xA0, 0x47), lte = Color.rgb(0x8E, 0x24, 0xAA);
        // The first overlay is the cluster, drawn in a colour of its own.
        assertEquals(Color.rgb(0x37, 0x47, 0x4F), colours[0]);
        // The cluster sits at the mean latitude of its two rows: (48.8500 + 48.85005) / 2 =
        // 48.850025.
        assertEquals(new MapProjection().fromWgs84(2.35, 48.850025).y, ((Marker) shown.get(0)).getPosition().y, 1e-3);
        assertEquals(shown.get(0).getCurrentState().index, ((Marker) shown.get(0)).getIndex());
        // The rest follow in the rows' order: UMTS, LTE, NR, WIFI and CDMA; by these checks WIFI
        // shares the LTE colour, and the lone CDMA row shares the GSM colour.
        assertEquals(Color.rgb(0x1E, 0x88, 0xE5), colours[1]);
        assertEquals(lte, colours[2]);
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), colours[3]);
        assertEquals(lte, colours[4]);
        assertEquals(gsm, colours[5]);
        // Zoomed out, all seven are within the distance: one cluster
        // The history data layer: one grid square per row from zoom 17 on
        DataSourceLayer squares = (DataSourceLayer) mapView.getLayers().getAll().get(3);
        // Seven squares, one per row, load at zoom 17 and none load at 16.
        assertEquals(7, squares.getSource().loadElements(17f).size());
        assertEquals(0, squares.getSource().loadElements(16f).size());
        mapView.setZoom(5f);
        assertEquals(1, layer(2).size());
    }

    @Test
    public void layersAndLifecycle() {
        open();
        RasterTileLayer base = (RasterTileLayer) mapView.getLayers().getBaseLayer();
        // The tile source puts its second and third arguments into the path in swapped order:
        // getUrl(17, 66, 45) ends in 17/45/66.
        assertEquals("https://services.arcgisonline.com/ArcGIS/rest/services/World_Topo_Map/MapServer/tile/17/45/66/",
                base.getSource().getUrl(17, 66, 45));
        List<?> layers = mapView.getLayers().getAll();
        // Four layers over the base, in a fixed order that layer() relies on.
        assertEquals(4, layers.size());
        assertTrue(layers.get(0) instanceof MarkerLayer);
        assertTrue(layers.get(1) instanceof TileSourceLayer);
        assertTrue(layers.get(2) instanceof MarkerLayer);
        assertTrue(layers.get(3) instanceof DataSourceLayer);
        // The map opens at zoom 17, the level from which the history squares load.
        assertEquals(17f, mapView.getZoom(), 0);
        assertTrue(mapView.isMapping());

        // Paused and resumed with the fragment (Menu2Activity's own resume puts a new one in)
        FragmentManager fm = host.get().getSupportFragmentManager();
        // setMaxLifecycle takes the fragment down to paused without stopping the activity, then
        // lets it resume; commitNow applies each step before the assertion that follows.
        fm.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        assertTrue(mapView.isPaused());
        fm.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        assertFalse(mapView.isPaused());
        // Destroying the host activity ends the map's mapping state.
        host.pause().stop().destroy();
        assertFalse(mapView.isMapping());
    }
}

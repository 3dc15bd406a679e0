/*
 * Drives the survey tab through Robolectric. Each test opens the main activity with a bound survey
 * service and granted permissions, taps the survey item in the bottom navigation, builds the
 * activity that tap starts, and takes its fragment and root view. Touch, camera and drawing
 * helpers then act on that root container, and the tests check the camera, renderer, preferences,
 * sensor registrations and GPS icon behind it. The main controller is kept between calls, so a
 * second open() pauses and resumes the same main activity and builds a fresh tab that reads back
 * preferences written earlier.
 */
package app.ui;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filter.GsmDetail;
import app.filter.GsmRecordWrapper;
import app.filter.LteRecordWrapper;
import app.filter.SampleConfig;
import app.location.AppState;
import app.location.Orientation;
import app.location.OrientationSensor;
import app.network.signal.CellNetworkType;
import app.network.signal.NetworkTypeInfo;
import colors.SignalColors;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.protobuf.BoolValue;
import com.google.protobuf.FloatValue;
import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.activity.MainActivity;
import com.melnerex.networkcellar.activity.Menu1Activity;
import com.melnerex.networkcellar.services.NetworkSurveyService;
import com.melnerex.networkcellar.views.BiasSliderView;
import com.melnerex.networkcellar.views.CameraView;
import com.melnerex.networkcellar.views.MySeekBarView;
import com.melnerex.networkcellar.views.ShadowRajawaliSurfaceView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import net.e175.klaus.solarpositioning.DeltaT;
import net.e175.klaus.solarpositioning.SPA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The survey tab, opened from the start by a tap on the bottom navigation, as Menu1Activity adds it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {ShadowRajawaliSurfaceView.class, ShadowRajawaliSurfaceView.DeviceGLES20.class},
    instrumentedPackages = "org.rajawali3d")
public class SurveyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // Null until the first open(). It is kept so that later calls resume this activity instead of
    // building another.
    private ActivityController<MainActivity> main;
    private Menu1Activity activity;
    // The fragment found in the new tab's container. Most tests reach through its surveyPanel.
    private SurveyFragment fragment;
    // The fragment's root view. touch() dispatches here, and tests address the preview, overlay
    // and slider by their child index in it.
    private ViewGroup container;

    /** Started with permissions granted (or back home), then the survey tab tapped. */
    private void open() {
        // First call only: registers one camera and binds the real service by its component name,
        // so a bindService for it gets this binder. It also grants the three permissions before
        // the activity is set up.
        if (main == null) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
            NetworkSurveyService service = Robolectric.setupService(NetworkSurveyService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NetworkSurveyService.class), service.onBind(null));
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
            main = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            // Later calls pause and resume the kept activity, as on a return to the main screen,
            // before the tab is tapped again.
            main.pause().resume();
        }
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.menu1);
        // The tab tap only records an intent on the shadow, so the next started activity is built
        // from that intent and set up through resume.
        activity = Robolectric.buildActivity(Menu1Activity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        fragment = (SurveyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.surveyfragment_container);
        container = (ViewGroup) fragment.getView();
    }

    private Camera openCamera() {
        // The first child is taken as the camera preview. Reporting its surface available at
        // 320x470 is what the tests rely on to have the camera opened, which is then read from the
        // panel's private field.
        TextureView preview = (TextureView) container.getChildAt(0);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470);
        return ReflectionHelpers.getField(fragment.surveyPanel, "camera");
    }

    // Builds one event from x,y pairs: pointer i gets id i and coordinates xy[2i], xy[2i+1], and
    // an odd trailing value is dropped by the integer division. For example, touch(ACTION_MOVE,
    // 10, 20, 30, 40) sends two pointers, at (10,20) and (30,40).
    private void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates, the arguments set meta and button state to 0, precision to 1 by
        // 1, and device, edge flags, source and flags to 0.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    // Compares drawables by the pixel at (24,4) of their bitmap. Both must be BitmapDrawables or
    // the cast throws.
    private int pixel(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(24, 4);
    }

    /** What the Google API client holds while it connects, the location settings check among it. */
    private static String pendingCalls() {
        StringWriter out = new StringWriter();
        // The client's dump is written as text so that tests can search it for the work queue
        // size.
        AppState.INSTANCE.getGoogleClient().dump("", null, new PrintWriter(out), null);
        return out.toString();
    }

    private <T extends View> T find(int id) {
        // Searches only inside the fragment's root, with the view type inferred at the call site.
        return container.findViewById(id);
    }

    @Test
    public void tabBindsServiceShowsSheetAndRunsTheCamera() {
        // Expects one bound connection, a collapsed bottom sheet, and a distance bar that stays
        // hidden in portrait until a landscape configuration reaches the activity.
        open();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.from(find(R.id.signal_container)).getState());
        assertEquals(View.INVISIBLE, find(R.id.distance).getVisibility());
        // A copy of the current configuration with only the orientation changed, passed straight
        // to onConfigurationChanged instead of through a recreation.
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(land);
        assertEquals(View.VISIBLE, find(R.id.distance).getVisibility());

        // The preview that creating the surface started is expected to end with the camera
        // released once the surface is destroyed.
        Camera camera = openCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        ((TextureView) container.getChildAt(0)).getSurfaceTextureListener().onSurfaceTextureDestroyed(null);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void beaconAndNetworkIconFollowTheEnabledRecord() {
        open();
        // An enabled LTE record with ratio -100, and a GSM neighbour that is not registered. The
        // LTE record is expected to set both the beacon colour and the network icon.
        SampleConfig lte = SampleConfig.newBuilder().setMaxRatio(FloatValue.of(-100f))
            .setEnabled(BoolValue.of(true)).build();
        GsmDetail neighbour = GsmDetail.newBuilder().setSignalLevel(FloatValue.of(-60f))
            .setRegistered(BoolValue.of(false)).build();
        fragment.handleList(Arrays.asList(
            new NetworkTypeInfo(CellNetworkType.LTE, LteRecordWrapper.newBuilder().setDetail(lte).build()),
            new NetworkTypeInfo(CellNetworkType.GSM, GsmRecordWrapper.newBuilder().setDetail(neighbour).build())));
        AppState.INSTANCE.getSensors().adjustAzimuth(true);

        // The expected colour passes the -100 ratio offset by the LTE minimum RSSI, together with
        // the LTE maximum level, to SignalColors.
        int colour = SignalColors.getColor(-100 - CellNetworkType.LTE.getRssiMin(), CellNetworkType.LTE.getLevelMax());
        Object3D beacon = ReflectionHelpers.getField(fragment.surveyPanel.getRenderer(), "model");
        for (String mesh : new String[] {"Mesh1", "Mesh2"}) {
            // The mesh colour is a float array in RGBA order with values from 0 to 1, so each int
            // channel is divided by 255 and index 0 is red. The 0.01 tolerance absorbs rounding.
            float[] rgba = ReflectionHelpers.getField(beacon.getChildByName(mesh), "mColor");
            assertEquals(Color.green(colour) / 255f, rgba[1], 0.01f);
            assertEquals(Color.red(colour) / 255f, rgba[0], 0.01f);
        }
        assertEquals(pixel(activity.getDrawable(R.drawable.cell_lte)), pixel(find(R.id.signal_icon).getBackground()));
    }

    @Test
    public void tapFocusesWithBeepAndResetAndPinchZooms() {
        open();
        Camera camera = openCamera();
        // The shadow camera starts without zoom support, and these parameters give the pinch a
        // zoom range from 0 to 30.
        Camera.Parameters params = camera.getParameters();
        params.set("zoom-supported", "true");
        params.set("max-zoom", 30);
        camera.setParameters(params);

        float x = container.getWidth() / 2f, y = container.getHeight() / 2f;
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
        // With the default camera info (orientation 0), a tap at the centre maps to a 150-wide
        // focus square around the origin of the camera's -1000..1000 area space.
        assertEquals(new Rect(-75, -75, 75, 75), camera.getParameters().getFocusAreas().get(0).rect);
        // Reporting focus success and then draining the main looper is expected to play the focus
        // beep through the panel's private sound pool.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf((android.media.SoundPool) ReflectionHelpers.getField(fragment.surveyPanel, "soundPool"))
            .wasResourcePlayed(R.raw.focus_beep));
        // After three more seconds the focus areas are expected to be cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(camera.getParameters().getFocusAreas());
        // a sensor mounted at 90 degrees: a tap halfway left of the centre is below it in the camera's space
        Camera.CameraInfo mounted = new Camera.CameraInfo();
        mounted.orientation = 90;
        // Re-adding info for camera 0 changes its orientation for the next tap, at x/2, which is a
        // quarter of the width. That is -500 area units from the centre (half of the 1000
        // half-width), and after the 90-degree turn it becomes x 0, y +500.
        ShadowCamera.addCameraInfo(0, mounted);
        touch(ACTION_DOWN, x / 2, y);
        touch(ACTION_UP, x / 2, y);
        Rect mapped = camera.getParameters().getFocusAreas().get(0).rect;
        assertEquals(0, mapped.exactCenterX(), 1);
        assertEquals(500, mapped.exactCenterY(), 1);

        float w = container.getWidth();
        // The first finger goes down at 20% of the width, and a second joins at 80% with pointer
        // index 1 shifted into the action. Both then spread to 10%/90% and then to the edges, so
        // their spacing grows from 0.6w to w, and the zoom must land strictly between 0 and the
        // maximum of 30.
        touch(ACTION_DOWN, w * .2f, y);
        touch(ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w * .2f, y, w * .8f, y);
        touch(ACTION_MOVE, w * .1f, y, w * .9f, y);
        touch(ACTION_MOVE, 0, y, w, y);
        int zoom = camera.getParameters().getZoom();
        assertTrue("zoom " + zoom, zoom > 0 && zoom < 30);
    }

    @Test
    public void biasSliderIsShownDraggedSavedAndReadBack() {
        open();
        // The settings button is expected to show the bias slider as the root's last child,
        // checked after the looper has run 100 ms.
        find(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View slider = container.getChildAt(container.getChildCount() - 1);
        assertEquals(View.VISIBLE, slider.getVisibility());
        slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
        // a finger (48dp) on the handle, which is drawn up and right of its point
        float finger = 24 * activity.getResources().getDisplayMetrics().density;
        // The handle point is taken as 30 px right of the centre and 100 px above the bottom. Half
        // a 48dp finger (24dp times density, 72 px at xxhdpi) is added to x and subtracted from y
        // so the touch lands on the drawn handle.
        float x = slider.getWidth() / 2f + 30 + finger, y = slider.getHeight() - 100 - finger;
        touch(ACTION_DOWN, x, y);
        // Dragging to three quarters of the width and releasing is expected to hide the slider and
        // store a bias of about 5 under "bias".
        touch(ACTION_MOVE, slider.getWidth() * 0.75f, y);
        touch(ACTION_UP, slider.getWidth() * 0.75f, y);
        assertEquals(View.GONE, slider.getVisibility());
        float bias = PreferenceManager.getDefaultSharedPreferences(app).getFloat("bias", 0);
        assertEquals(5f, bias, 0.1f);

        open();
        // The second open() builds a new tab, whose slider (child 6 of the root) must hold the
        // stored bias exactly.
        assertEquals(bias, ((BiasSliderView) container.getChildAt(6)).getBias(), 0);
    }

    // Runs in landscape, where the first test found the distance bar visible.
    @Test
    @Config(qualifiers = "land")
    public void distanceRangeIsSavedAndReadBack() {
        open();
        View bar = find(R.id.distance);
        float y = bar.getTop() + bar.getHeight() / 2f;
        // 5 events: the range is saved on the release
        touch(ACTION_DOWN, 0, y);
        // After a down at the bar's left edge, the finger moves to 1/6, 2/6 and 3/6 of its width
        // and is released at the middle. The minimum is expected to fall between 15 and 35, and
        // the maximum stays 50.
        for (int i = 1; i < 4; i++) {
            touch(ACTION_MOVE, i * bar.getWidth() / 6f, y);
        }
        touch(ACTION_UP, bar.getWidth() / 2f, y);
        int min = PreferenceManager.getDefaultSharedPreferences(app).getInt("mindistance", 0);
        assertTrue("min " + min, min > 15 && min < 35);
        assertEquals(50, PreferenceManager.getDefaultSharedPreferences(app).getInt("distance", 0));

        open();
        // Read back from the fresh tab built by the second open().
        assertEquals(min, (int) ((MySeekBarView) find(R.id.distance)).getSelectedMinValue());
    }

    @Test
    public void viewMadeAgainLeavesNoOldPanelRegistered() {
        open();
        CameraView old = fragment.surveyPanel;
        // Detaching and reattaching the fragment destroys and recreates its view, which gives it a
        // new surveyPanel.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The sensor and tracker singletons keep private lists. The new panel must be in both, and
        // the old panel and its renderer must be in neither.
        List<?> listeners = ReflectionHelpers.getField(AppState.INSTANCE.getSensors(), "listeners");
        List<?> callbacks = ReflectionHelpers.getField(AppState.INSTANCE.getTracker(), "callbacks");
        assertTrue(listeners.contains(fragment.surveyPanel) && callbacks.contains(fragment.surveyPanel));
        assertFalse(listeners.contains(old) || listeners.contains(old.getRenderer()) || callbacks.contains(old));
    }

    private static SensorEvent event(int type, float... values) {
        // Values are passed in the sensor's own axis order, for example x, y, z for the
        // accelerometer.
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build();
    }

    @Test
    public void orientationFollowsTheTurnedScreen() {
        open();
        Display display = main.get().getWindowManager().getDefaultDisplay();
        // landscape, the top to the left, the camera level and facing north (x up, y west, z south):
        // the view is upright, with no roll
        shadowOf(display).setRotation(Surface.ROTATION_90);
        OrientationSensor sensors = new OrientationSensor(app);
        // Device axes here: x up, y west, z south. Gravity reads +9.81 on x, and the field points
        // north (-20 on z) and down (-40 on x).
        sensors.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, -40, 0, -20));
        sensors.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 9.81f, 0, 0));
        assertEquals(0, sensors.getOrientation().getAzimuth(), 1);
        assertEquals(0, sensors.getOrientation().getRoll(), 1);
        // The quaternion (0.5, -0.5, 0.5, 0.5), with w last, is a 120-degree turn and must give
        // the same zero azimuth and roll as the raw sensors.
        sensors.onSensorChanged(event(Sensor.TYPE_ROTATION_VECTOR, 0.5f, -0.5f, 0.5f, 0.5f));
        assertEquals(0, sensors.getOrientation().getAzimuth(), 1);
        assertEquals(0, sensors.getOrientation().getRoll(), 1);

        // upside down, facing north: x west, y down, z south
        shadowOf(display).setRotation(Surface.ROTATION_180);
        sensors = new OrientationSensor(app);
        // With y pointing down, gravity reads -9.81 on y, and the field is north along -z (-20)
        // and down along +y (40).
        sensors.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 0, 40, -20));
        sensors.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0, -9.81f, 0));
        assertEquals(0, sensors.getOrientation().getAzimuth(), 1);
        assertEquals(0, sensors.getOrientation().getRoll(), 1);
    }

    @Test
    public void sunAndSunriseMarkerAreDrawnWhereTheyFallInView() {
        open();
        Camera camera = openCamera();
        Camera.Parameters params = camera.getParameters();
        // The 60 by 45 degree view angles set how far from the centre an azimuth offset is drawn.
        params.set("horizontal-view-angle", "60");
        params.set("vertical-view-angle", "45");
        camera.setParameters(params);
        // A GPS fix at latitude 0.5, longitude 10.5 is sent through the shadow location manager,
        // and idling the looper delivers it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(0.5);
        fix.setLongitude(10.5);
        fix.setAccuracy(5);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        GregorianCalendar now = new GregorianCalendar();
        // Today's sunrise, transit and sunset at the same point; index 0 is the sunrise.
        GregorianCalendar[] day = SPA.calculateSunriseTransitSet(now, 0.5, 10.5, DeltaT.estimate(now));
        List<String> drawn = new ArrayList<>();
        // This canvas records instead of drawing. It stores each text as "text@x" and each matrix
        // bitmap as "bitmap@x", taken from the matrix's x translation and rounded to whole pixels.
        Canvas recorder = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + "@" + Math.round(x));
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                float[] values = new float[9];
                matrix.getValues(values);
                drawn.add("bitmap@" + Math.round(values[Matrix.MTRANS_X]));
            }
        };
        View overlay = container.getChildAt(2);
        // The overlay is the root's third child, and its centre is half its width, using integer
        // division.
        String centre = "@" + overlay.getWidth() / 2;
        // Facing the sun, then the sunrise point: each is drawn in the middle of the view
        for (GregorianCalendar time : new GregorianCalendar[] {now, day[0]}) {
            // The panel is turned to face each azimuth with zero pitch and roll, and the overlay
            // draws once into the recorder for each pose.
            double azimuth = SPA.calculateSolarPosition(time, 0.5, 10.5, 0, DeltaT.estimate(now)).getAzimuth();
            fragment.surveyPanel.onOrientationChanged(new Orientation(azimuth, 0, 0));
            overlay.draw(recorder);
        }
        // The sun bitmap must sit at the centre while the panel faces the sun. The sunrise time in
        // 24-hour kk:mm form must sit at the centre while it faces the sunrise point.
        assertTrue(drawn.toString(), drawn.contains("bitmap" + centre));
        assertTrue(drawn.toString(), drawn.contains(DateFormat.format("kk:mm", day[0].getTime()) + centre));
    }

    @Test
    public void compassTurnsAndGpsIconShowsTheFix() {
        LocationManager locations = app.getSystemService(LocationManager.class);
        // The GPS provider is off before the tab opens, and it is turned back on only before the
        // simulated fix below.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open();
        // A drag of 150 px to the right, starting at (50,200), is expected to set the compass
        // rotation to exactly 359.
        touch(ACTION_DOWN, 50, 200);
        touch(ACTION_MOVE, 200, 205);
        assertEquals(359f, find(R.id.compassView).getRotation(), 0);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // This fix has an accuracy but no latitude or longitude set.
        fix.setAccuracy(8);
        fragment.surveyPanel.onLocationChanged(fix); // while searching
        assertEquals(pixel(activity.getDrawable(R.drawable.gps_pressed)), pixel(find(R.id.gps).getBackground()));
        find(R.id.gps).performClick(); // no fix: MainActivity asks for the location settings
        // After the click, exactly one call must wait in the client's work queue.
        assertTrue(pendingCalls(), pendingCalls().contains("mWorkQueue.size()=1"));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix.setLatitude(0.5);
        fix.setLongitude(10.5);
        shadowOf(locations).simulateLocation(fix); // ends the search
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pixel(activity.getDrawable(R.drawable.gps_valid)), pixel(find(R.id.gps).getBackground()));
        find(R.id.gps).performClick(); // a fix: nothing more is asked
        assertTrue(pendingCalls(), pendingCalls().contains("mWorkQueue.size()=1"));
        // A network-provider location replaces the GPS fix and is expected to switch the icon to
        // the invalid drawable.
        fragment.surveyPanel.onLocationChanged(new Location(LocationManager.NETWORK_PROVIDER));
        assertEquals(pixel(activity.getDrawable(R.drawable.gps_invalid)), pixel(find(R.id.gps).getBackground()));

        find(R.id.compassView).performClick();
        // Clicking the compass is expected to open a dialog whose message text is the no-gyroscope
        // string.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.no_gyroscope_message), message.getText().toString());
    }
}

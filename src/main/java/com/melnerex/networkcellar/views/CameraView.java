/*
 * Builds a camera screen that shows a back-camera preview on a TextureView, with a transparent
 * Rajawali 3D layer, an overlay, gesture detectors and sliders stacked above it in one
 * FrameLayout. Container touches go to pinch zoom first, then to tap-to-focus, and otherwise to
 * the overlay's data view. Tap-to-focus maps the point into camera area space, runs auto focus,
 * posts the result through a main-looper handler and, 3000 ms later, restores a continuous focus
 * mode. The bias and the distance range are read from the default SharedPreferences during setup
 * and written back while the user drags the sliders. The inner renderer colours two beacon meshes
 * by the most recently set radio reading and rotates the model with the device orientation, while
 * the outer class forwards orientation and location to the overlay, the compass and the GPS
 * button.
 */
package com.melnerex.networkcellar.views;

import app.filter.FilterConfig;
import app.filter.GsmDetail;
import app.filter.SampleConfig;
import app.filter.Telemetry;

import app.location.AppState;
import app.location.Orientation;
import app.location.OrientationSensor;

import gestures.PointDetector;
import gestures.ScaleDetector;
import gestures.TrackView;

import app.network.signal.CellNetworkType;

import colors.SignalColors;

import app.listeners.LocationCallback;
import app.listeners.OrientationListener;

import com.melnerex.networkcellar.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.Object3D;
import org.rajawali3d.loader.LoaderAWD;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.util.RajLog;
import org.rajawali3d.view.ISurface;
import org.rajawali3d.view.SurfaceView;

/**
 * Acts as the listener for its own TextureView's surface lifecycle and receives orientation and
 * location updates through the two listener interfaces it implements.
 */
public class CameraView
    implements TextureView.SurfaceTextureListener, OrientationListener, LocationCallback
{
    private final Context context;

    private FrameLayout container;
    private SurfaceView surfaceView;
    private SolarOverlayView overlayView;
    private SignalRenderer renderer;
    /**
     * Null until the surface is available and Camera.open succeeds, and null again once the
     * surface is destroyed; every use in this class checks it first.
     */
    private Camera camera;
    /**
     * Set by the search in onSurfaceTextureAvailable to the first back-facing camera, or to
     * getNumberOfCameras() when none faces back; getCameraRotation reads it again later.
     */
    private int cameraId;
    /**
     * Screen rotation in degrees (0, 90, 180 or 270), recorded only by onSurfaceTextureSizeChanged
     * while a camera is open; it stays 0 until then and getCameraRotation subtracts it from the
     * sensor angle.
     */
    private int displayOrientation;
    /**
     * True when the device reports neither a compass nor a gyroscope; bias drags then also reapply
     * the current orientation to the overlay, and the compass button opens a dialog.
     */
    private boolean noCompass = false;

    /**
     * Last zoom that was applied, as a fraction of the camera's max zoom from 0 to 1; it starts at
     * 0 and changes only when the camera reports zoom support.
     */
    private float zoomLevel;
    private ScaleDetector zoomDetector;
    private PointDetector pointDetector;

    private final SoundPool soundPool;
    /**
     * Id returned by load; the beep plays only after a successful auto focus.
     */
    private final int focusSoundId;

    private MyCompassView compassView;
    private ImageView signalIcon;
    private MyGpsView gpsView;
    private BiasSliderView biasView;
    private MySeekBarView seekBarView;
    private TrackView trackView;
    /**
     * Main-looper handler created in initViews; focus results and focus points are posted through
     * it, and it schedules the focus reset.
     */
    private Handler handler;

    /**
     * Sends each container touch to exactly one consumer, in priority order: a gesture the scale
     * detector claims changes the zoom, one the point detector claims starts focusing, and
     * anything else goes to the overlay's data view. It returns true so the container keeps
     * receiving the rest of the gesture.
     */
    private final View.OnTouchListener touchListener = (v, event) ->
    {
        if (zoomDetector.onTouchEvent(event)) {
            float currentZoom = zoomLevel;
            // The detector's clamp gets the current zoom and the 0..1 bounds; the camera is
            // touched only when the result differs from the current value.
            float newZoom = zoomDetector.clamp(currentZoom, 0.0f, 1.0f);
            if (newZoom != currentZoom && camera != null) {
                try {
                    Camera.Parameters params = camera.getParameters();
                    // Cameras without zoom support leave both zoomLevel and the camera unchanged.
                    if (params.isZoomSupported()) {
                        zoomLevel = newZoom;
                        int maxZoom = params.getMaxZoom();
                        // Turns the fraction into a zoom index: 0.5 with a max zoom of 30 gives
                        // 15, and the cast truncates, so 0.99 of 30 gives 29.
                        int zoomValue = (int) (newZoom * maxZoom);
                        params.setZoom(zoomValue);
                        camera.setParameters(params);
                    }
                }
                catch (RuntimeException ignored) {
                }
            }
        }
        else if (pointDetector.onTouchEvent(event)) {
            PointF[] points = pointDetector.getPoints();
            // Only the first detected point is used as the focus target.
            focusAt(points[0]);
        }
        else {
            overlayView.getDataView().handleTouch(event);
        }
        return true;
    };

    /**
     * Milliseconds between the end of an auto focus and the reset to continuous focus.
     */
    private final int focusResetDelay = 3000;
    /**
     * Undoes a tap-to-focus: it stops any running auto focus, drops the tap's focus and metering
     * areas, and restores the preferred continuous or fixed mode. Each kind of area is cleared
     * only when the camera supports at least one of it, and any camera error is swallowed.
     */
    private final Runnable focusResetTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (camera == null) {
                return;
            }
            try {
                camera.cancelAutoFocus();
                Camera.Parameters params = camera.getParameters();
                int focusAreas = params.getMaxNumFocusAreas();
                int meteringAreas = params.getMaxNumMeteringAreas();
                if (focusAreas > 0) {
                    // Per the Camera API, null hands area selection back to the camera.
                    params.setFocusAreas(null);
                }
                if (meteringAreas > 0) {
                    params.setMeteringAreas(null);
                }
                setContinuousFocus(params);
                camera.setParameters(params);
            }
            catch (RuntimeException ignored) {
            }
        }
    };

    /**
     * Builds a sound pool with a single stream for the focus beep. load returns the id at once
     * while the sound loads in the background, then the views are built.
     */
    public CameraView(Context context, View parent)
    {
        this.context = context;
        soundPool = new SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build())
            .build();
        focusSoundId = soundPool.load(context, R.raw.focus_beep, 1);
        initViews(context, parent);
    }

    /**
     * Tap-to-focus. It needs the "auto" focus mode, builds weighted areas around the touch,
     * applies them as focus and metering areas, shows the point, and then starts auto focus, whose
     * callback posts the result and schedules the reset. Any RuntimeException from the camera
     * drops the tap without feedback.
     */
    private void focusAt(PointF touchPoint)
    {
        if (camera == null) {
            return;
        }
        try {
            Camera.Size previewSize;
            Camera.Parameters params = camera.getParameters();
            previewSize = params.getPreviewSize();
            int previewWidth = previewSize.width;
            previewSize = params.getPreviewSize();
            int previewHeight = previewSize.height;
            List<String> focusModes = params.getSupportedFocusModes();
            // Cameras without "auto" return here, so neither the point nor a result is shown.
            if (!focusModes.contains("auto")) {
                return;
            }
            PointF mappedPoint = new PointF(touchPoint.x, touchPoint.y);

            int rotation = getCameraRotation();
            // The touch is scaled against the point detector's size, not the preview size.
            List<Camera.Area> allAreas = toFocusAreas(
                mappedPoint.x, mappedPoint.y, pointDetector.getWidth(), pointDetector.getHeight(), rotation);
            // View over the first element only, the inner area with weight 1000, for cameras that
            // accept just one area.
            List<Camera.Area> singleArea = allAreas.subList(0, 1);

            int maxFocusAreas = params.getMaxNumFocusAreas();
            int maxMeteringAreas = params.getMaxNumMeteringAreas();

            if (maxFocusAreas > 0) {
                // Cameras limited to one area get only the inner square; others get both squares.
                params.setFocusAreas(maxFocusAreas > 1 ? allAreas : singleArea);
            }
            if (maxMeteringAreas > 0) {
                params.setMeteringAreas(maxMeteringAreas > 1 ? allAreas : singleArea);
            }
            params.setFocusMode("auto");
            camera.setParameters(params);

            // The point is shown before autoFocus starts; if autoFocus itself throws, a failed
            // result is posted in place of the callback's result.
            postFocusPoint(touchPoint);

            try {
                camera.autoFocus((success, cam) -> onAutoFocusDone(success, cam));
            }
            catch (RuntimeException e) {
                postFocusResult(false);
            }
        }
        catch (RuntimeException e) {
        }
    }

    /**
     * Called from the camera's autofocus callback. It removes any pending reset before posting a
     * new one, so only the latest focus schedules a reset, 3000 ms later.
     */
    private void onAutoFocusDone(boolean success, Camera cam)
    {
        postFocusResult(success);
        handler.removeCallbacks(focusResetTask);
        handler.postDelayed(focusResetTask, focusResetDelay);
    }

    /**
     * Creates the layers and wires the listeners. Children are added in drawing order: the preview
     * at the bottom, then the 3D surface, overlay, zoom and point detectors, track view and bias
     * slider, and finally the caller's parent layout on top.
     */
    private void initViews(Context context, View parent)
    {
        container = new FrameLayout(context);

        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);

        overlayView = new SolarOverlayView(context);

        // The seek bar is looked up inside parent, so parent must already hold a view with id
        // distance.
        initSeekBar(parent);

        container.setOnTouchListener(touchListener);
        handler = new Handler(Looper.getMainLooper());
        zoomDetector = new ScaleDetector(context);
        pointDetector = new PointDetector(context);
        trackView = new TrackView(context);
        biasView = new BiasSliderView(context);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing bias reads as 0; the same value goes to the slider, the data view and the sun
        // view so all three start out in step.
        float savedBias = prefs.getFloat("bias", 0.0f);
        biasView.setBias(savedBias);
        // Hidden until the settings button is clicked.
        biasView.setVisibility(View.GONE);
        biasView.setOnTouchListener((v, event) -> onBiasTouch(v, event));

        overlayView.getDataView().applyBias(savedBias);
        overlayView.getSunView().setBias(savedBias);

        ImageView settingsBtn = parent.findViewById(R.id.settings);
        settingsBtn.setOnClickListener(v -> onSettingsClick(v));

        gpsView = parent.findViewById(R.id.gps);
        gpsView.setOnClickListener(v -> onGpsClick(v));

        signalIcon = parent.findViewById(R.id.signal_icon);

        compassView = parent.findViewById(R.id.compassView);
        PackageManager pm = context.getPackageManager();
        // With neither a compass nor a gyroscope, the compass gets the pressed background and
        // noCompass is set for the bias and click handlers.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) &&
            !pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            noCompass = true;
            compassView.setBackground(context.getResources().getDrawable(R.drawable.gps_pressed));
        }

        compassView.setOnClickListener(v -> onCompassClick(v));

        surfaceView = new SurfaceView(context);
        // A transparent surface that renders only when asked, so the camera preview underneath
        // stays visible; 60 is the frame-rate setting passed to the surface.
        surfaceView.setFrameRate(60.0);
        surfaceView.setRenderMode(ISurface.RENDERMODE_WHEN_DIRTY);
        surfaceView.setTransparent(true);
        renderer = new SignalRenderer(context);
        surfaceView.setSurfaceRenderer(renderer);

        container.addView(textureView);
        container.addView(surfaceView);
        container.addView(overlayView);
        container.addView(zoomDetector);
        container.addView(pointDetector);
        container.addView(trackView);
        container.addView(biasView);

        // Both detectors are switched on only after they are in the hierarchy.
        zoomDetector.setActive(true);
        pointDetector.setActive(true);
        // Parent goes on top of every layer; a view that already has a parent cannot be added
        // here, because Android rejects that.
        container.addView(parent);
    }

    /**
     * Runs on the main thread through postFocusResult; it beeps only on success but reports both
     * outcomes to the point detector.
     */
    private void onFocusResult(boolean success)
    {
        if (success) {
            playFocusSound();
        }
        pointDetector.setFocusResult(success);
    }

    private void showFocusPoint(PointF point)
    {
        pointDetector.setFocusPoint(point);
    }

    /**
     * While dragging, pushes the slider's bias to the data and sun views; on release it saves the
     * bias under "bias". Both steps need a non-null AppState context. It returns false so the
     * slider still handles the touch itself.
     */
    private boolean onBiasTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AppState state = AppState.INSTANCE;
            if (state.getContext() != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(state.getContext());
                SharedPreferences.Editor editor = prefs.edit();
                float biasValue = biasView.getBias();
                editor.putFloat("bias", biasValue);
                editor.apply();
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            AppState state = AppState.INSTANCE;
            if (state.getContext() != null) {
                float biasValue = biasView.getBias();
                overlayView.getDataView().applyBias(biasValue);
                overlayView.getSunView().setBias(biasValue);
                // Without compass or gyroscope, the current orientation snapshot is reapplied to
                // the overlay along with the new bias.
                if (noCompass) {
                    OrientationSensor sensors = state.getSensors();
                    Orientation orientation = sensors.getOrientation();
                    float azimuth = orientation.getAzimuth();
                    float pitch = orientation.getPitch();
                    float roll = orientation.getRoll();
                    overlayView.setOrientation(azimuth, pitch, roll);
                }
            }
        }
        return false;
    }

    private void onSettingsClick(View v)
    {
        // Shows the bias slider; no other method here hides it again.
        biasView.setVisibility(View.VISIBLE);
        // In front of the bottom sheet, which would otherwise take the drag on the handle.
        biasView.bringToFront();
    }

    /**
     * Asks the activity for location settings only while the tracker reports tracking; otherwise
     * the click has no effect.
     */
    private static void onGpsClick(View v)
    {
        AppState state = AppState.INSTANCE;
        if (state.getTracker().isTracking()) {
            state.getActivity().requestLocationSettings();
        }
    }

    private static void onCancelDialog(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

    /**
     * Opens the no-gyroscope dialog only when the device lacks both sensors, the same test that
     * set noCompass in initViews.
     */
    private void onCompassClick(View v)
    {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS) ||
            pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder =
            new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.no_gyroscope));
        builder.setMessage(context.getResources().getString(R.string.no_gyroscope_message));
        builder.setNegativeButton(context.getResources().getString(R.string.common_close), (dialog, which) -> onCancelDialog(dialog, which));
        builder.show();
    }

    /**
     * On API 23 and later without camera permission, it reschedules itself with the same surface
     * after 1000 ms and keeps doing so until permission is granted. The new Handler binds to the
     * calling thread's looper.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppState state = AppState.INSTANCE;
            int permission = androidx.core.content.ContextCompat.checkSelfPermission(state.getContext(), "android.permission.CAMERA");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(() ->
                    retryTextureAvailable(surface, width, height), 1000L);
                return;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stops at the first back-facing camera; if none exists, the loop leaves cameraId equal to
        // the camera count.
        for (cameraId = 0; cameraId < Camera.getNumberOfCameras(); ++cameraId) {
            Camera.getCameraInfo(cameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        // Any failure here is swallowed. If open succeeded before a later step threw, camera stays
        // set and the preview is still started below.
        try {
            camera = Camera.open(cameraId);
            overlayView.setCamera(camera);
            camera.setPreviewTexture(surface);
        }
        catch (Exception ignored) {
        }
        if (camera != null) {
            camera.startPreview();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (camera != null) {
                try {
                    int rotation = display.getRotation();
                    // Only natural portrait sets a display orientation here, 90 degrees;
                    // displayOrientation itself is not updated, and other rotations are left to
                    // onSurfaceTextureSizeChanged.
                    if (rotation == Surface.ROTATION_0) {
                        camera.setDisplayOrientation(90);
                    }
                }
                catch (RuntimeException ignored) {
                }
            }
        }
    }

    private void retryTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        onSurfaceTextureAvailable(surface, width, height);
    }

    /**
     * Records the screen rotation for the focus-area mapping and turns the preview to match: 0
     * gives 90, 90 gives 0 and 270 gives 180. ROTATION_180 records 180 but leaves the preview
     * orientation as it was. Nothing runs while the camera is null.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (camera != null) {
                try {
                    int rotation = display.getRotation();
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            displayOrientation = 0;
                            camera.setDisplayOrientation(90);
                            break;
                        case Surface.ROTATION_90:
                            displayOrientation = 90;
                            camera.setDisplayOrientation(0);
                            break;
                        case Surface.ROTATION_180:
                            displayOrientation = 180;
                            break;
                        case Surface.ROTATION_270:
                            displayOrientation = 270;
                            camera.setDisplayOrientation(180);
                            break;
                        default:
                            displayOrientation = 0;
                            break;
                    }
                }
                catch (RuntimeException ignored) {
                }
            }
        }
    }

    /**
     * Stops and releases the camera so it is free for other users; returning true lets the
     * TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
    }

    private void playFocusSound()
    {
        // Full volume on both channels, priority 0, no loop, normal rate.
        soundPool.play(focusSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    private void postFocusResult(boolean success)
    {
        // Moves the result onto the main looper whatever thread the camera callback runs on.
        handler.post(() -> onFocusResult(success));
    }

    private void postFocusPoint(PointF point)
    {
        handler.post(() -> showFocusPoint(point));
    }

    /**
     * Angle between the camera sensor and the current screen rotation. For a back camera it is
     * (sensor - display + 360) % 360: sensor 90 with display 270 gives 180. A front camera is
     * mirrored: sensor 270 with display 90 gives (360 - 0) % 360 = 0.
     */
    private int getCameraRotation()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - ((info.orientation + displayOrientation) % 360)) % 360;
        }
        return (info.orientation - displayOrientation + 360) % 360;
    }

    private void initSeekBar(View parent)
    {
        seekBarView = parent.findViewById(R.id.distance);
        // Distance range 0..50; the saved selection below uses the same bounds as its defaults.
        seekBarView.setRange(0, 50);
        seekBarView.setOnTouchListener(new View.OnTouchListener()
        {
            // Lives as long as the listener and is never reset, so the count of 15 carries over
            // from one drag into the next.
            int touchCount = 0;

            // Persists the selected range on every 15th touch event and on the release.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                ++touchCount;
                // Every 15th event and every release are saved, which keeps the stored range close
                // to the bar during a long drag without writing on every move.
                if (touchCount % 15 == 0 || event.getAction() == MotionEvent.ACTION_UP) {
                    saveSeekBarRange();
                }
                return false;
            }
        });

        AppState state = AppState.INSTANCE;
        // Without an AppState context, no saved range is applied.
        if (state.getContext() != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(state.getContext());
            int minVal = prefs.getInt("mindistance", 0);
            int maxVal = prefs.getInt("distance", 50);
            seekBarView.setSelectedMinValue(minVal);
            seekBarView.setSelectedMaxValue(maxVal);
        }
    }

    /**
     * Stores the bar's selection under "mindistance" and "distance", then asks the tracker to
     * refresh; it does nothing when AppState has no context.
     */
    private void saveSeekBarRange()
    {
        AppState state = AppState.INSTANCE;
        if (state.getContext() != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(state.getContext());
            SharedPreferences.Editor editor = prefs.edit();
            Number minVal = seekBarView.getSelectedMinValue();
            Number maxVal = seekBarView.getSelectedMaxValue();
            editor.putInt("mindistance", minVal.intValue()).
                putInt("distance", maxVal.intValue());
            editor.apply();
            state.getTracker().refresh();
        }
    }

    /**
     * Picks the first supported mode of continuous-picture, infinity and fixed. If none is
     * supported, the mode is left as it is, so after a tap the camera stays in "auto".
     */
    private void setContinuousFocus(Camera.Parameters params)
    {
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes.contains("continuous-picture")) {
            params.setFocusMode("continuous-picture");
        }
        else if (focusModes.contains("infinity")) {
            params.setFocusMode("infinity");
        }
        else if (focusModes.contains("fixed")) {
            params.setFocusMode("fixed");
        }
    }

    /**
     * Square of side size centred on (x, y), with each edge clipped to -1000..1000. Centre (950,
     * 0) with size 150 gives left 875, right min(1025, 1000) = 1000, top -75 and bottom 75, so a
     * square near an edge becomes narrower.
     */
    private static Rect toFocusRect(double x, double y, double size)
    {
        double halfSize = size / 2.0;
        int top = (int) Math.max(y - halfSize, -1000.0);
        int bottom = (int) Math.min(y + halfSize, 1000.0);
        int left = (int) Math.max(x - halfSize, -1000.0);
        int right = (int) Math.min(x + halfSize, 1000.0);
        return new Rect(left, top, right, bottom);
    }

    // Maps a preview point into the camera's -1000..1000 area space, rotated by the given angle.
    private static List<Camera.Area> toFocusAreas(double x, double y, int viewWidth, int viewHeight, int rotation)
    {
        // A tap at (270, 480) on a 1080x1920 view gives (-500, -500). At rotation 90 the angle is
        // -π/2, with cos 0 and sin -1, so rx = fy = -500 and ry = -fx = 500.
        double fx = x / viewWidth * 2000.0 - 1000.0;
        double fy = y / viewHeight * 2000.0 - 1000.0;
        double angle = -rotation * Math.PI / 180.0;
        double rx = Math.cos(angle) * fx - Math.sin(angle) * fy;
        double ry = fx * Math.sin(angle) + fy * Math.cos(angle);
        // The 150 square with weight 1000 comes first and the 300 square with weight 100 second;
        // focusAt relies on index 0 being the inner square.
        Rect innerRect = toFocusRect(rx, ry, 150.0);
        Rect outerRect = toFocusRect(rx, ry, 300.0);
        List<Camera.Area> areas = new ArrayList<>(2);
        areas.add(new Camera.Area(innerRect, 1000));
        areas.add(new Camera.Area(outerRect, 100));
        return areas;
    }

    public SignalRenderer getRenderer()
    {
        return renderer;
    }

    public View getContainer()
    {
        // Root view for the caller to place on screen; it already contains the parent given to the
        // constructor.
        return container;
    }

    public void hideSeekBar()
    {
        seekBarView.setVisibility(View.INVISIBLE);
    }

    public void showSeekBar()
    {
        seekBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the seek bar, stops the track view and redraws the overlay; the camera is released
     * only through onSurfaceTextureDestroyed.
     */
    public void onPause()
    {
        seekBarView.reset();
        trackView.stop();
        overlayView.redraw();
    }

    public void setDataText(String text)
    {
        overlayView.getDataView().setLabel(text);
    }

    /**
     * Rajawali renderer for the beacon model. It registers with the app's orientation sensors when
     * AppState has them, and on each orientation update it recolours the two signal meshes and
     * rotates the model.
     */
    public final class SignalRenderer extends Renderer implements OrientationListener
    {
        /**
         * After any setter exactly one of these four readings is non-null; all are null until the
         * first setter runs.
         */
        private GsmDetail gsmInfo;
        private SampleConfig lteInfo;
        private FilterConfig umtsInfo;
        private Telemetry nrInfo;
        private Object3D model;
        /**
         * Reading last applied to both meshes; an equal reading skips recolouring. Because it
         * starts at 0, a reading of exactly 0 is not painted until a different value has been
         * seen.
         */
        private float lastSignal = 0.0f;

        public SignalRenderer(Context context)
        {
            super(context);
            OrientationSensor sensors = AppState.INSTANCE.getSensors();
            if (sensors != null) {
                sensors.addListener(this);
            }
            RajLog.setDebugEnabled(false);
        }

        /**
         * Each setter keeps only its own reading and clears the other three, so the NR, LTE, UMTS,
         * GSM chain in onOrientationChanged sees just the newest one.
         */
        public void setGsmInfo(GsmDetail info)
        {
            gsmInfo = info;
            lteInfo = null;
            nrInfo = null;
            umtsInfo = null;
        }

        public void setLteInfo(SampleConfig info)
        {
            lteInfo = info;
            nrInfo = null;
            umtsInfo = null;
            gsmInfo = null;
        }

        public void setNrInfo(Telemetry info)
        {
            nrInfo = info;
            lteInfo = null;
            umtsInfo = null;
            gsmInfo = null;
        }

        public void setUmtsInfo(FilterConfig info)
        {
            umtsInfo = info;
            gsmInfo = null;
            lteInfo = null;
            nrInfo = null;
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
        {
        }

        @Override
        public void onTouchEvent(MotionEvent event)
        {
        }

        /**
         * Loads the beacon model at 0.23 scale, aims the camera at the origin from z = 5, and
         * gives the children named Mesh1 and Mesh2 the same scale and x/y position, a textured
         * material and a silver tint, at depths 3.85 and 2.7. A load failure is printed and leaves
         * model null, so later orientation updates do nothing.
         */
        @Override
        protected void initScene()
        {
            LoaderAWD parser;

            try {
                parser = new LoaderAWD(mContext.getResources(), mTextureManager, R.raw.beacon);
                parser.parse();
                model = parser.getParsedObject();
                model.setScale(0.23f);
                getCurrentScene().addChild(model);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            getCurrentCamera().enableLookAt();
            getCurrentCamera().setLookAt(0.0, 0.0, 0.0);
            getCurrentCamera().setZ(5.0);
            getCurrentCamera().setOrientation(getCurrentCamera().getOrientation().inverse());

            if (model != null) {
                int childCount = model.getNumChildren();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        // Leaves initScene after the last child has been checked.
                        return;
                    }
                    Object3D child = model.getChildAt(i);
                    if (child.getName().equals("Mesh1")) {
                        child.setScale(0.75, 0.4, 1.0);
                        child.setX(0.92);
                        child.setY(-2.0);
                        child.setZ(3.85);
                        Material material = new Material();
                        try {
                            Texture texture = new Texture("power", R.drawable.contacts_dark);
                            material.addTexture(texture);
                        }
                        catch (ATexture.TextureException e) {
                            e.printStackTrace();
                        }
                        child.setMaterial(material);
                        child.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.silver_dark));
                    }
                    else if (child.getName().equals("Mesh2")) {
                        child.setScale(0.75, 0.4, 1.0);
                        child.setX(0.92);
                        child.setY(-2.0);
                        child.setZ(2.7);
                        Material material = new Material();
                        try {
                            Texture texture = new Texture("power", R.drawable.contacts_dark);
                            material.addTexture(texture);
                        }
                        catch (ATexture.TextureException e) {
                            e.printStackTrace();
                        }
                        child.setMaterial(material);
                        child.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.silver_dark));
                    }
                    ++i;
                }
            }
        }

        @Override
        public void onRender(long elapsedTime, double deltaTime)
        {
            super.onRender(elapsedTime, deltaTime);
        }

        /**
         * Mesh1 and Mesh2 each take a colour from the active reading when it differs from
         * lastSignal. diff is how far the reading lies above the type's RSSI minimum, and 0 at or
         * below it; SignalColors maps diff against the type's maximum level. With a minimum of
         * -120, a reading of -85 gives diff 35.
         */
        @Override
        public void onOrientationChanged(Orientation orientation)
        {
            if (model != null) {
                boolean mesh1Painted = false;
                boolean mesh2Painted = false;
                int childCount = model.getNumChildren();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    Object3D child = model.getChildAt(i);
                    int signalVal;
                    int diff;
                    int signalColor;
                    if (child.getName().equals("Mesh1")) {
                        if (nrInfo != null && nrInfo.hasThreshold()
                            && nrInfo.getThreshold().getValue() != lastSignal) {
                            signalVal = (int) nrInfo.getThreshold().getValue();
                            int minRssi = CellNetworkType.NR.getRssiMin();
                            int maxLevel = CellNetworkType.NR.getLevelMax();
                            // Readings at or below the minimum all collapse to diff 0.
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh1Painted = true;
                        }
                        else if (lteInfo != null && lteInfo.hasMaxRatio()
                            && lteInfo.getMaxRatio().getValue() != lastSignal) {
                            signalVal = (int) lteInfo.getMaxRatio().getValue();
                            int minRssi = CellNetworkType.LTE.getRssiMin();
                            int maxLevel = CellNetworkType.LTE.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh1Painted = true;
                        }
                        else if (umtsInfo != null && umtsInfo.hasGain()
                            && umtsInfo.getGain().getValue() != lastSignal) {
                            signalVal = (int) umtsInfo.getGain().getValue();
                            int minRssi = CellNetworkType.UMTS.getRssiMin();
                            int maxLevel = CellNetworkType.UMTS.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh1Painted = true;
                        }
                        else if (gsmInfo != null && gsmInfo.hasSignalLevel()
                            && gsmInfo.getSignalLevel().getValue() != lastSignal) {
                            signalVal = (int) gsmInfo.getSignalLevel().getValue();
                            int minRssi = CellNetworkType.GSM.getRssiMin();
                            int maxLevel = CellNetworkType.GSM.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh1Painted = true;
                        }
                    }
                    else if (child.getName().equals("Mesh2")) {
                        if (nrInfo != null && nrInfo.hasThreshold()
                            && nrInfo.getThreshold().getValue() != lastSignal) {
                            signalVal = (int) nrInfo.getThreshold().getValue();
                            int minRssi = CellNetworkType.NR.getRssiMin();
                            int maxLevel = CellNetworkType.NR.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh2Painted = true;
                        }
                        else if (lteInfo != null && lteInfo.hasMaxRatio()
                            && lteInfo.getMaxRatio().getValue() != lastSignal) {
                            signalVal = (int) lteInfo.getMaxRatio().getValue();
                            int minRssi = CellNetworkType.LTE.getRssiMin();
                            int maxLevel = CellNetworkType.LTE.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh2Painted = true;
                        }
                        else if (umtsInfo != null && umtsInfo.hasGain()
                            && umtsInfo.getGain().getValue() != lastSignal) {
                            signalVal = (int) umtsInfo.getGain().getValue();
                            int minRssi = CellNetworkType.UMTS.getRssiMin();
                            int maxLevel = CellNetworkType.UMTS.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh2Painted = true;
                        }
                        else if (gsmInfo != null && gsmInfo.hasSignalLevel()
                            && gsmInfo.getSignalLevel().getValue() != lastSignal) {
                            signalVal = (int) gsmInfo.getSignalLevel().getValue();
                            int minRssi = CellNetworkType.GSM.getRssiMin();
                            int maxLevel = CellNetworkType.GSM.getLevelMax();
                            diff = signalVal > minRssi ? Math.abs(minRssi - signalVal) : 0;
                            signalColor = SignalColors.getColor(diff, maxLevel);
                            child.setColor(signalColor);
                            mesh2Painted = true;
                        }
                    }

                    // Checked after each child. Once both meshes have been painted in this pass,
                    // lastSignal takes the reading and the icon shows its network type, so later
                    // updates skip recolouring until the reading changes. If only one mesh was
                    // painted, lastSignal keeps its old value and both meshes are recoloured on
                    // the next call.
                    if (nrInfo != null && nrInfo.hasThreshold()
                        && mesh1Painted && mesh2Painted) {
                        lastSignal = nrInfo.getThreshold().getValue();
                        signalIcon.setBackground(getContext().getDrawable(R.drawable.cell_5gnr));
                    }
                    else if (lteInfo != null && lteInfo.hasMaxRatio()
                        && mesh1Painted && mesh2Painted) {
                        lastSignal = lteInfo.getMaxRatio().getValue();
                        signalIcon.setBackground(getContext().getDrawable(R.drawable.cell_lte));
                    }
                    else if (umtsInfo != null && umtsInfo.hasGain()
                        && mesh1Painted && mesh2Painted) {
                        lastSignal = umtsInfo.getGain().getValue();
                        signalIcon.setBackground(getContext().getDrawable(R.drawable.cell_umts));
                    }
                    else if (gsmInfo != null && gsmInfo.hasSignalLevel()
                        && mesh1Painted && mesh2Painted) {
                        lastSignal = gsmInfo.getSignalLevel().getValue();
                        signalIcon.setBackground(getContext().getDrawable(R.drawable.cell_gsm));
                    }
                    ++i;
                }

                // Roll, azimuth and pitch become the x, y and z rotation of the whole model,
                // applied on every call even when no colour changed.
                Vector3 rotation = new Vector3(orientation.getRoll(),
                    orientation.getAzimuth(), orientation.getPitch());
                model.setRotation(rotation);
            }
        }
    }

    @Override
    public void onOrientationChanged(Orientation orientation)
    {
        // The overlay gets all three angles; the compass turns by the azimuth cut to whole degrees
        // and is redrawn.
        float azimuth = orientation.getAzimuth();
        float pitch = orientation.getPitch();
        float roll = orientation.getRoll();
        overlayView.setOrientation(azimuth, pitch, roll);
        compassView.setRotation((int) orientation.getAzimuth());
        compassView.invalidate();
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // The overlay receives every fix. The GPS button shows invalid for any provider other than
        // "gps"; for gps it shows pressed while tracking, without passing the location on, and
        // otherwise valid or invalid depending on hasAccuracy, passing the location in both cases.
        overlayView.setLocation(location);
        if (!location.getProvider().equals("gps")) {
            gpsView.setBackgroundResource(R.drawable.gps_invalid);
        }
        else {
            AppState state = AppState.INSTANCE;
            if (state.getTracker().isTracking()) {
                gpsView.setBackgroundResource(R.drawable.gps_pressed);
            }
            else if (location.hasAccuracy()) {
                gpsView.setBackgroundResource(R.drawable.gps_valid);
                gpsView.setLocation(location);
            }
            else {
                gpsView.setBackgroundResource(R.drawable.gps_invalid);
                gpsView.setLocation(location);
            }
        }
    }
}

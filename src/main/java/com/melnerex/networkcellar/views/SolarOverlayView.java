/*
 * Draws a shared sky rendering, then two overlay helpers (a sun-path view and a compass tracker)
 * over it, driven by stored orientation angles and a device location. setOrientation and
 * setLocation update state and request a redraw. setLocation also computes the sun's current
 * position and its sunrise, transit and sunset with the SPA library, and hands these to the
 * sun-path helper. onDraw sizes the renderer to the view, draws it, configures each helper with
 * whatever camera setCamera has stored until that helper reports ready, and then updates both
 * helpers.
 */
package com.melnerex.networkcellar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Location;
import android.view.View;

import net.e175.klaus.solarpositioning.AzimuthZenithAngle;
import net.e175.klaus.solarpositioning.DeltaT;
import net.e175.klaus.solarpositioning.SPA;

import render.SkyRenderer;

import java.util.GregorianCalendar;

public class SolarOverlayView extends View {
    protected Camera camera;
    /**
     * Static, so every instance shares one renderer, and each new instance replaces it.
     */
    static SkyRenderer sky;
    protected SunPathView sunView;
    protected CompassOrientationTracker dataView;
    protected Location location;

    protected double azimuth = 0;
    protected double pitch = 0;
    protected double roll = 0;

    //Enregistrement des variables.
    public SolarOverlayView(Context context) {
        super(context);
        sunView = new SunPathView(context);
        dataView = new CompassOrientationTracker(context);
        sky = new SkyRenderer();
    }

    /**
     * postInvalidate, unlike invalidate, may be called off the UI thread, so sensor callbacks can
     * call this directly.
     */
    public void setOrientation(double azimuth, double pitch, double roll) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
        postInvalidate();
    }

    public void setLocation(Location location) {
        this.location = location;
        // Without an accuracy value the location is still stored, but the sun data keeps its
        // previous values.
        if (location.hasAccuracy()) {
            GregorianCalendar calendar = new GregorianCalendar();
            AzimuthZenithAngle sunPosition = SPA.calculateSolarPosition(calendar, location.getLatitude(), location.getLongitude(), location.getAltitude(), DeltaT.estimate(calendar));
            sunView.setPosition(sunPosition);
            // Index 0 is sunrise and index 2 is sunset.
            GregorianCalendar[] riseTransitSet = SPA.calculateSunriseTransitSet(calendar, location.getLatitude(), location.getLongitude(), DeltaT.estimate(calendar));
            // Delta T here is estimated for the current time, not for the sunrise or sunset
            // instant itself.
            AzimuthZenithAngle sunrise = SPA.calculateSolarPosition(riseTransitSet[0], location.getLatitude(), location.getLongitude(), location.getAltitude(), DeltaT.estimate(calendar));
            AzimuthZenithAngle sunset = SPA.calculateSolarPosition(riseTransitSet[2], location.getLatitude(), location.getLongitude(), location.getAltitude(), DeltaT.estimate(calendar));
            sunView.setTimes(riseTransitSet, sunrise, sunset);
            postInvalidate();
        }
    }

    public void redraw() {
        postInvalidate();
    }

    public CompassOrientationTracker getDataView() {
        return dataView;
    }

    public SunPathView getSunView() {
        return sunView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Set the sky size to the view size.
        sky.setWidth(getWidth());
        sky.setHeight(getHeight());
        //Write the sky on the canvas.
        sky.draw(canvas);
        //Configure the overlays once, using the sky size and the camera.
        if (!dataView.isReady()) {
            dataView.configure(sky.getWidth(), sky.getHeight(), camera);
        }
        if (!sunView.isReady()) {
            sunView.configure(sky.getWidth(), sky.getHeight(), camera);
        }
        // The angles are kept as doubles but narrowed to float for the helpers.
        sunView.update(sky, (float)azimuth, (float)pitch, (float)roll);
        dataView.update(sky, (float)azimuth, (float)pitch, (float)roll);
    }

    //Setting the camera.
    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}

/*
 * Tracks the camera view's heading for an overlay. update converts azimuth plus the current bias
 * to radians, feeds it into a ten-slot circular-mean filter, and keeps the renderer size.
 * configure reads the camera's field-of-view angles and marks the tracker ready even if reading
 * them throws. Horizontal drags report their direction to the shared sensor source through
 * adjustAzimuth.
 */
package com.melnerex.networkcellar.views;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;

import app.location.AppState;
import app.ui.ThemeManager;
import render.SkyRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public class CompassOrientationTracker {

	private final AngleFilter filter;
	private SampleBuffer buffer;

	private float bias;

	private final int[] themeColors;
	private int width;
	private int height;

	private boolean ready = false;
	/**
	 * Defaults used until configure reads the camera's angles.
	 */
	private float horizontalAngle = 50f;
	private float verticalAngle = 20f;

	private float downX = 0f;
	private float downY = 0f;

	private final ArrayList items = new ArrayList();

	CompassOrientationTracker(Context context) {
		this.filter = new AngleFilter();
		this.buffer = new SampleBuffer();
		this.themeColors = ThemeManager.getThemeColors();
	}

	void update(SkyRenderer skyRenderer, float azimuth, float pitch, float roll) {
		if ((this.width != skyRenderer.getWidth()) || (this.height != skyRenderer.getHeight())) {
			this.width = skyRenderer.getWidth();
			this.height = skyRenderer.getHeight();
		}
		// Bias is added in degrees before the radian conversion, so the filter averages the
		// corrected heading.
		this.filter.addSample(Math.toRadians(azimuth + this.bias));
	}

	public void configure(int width, int height, Camera camera) {
		try {
			this.width = width;
			this.height = height;
			this.horizontalAngle = camera.getParameters().getHorizontalViewAngle();
			this.verticalAngle = camera.getParameters().getVerticalViewAngle();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		// Set outside the try, so a camera failure still leaves the tracker ready with the default
		// angles.
		this.ready = true;
	}

	boolean isReady() {
		return this.ready;
	}

	void handleTouch(MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.downX = event.getX();
				this.downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float newX = event.getX();
				float newY = event.getY();
				float diffX = Math.abs(this.downX - newX);
				float diffY = Math.abs(this.downY - newY);
				// Horizontal swipe: report its direction
				if (diffX > diffY) {
					// Direction is measured against the press point, not the previous move, so
					// each move event in a drag reports again; equal x reports nothing.
					if (this.downX < newX) {
                        AppState.INSTANCE.getSensors().adjustAzimuth(true);
					}
					if (this.downX > newX) {
                        AppState.INSTANCE.getSensors().adjustAzimuth(false);
					}
				}
				break;
		}
		if ((event.getAction() == MotionEvent.ACTION_UP) && (!(event.getX() < (this.width / 8f)) || !(event.getY() < (this.height / 8f)))) {
			Iterator iterator = this.items.iterator();
			if (iterator.hasNext()) {
			}
		}
	}

	void applyBias(float bias) {
		this.bias = bias;
	}

	void setLabel(String label) {
	}

	private class SampleBuffer {
		int size;
		double[] sines;
		double[] cosines;
		int index;

		private SampleBuffer() {
			this.size = 10;
			this.sines = new double[10];
			this.cosines = new double[10];
			this.index = 0;
		}
	}

	// Circular mean of the last ten angle samples
	private static class AngleFilter {

		final private int size;
		int index;
		double[] sines;
		double[] cosines;
        double average;

		private AngleFilter() {
			this.size = 10;
			this.index = 0;
			this.sines = new double[10];
			this.cosines = new double[10];
		}

		/**
		 * Averages sines and cosines so angles wrap correctly: 350° and 10° average to 0°, not
		 * 180°.
		 */
		void addSample(double angle) {
			this.sines[this.index] = Math.sin(angle);
			this.cosines[this.index] = Math.cos(angle);
			this.index = this.index + 1;
			// Index wraps after slot 9, overwriting the oldest sample.
			if (this.index > (this.size - 1)) {
				this.index = 0;
			}
			double cosineSum = 0d;
			double sineSum = 0d;
			// Slots not yet written hold zero sine and cosine, so they add nothing to either sum.
			for (int i = 0; i < this.size; i++) {
				cosineSum = cosineSum + this.cosines[i];
				sineSum = sineSum + this.sines[i];
			}
			// Dividing both sums by size scales them equally and leaves the atan2 angle unchanged.
			this.average = Math.atan2(sineSum / this.size, cosineSum / this.size);
		}
	}
}

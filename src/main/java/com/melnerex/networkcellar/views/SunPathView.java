/*
 * Draws the sun, a sunrise marker and a sunset marker over a camera view onto a renderer's canvas.
 * Callers supply the sun position through setPosition, the marker times and positions through
 * setTimes, a heading bias through setBias, and the field of view through configure. Each update
 * compares heading plus bias with each azimuth. Any marker within half the horizontal view angle
 * is turned into a fraction of the width from centre and drawn. Nothing is drawn until a sun
 * position is set, and update then also reads the sunrise and sunset positions.
 */
package com.melnerex.networkcellar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.melnerex.networkcellar.R;

import net.e175.klaus.solarpositioning.AzimuthZenithAngle;
import render.SkyRenderer;

import java.util.Date;
import java.util.GregorianCalendar;

public class SunPathView extends View {

	private int width;
	private int height;
	private boolean ready = false;
	private float horizontalAngle = 50.0f;
	/**
	 * Field initialisers run after the View superclass constructor, so resources are available
	 * here; this is 8 density-independent pixels in pixels.
	 */
	private float iconSize = (8f) * this.getResources().getDisplayMetrics().density;
	private GregorianCalendar[] times;
	private AzimuthZenithAngle sunPosition;
	private AzimuthZenithAngle sunrisePosition;
	private AzimuthZenithAngle sunsetPosition;
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap sunBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sun_high);
	private Paint timeMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap sunriseBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.marker_important);
	private Bitmap sunsetBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.marker_middle);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float bias;

	public SunPathView(Context context) {
		this(context, null);
	}

	/**
	 * offset is a fraction of the width from centre: width 1000 and offset -0.2 give x = 300.
	 */
	private void drawSunMarker(Canvas canvas, double offset) {
		if (this.sunBitmap != null) {
			int x = (int)(offset * this.width) + this.width / 2;
			// Scales the sun so its height becomes four icon sizes, with its top two icon sizes
			// below the top edge.
			float scale = 4.0f * this.iconSize / sunBitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.preTranslate(x, 2.0f * this.iconSize);
			// preScale after preTranslate applies the scale first, so the translation itself is
			// not scaled.
			matrix.preScale(scale, scale);

			canvas.drawBitmap(this.sunBitmap, matrix, this.bitmapPaint);
		}
	}

	/**
	 * Labels the marker with hour and minute from times[0]. textPaint is centre-aligned, so the
	 * text centres on x, 8 px above the bitmap's height from the bottom.
	 */
	private void drawSunriseTime(Canvas canvas, double offset) {
		int x = (int)(this.width * offset) + this.width / 2;
		Date date = this.times[0].getTime();
		CharSequence time = DateFormat.format("kk:mm", date);
		canvas.drawText("" + time, x, this.height - (this.sunriseBitmap.getHeight() + 8), this.textPaint);

		if (this.sunriseBitmap != null) {
			Matrix matrix = new Matrix();
			String timeText = "" + time;
			// The bitmap is shifted left by half the text width as measured with timeMarkerPaint.
			matrix.preTranslate(x - this.timeMarkerPaint.measureText(timeText) / 2f, this.height - (this.sunriseBitmap.getHeight() + 2));
			canvas.drawBitmap(this.sunriseBitmap, matrix, this.timeMarkerPaint);
		}
	}

	private void drawSunsetTime(Canvas canvas, double offset) {
		int x = (int)(this.width * offset) + this.width / 2;
		// Same layout as the sunrise marker, but labelled from times[2].
		Date date = this.times[2].getTime();
		CharSequence time = DateFormat.format("kk:mm", date);
		canvas.drawText("" + time, x, this.height - (this.sunsetBitmap.getHeight() + 8), this.textPaint);
		if(this.sunsetBitmap != null) {
			Matrix matrix = new Matrix();
			String timeText = "" + time;
			matrix.preTranslate(x - this.timeMarkerPaint.measureText(timeText) / 2f, this.height - (this.sunsetBitmap.getHeight() + 2));
			canvas.drawBitmap(this.sunsetBitmap, matrix, this.timeMarkerPaint);
		}
	}

	public void update(SkyRenderer renderer, float heading, float pitch, float roll) {
		if(this.sunPosition == null) {
			return;
		}

		// Size follows the renderer each call, so drawing matches its canvas.
		if(this.width != renderer.getWidth() || this.height != renderer.getHeight()) {
			this.width = renderer.getWidth();
			this.height = renderer.getHeight();
		}

		// Each marker is checked against its azimuth as is and shifted by 360 degrees both ways
		double current = heading + this.bias;
		// Worked case: heading 5, bias 0, sun at 355 and angle 50. diff = -350 and diffBefore =
		// -710 both fail, while diffAfter = 365 - 355 = 10 passes, giving offset -0.2, left of
		// centre.
		double wrapped = heading + 360.0f + this.bias;

		// DRAW THE SUN
		double diff = current - this.sunPosition.getAzimuth();
		// Covers the opposite wrap: heading 355 with the sun at 5 gives 355 - 365 = -10, so offset
		// is 0.2, right of centre.
		double diffBefore = current - (360.0 + this.sunPosition.getAzimuth());
		double diffAfter = wrapped - this.sunPosition.getAzimuth();
		boolean visible = false;
		double offset = 0.0;
		// The marker is visible when twice the difference is under the view angle, so offset stays
		// within -0.5 to 0.5. Later passing checks overwrite earlier offsets.
		if(Math.abs(diff) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diff / this.horizontalAngle * -1.0;
		}

		if(Math.abs(diffBefore) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diffBefore / this.horizontalAngle * -1.0;
		}

		if(Math.abs(diffAfter) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diffAfter / this.horizontalAngle * -1.0;
		}

		if(visible) {
			this.drawSunMarker(renderer.getCanvas(), offset);
		}

		// DRAW SUNRISE TIME MARKER
		diff = current - this.sunrisePosition.getAzimuth();
		diffBefore = current - (360.0 + this.sunrisePosition.getAzimuth());
		diffAfter = wrapped - this.sunrisePosition.getAzimuth();
		visible = false;
		offset = 0.0;
		if(Math.abs(diff) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diff / this.horizontalAngle * -1.0;
		}

		if(Math.abs(diffBefore) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diffBefore / this.horizontalAngle * -1.0;
		}

		if(Math.abs(diffAfter) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diffAfter / this.horizontalAngle * -1.0;
		}

		if(visible) {
			this.drawSunriseTime(renderer.getCanvas(), offset);
		}

		// DRAW SUNSET TIME MARKER
		diff = current - this.sunsetPosition.getAzimuth();
		diffBefore = current - (360.0 + this.sunsetPosition.getAzimuth());
		diffAfter = wrapped - this.sunsetPosition.getAzimuth();
		visible = false;
		offset = 0.0;
		if(Math.abs(diff) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diff / this.horizontalAngle * -1.0;
		}

		if(Math.abs(diffBefore) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diffBefore / this.horizontalAngle * -1.0;
		}

		if(Math.abs(diffAfter) * 2.0 < this.horizontalAngle) {
			visible = true;
			offset = diffAfter / this.horizontalAngle * -1.0;
		}

		if(visible) {
			this.drawSunsetTime(renderer.getCanvas(), offset);
		}
	}

	public void configure(int width, int height, Camera camera) {
		try {
			this.width = width;
			this.height = height;
			// Only the horizontal angle is read; if the camera call throws, the 50 degree default
			// stays.
			this.horizontalAngle = camera.getParameters().getHorizontalViewAngle();
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}

		this.ready = true;
	}

	public boolean isReady() {
		return this.ready;
	}

	/**
	 * times[0] labels the marker at sunrisePosition and times[2] the one at sunsetPosition, so times
	 * needs at least three entries.
	 */
	public void setTimes(GregorianCalendar[] times, AzimuthZenithAngle sunrisePosition, AzimuthZenithAngle sunsetPosition) {
		this.times = times;
		this.sunrisePosition = sunrisePosition;
		this.sunsetPosition = sunsetPosition;
	}

    void setBias(float bias) {
		this.bias = bias;
	}

	public void setPosition(AzimuthZenithAngle sunPosition) {
		this.sunPosition = sunPosition;
	}

	public SunPathView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SunPathView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Centre alignment makes the x passed to drawText the middle of each time label.
		this.textPaint.setTextAlign(Paint.Align.CENTER);
		this.textPaint.setTypeface(Typeface.DEFAULT);
		this.textPaint.setARGB(200, 255, 255, 255);
		// The text size comes from a dimension resource in pixels, so it scales with screen
		// density.
		this.textPaint.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.element_size_small));
	}

}

package com.melnerex.networkcellar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

/**
 * GPS button of the survey tab. CameraView sets its background from the state of the fix; the
 * view itself writes the accuracy of the last fix it was given under the icon.
 */
public class MyGpsView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Location location;

	public MyGpsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(10f * getResources().getDisplayMetrics().density);
	}

	public void setLocation(Location location) {
		this.location = location;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (location != null && location.hasAccuracy()) {
			String text = String.format(Locale.getDefault(), "%.0f m", location.getAccuracy());
			canvas.drawText(text, getWidth() / 2f, getHeight() - paint.descent(), paint);
		}
	}
}

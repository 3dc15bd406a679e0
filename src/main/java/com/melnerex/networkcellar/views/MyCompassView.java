package com.melnerex.networkcellar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Compass needle of the survey tab's bottom sheet. CameraView turns it by the azimuth.
 */
public class MyCompassView extends ImageView {

	public MyCompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

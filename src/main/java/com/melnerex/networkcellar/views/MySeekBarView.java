package com.melnerex.networkcellar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar with two thumbs, one for the lower and one for the upper selected value. A touch
 * takes the nearer thumb and drags it; the thumbs cannot cross.
 */
public class MySeekBarView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private int rangeMin = 0;
	private int rangeMax = 100;
	private int selectedMin = 0;
	private int selectedMax = 100;
	// -1 when no thumb is dragged, 0 for the lower thumb, 1 for the upper one
	private int dragged = -1;

	public MySeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = 12f * getResources().getDisplayMetrics().density;
		paint.setTextSize(12f * getResources().getDisplayMetrics().density);
	}

	/** Sets the range and selects all of it. */
	public void setRange(int min, int max) {
		rangeMin = min;
		rangeMax = max;
		selectedMin = min;
		selectedMax = max;
		invalidate();
	}

	public void setSelectedMinValue(int value) {
		selectedMin = Math.max(rangeMin, Math.min(value, selectedMax));
		invalidate();
	}

	public void setSelectedMaxValue(int value) {
		selectedMax = Math.min(rangeMax, Math.max(value, selectedMin));
		invalidate();
	}

	public Integer getSelectedMinValue() {
		return selectedMin;
	}

	public Integer getSelectedMaxValue() {
		return selectedMax;
	}

	/** Drops a drag in progress; the selection stays. */
	public void reset() {
		dragged = -1;
		invalidate();
	}

	private float toX(int value) {
		float usable = getWidth() - 2f * thumbRadius;
		return thumbRadius + usable * (value - rangeMin) / Math.max(1, rangeMax - rangeMin);
	}

	private int toValue(float x) {
		float usable = Math.max(1f, getWidth() - 2f * thumbRadius);
		float ratio = Math.max(0f, Math.min(1f, (x - thumbRadius) / usable));
		return rangeMin + Math.round(ratio * (rangeMax - rangeMin));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragged = Math.abs(event.getX() - toX(selectedMin)) <= Math.abs(event.getX() - toX(selectedMax)) ? 0 : 1;
				// fall through: the thumb jumps to the touch
			case MotionEvent.ACTION_MOVE:
				if (dragged == 0) {
					setSelectedMinValue(toValue(event.getX()));
				}
				else if (dragged == 1) {
					setSelectedMaxValue(toValue(event.getX()));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				reset();
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 3f);
		paint.setColor(Color.GRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(Color.CYAN);
		canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(toX(selectedMin), y, thumbRadius, paint);
		canvas.drawCircle(toX(selectedMax), y, thumbRadius, paint);
		canvas.drawText(selectedMin + " - " + selectedMax, thumbRadius, y - thumbRadius, paint);
	}
}

/*
 * A touch-driven horizontal slider turns a drag into a bias value and draws it. onDraw rebuilds
 * four corner points and a handle point from the bias and the view size. It then draws an outlined
 * and filled rectangle over those corners, a handle bitmap, and a label with the bias to two
 * decimals and a degree sign. onTouchEvent lets a press near the handle start a drag, moves the
 * handle and recomputes the bias, and hides the view when the finger lifts. Bias maps to position
 * as (x - width/2) / width * 20, so the full width spans about -10 to 10.
 */
package com.melnerex.networkcellar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melnerex.networkcellar.R;

import java.util.Locale;

public class BiasSliderView extends View {
	/**
	 * Corners 0 and 1 stay on the centre line; corners 2 and 3 follow the handle, so their
	 * bounding box runs from the centre to the handle.
	 */
	private final Point[] corners;
	private int width;
	private int height;
	private final Paint paint;
	private final Point handle;
	private float bias;
	/**
	 * -1 means the current gesture did not start on the handle; any value above -1 lets
	 * ACTION_MOVE drag it.
	 */
	private int dragState;
	private Bitmap rightHandleBitmap;
	private Bitmap leftHandleBitmap;

	public BiasSliderView(Context context) {
		this(context, null);
	}

	public float getBias() {
		return bias;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.width = getWidth();
		this.height = getHeight();
		int inset = 30;
		// At exactly zero the rectangle keeps a fixed 30 px width right of centre rather than
		// collapsing to a line.
		if(this.bias == 0.0) {
			this.corners[0].x = this.width / 2;
			this.corners[0].y = 0;
			this.corners[1].x = this.width / 2;
			this.corners[1].y = inset;
			this.corners[2].x = this.width / 2 + inset;
			this.corners[2].y = this.height + inset;
			this.corners[3].x = this.width / 2 + inset;
			this.corners[3].y = 0;
			this.handle.x = this.width / 2 + inset;
			this.handle.y = this.height - 100;
		}
		else {
			// Inverse of the mapping in onTouchEvent: with width 1000 and bias 5, offset = 5 / 20
			// * 1000 = 250, so the handle sits at x = 750.
			int offset = ((int)(((double)(this.bias / 20.0f)) * this.width));
			this.corners[0].x = this.width / 2;
			this.corners[0].y = 0;
			this.corners[1].x = this.width / 2;
			this.corners[1].y = inset;
			this.corners[2].x = this.width / 2 + offset;
			this.corners[2].y = this.height + inset;
			this.corners[3].x = this.width / 2 + offset;
			this.corners[3].y = 0;
			this.handle.x = this.width / 2 + offset;
			this.handle.y = this.height - 100;
		}

		// Bounding box of the corners
		int minX = this.corners[0].x;
		int minY = this.corners[0].y;
		int maxX = minX;
		int maxY = minY;
		int i = 1;
		while(i < this.corners.length) {
			minX = Math.min(minX, this.corners[i].x);
			minY = Math.min(minY, this.corners[i].y);
			maxX = Math.max(maxX, this.corners[i].x);
			maxY = Math.max(maxY, this.corners[i].y);
			++i;
		}

		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setStrokeJoin(Paint.Join.ROUND);
		this.paint.setStrokeWidth(5.0f);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setColor(Color.parseColor("#AADB1255"));
		this.paint.setStrokeWidth(2.0f);
		// The same rectangle is drawn twice, first as a 2 px stroke and then as a fill in a second
		// colour.
		canvas.drawRect(minX, minY, maxX, maxY, this.paint);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setColor(Color.parseColor("#55DB1255"));
		this.paint.setStrokeWidth(0.0f);
		canvas.drawRect(minX, minY, maxX, maxY, this.paint);
		this.paint.setTextSize(35.0f);
		this.paint.setColor(Color.WHITE);
		String label = " " + String.format(Locale.getDefault(), "%.2f", this.bias) + " \u00B0 ";
		// At zero only the right handle is drawn, with no label.
		if(this.bias == 0.0) {
			canvas.drawBitmap(this.rightHandleBitmap, this.handle.x, this.handle.y - this.rightHandleBitmap.getHeight(), this.paint);
		}
		else if(this.bias > 0.0) {
			canvas.drawBitmap(this.rightHandleBitmap, this.handle.x, this.handle.y - this.rightHandleBitmap.getHeight(), this.paint);
			canvas.drawText(label, this.width / 2.0f, this.height - 100.0f, this.paint);
		}
		else {
			// For negative bias the left bitmap is placed so its right edge touches the handle.
			// The label is shifted by its measured width so it ends at the centre line.
			canvas.drawBitmap(this.leftHandleBitmap, this.handle.x - this.leftHandleBitmap.getWidth(), this.handle.y - this.leftHandleBitmap.getHeight(), this.paint);
			canvas.drawText(label, this.width / 2.0f - this.paint.measureText(label), this.height - 100.0f, this.paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = ((int)event.getX());
		int y = ((int)event.getY());
		switch(action) {
			case MotionEvent.ACTION_DOWN: {
				this.dragState = -1;
				// The press counts as a grab when its straight-line distance to the handle point
				// is under the left bitmap's width.
				if(Math.sqrt((this.handle.x - x) * (this.handle.x - x) + (this.handle.y - y) * (this.handle.y - y)) < this.leftHandleBitmap.getWidth()) {
					this.dragState = 1;
				}

				this.invalidate();
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Lifting the finger hides the view.
				this.setVisibility(View.GONE);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// The 32 px margins keep the handle from being dragged to either edge.
				if(this.dragState > -1 && x > 32 && x < this.width - 32) {
					this.handle.x = x;
					this.corners[2].x = x;
					this.corners[3].x = this.handle.x;
					// With width 1000 and x = 750, bias = 250 / 1000 * 20 = 5.0, which onDraw maps
					// back to the same x.
					this.bias = ((float)((((double)(x - this.width / 2)) / this.width * 20.0)));
					this.invalidate();
				}

				break;
			}
		}

		this.invalidate();
		// Returning true keeps this view receiving the later events of the gesture.
		return true;
	}

	public void setBias(float bias) {
		// Only stores the value; it shows once the view is next redrawn.
		this.bias = bias;
	}

	public BiasSliderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BiasSliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.corners = new Point[4];
		this.paint = new Paint();
		this.setFocusable(true);
		this.corners[0] = new Point();
		this.corners[1] = new Point();
		this.corners[2] = new Point();
		this.corners[3] = new Point();
		this.handle = new Point();
		this.rightHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.handle_right);
		this.leftHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.handle_left);
		// Starts at 1, so moves are accepted before the first ACTION_DOWN.
		this.dragState = 1;
	}
}

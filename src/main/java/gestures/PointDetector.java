package gestures;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tap detector laid over the camera preview, which also draws the focus ring. It takes no touches
 * of its own: CameraView feeds it every event.
 */
public class PointDetector extends View {
    private final GestureDetector detector;
    private final PointF[] points = { new PointF() };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hideTask = () -> setFocusPoint(null);
    private boolean active;
    private boolean tapped;
    private PointF focusPoint;

    public PointDetector(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                points[0].set(e.getX(), e.getY());
                tapped = true;
                return true;
            }
        });
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    /** Returns true when the event completes a single tap; getPoints()[0] is then where. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!active) {
            return false;
        }
        tapped = false;
        detector.onTouchEvent(event);
        return tapped;
    }

    public PointF[] getPoints() {
        return points;
    }

    /** Shows a white ring at the point while the camera focuses; null hides it. */
    public void setFocusPoint(PointF point) {
        removeCallbacks(hideTask);
        focusPoint = point;
        paint.setColor(Color.WHITE);
        invalidate();
    }

    /** Turns the ring green or red and hides it a second later. */
    public void setFocusResult(boolean success) {
        paint.setColor(success ? Color.GREEN : Color.RED);
        invalidate();
        removeCallbacks(hideTask);
        postDelayed(hideTask, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusPoint != null) {
            canvas.drawCircle(focusPoint.x, focusPoint.y, 30f * getResources().getDisplayMetrics().density, paint);
        }
    }
}

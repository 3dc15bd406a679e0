package gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch detector laid over the camera preview. It takes no touches of its own: CameraView feeds
 * it every event, and it claims the events of a gesture that had two fingers down.
 */
public class ScaleDetector extends View {
    private final ScaleGestureDetector detector;
    private boolean active;
    private boolean pinching;
    private float scale = 1.0f;

    public ScaleDetector(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale *= d.getScaleFactor();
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!active) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinching = false;
            scale = 1.0f;
        }
        if (event.getPointerCount() > 1) {
            pinching = true;
        }
        detector.onTouchEvent(event);
        return pinching;
    }

    /**
     * Moves current by the scale gathered since the last call, as a share of min..max (doubling the
     * finger span adds the whole range), and keeps it within min..max.
     */
    public float clamp(float current, float min, float max) {
        float value = current + (scale - 1.0f) * (max - min);
        scale = 1.0f;
        return Math.max(min, Math.min(max, value));
    }
}

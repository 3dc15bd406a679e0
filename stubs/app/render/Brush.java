package app.render;

import android.graphics.Bitmap;

/**
 * Stand-in for the map engine's line brush: a texture drawn across the line's width, repeated
 * along it.
 */
public class Brush {
    public final Bitmap bitmap;
    /** Line width on screen, in pixels. */
    public final float width;

    public Brush(Bitmap bitmap, float width) {
        this.bitmap = bitmap;
        this.width = width;
    }

    /** Length of one repeat of the texture along the line, in widths. */
    public float length() {
        return bitmap.getHeight() / (float) bitmap.getWidth();
    }

    public float uStart() {
        return 0f;
    }

    public float uEnd() {
        return 1f;
    }

    public float vStart() {
        return 0f;
    }

    public float vEnd() {
        return 1f;
    }
}

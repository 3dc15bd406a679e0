package render;

import android.graphics.Canvas;

/**
 * The sky overlay's drawing target: its size, and the canvas of the draw in progress, on which the
 * sun path is drawn. The sky itself is left transparent, so the camera preview shows through.
 */
public class SkyRenderer {
    private int width;
    private int height;
    private Canvas canvas;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Takes the canvas of the current onDraw; it is valid until that draw ends. */
    public void draw(Canvas canvas) {
        this.canvas = canvas;
    }

    public Canvas getCanvas() {
        return canvas;
    }
}

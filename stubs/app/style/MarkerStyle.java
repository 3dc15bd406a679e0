package app.style;

import android.graphics.Bitmap;

import app.overlay.Icon;

/**
 * Stand-in for the map engine's marker style: a bitmap drawn at a size factor, anchored a fraction
 * of its height above the point. Its frame is the bitmap's size times the size factor.
 */
public class MarkerStyle extends Icon {
    public final Bitmap bitmap;
    public final float size;
    public final float anchorOffset;

    private MarkerStyle(Builder b) {
        bitmap = b.bitmap;
        size = b.size;
        anchorOffset = b.anchorOffset;
        if (bitmap != null) {
            frame.width = bitmap.getWidth() * size;
            frame.height = bitmap.getHeight() * size;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Bitmap bitmap;
        private float size = 1f;
        private float anchorOffset;

        public Builder setBitmap(Bitmap bitmap) { this.bitmap = bitmap; return this; }
        public Builder setSize(float size) { this.size = size; return this; }
        public Builder setAnchorOffset(float anchorOffset) { this.anchorOffset = anchorOffset; return this; }
        public MarkerStyle build() { return new MarkerStyle(this); }
    }
}

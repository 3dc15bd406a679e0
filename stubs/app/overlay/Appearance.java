package app.overlay;

import android.graphics.Bitmap;

/**
 * Stand-in for the map engine's shape style item: an optional texture and the map extent one
 * repeat of it covers.
 */
public class Appearance extends Item {

    public static class Extent {
        public double width;
        public double height;
    }

    public Bitmap texture;
    public Extent extent;
}

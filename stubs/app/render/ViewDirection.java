package app.render;

import app.geometry.VectorMath;

/**
 * Stand-in for the map engine's light (view) direction used to shade shapes: straight down onto
 * the map plane. DEFAULT and DIRECTION are the same vector under the two names the code uses.
 */
public class ViewDirection {
    public static final VectorMath DEFAULT = new VectorMath(0, 0, -1);
    public static final VectorMath DIRECTION = DEFAULT;
}

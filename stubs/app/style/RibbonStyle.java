package app.style;

import app.mapcore.Tint;
import app.render.Brush;

/**
 * Stand-in for the map engine's outline style: a textured ribbon along a shape's edges.
 * smoothing 0 leaves the joints open, 1 fills each with one triangle, more with a fan; capStyle 0
 * draws no caps on open lines, 1 flat caps, others round caps. Its texture is its brush's bitmap.
 */
public class RibbonStyle extends Style {
    public final Brush brush;
    public final float width;
    public Tint tint;
    public int smoothing;
    public int capStyle;

    public RibbonStyle(Brush brush, Tint tint) {
        this.brush = brush;
        this.width = brush.width;
        this.tint = tint;
        this.texture = brush.bitmap;
    }
}

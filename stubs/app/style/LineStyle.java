package app.style;

import app.mapcore.Tint;

/**
 * Stand-in for the map engine's filled shape style: a colour, the inherited texture, and a style
 * drawn over the same shapes after it (for example an outline ribbon).
 */
public class LineStyle extends Style {
    public Tint tint;
    public Style fallback;

    public LineStyle(Tint tint) {
        this.tint = tint;
    }
}

package app.style;

import app.overlay.Offset3;

/**
 * Stand-in for the map engine's zoom-indexed style set (one with app.overlay.Offset3): a default style, and the styles used from a zoom level on.
 */
public class StyleSet extends Offset3 {

    public StyleSet(PolygonStyle defaultStyle) {
        put(0, defaultStyle);
    }

    public void setZoomStyle(int zoom, PolygonStyle style) {
        put(zoom, style);
    }
}

package app.style;

import app.overlay.ZoomStyleList;

/**
 * Stand-in for the map engine's zoom-indexed style set (a ZoomStyleList): a default style, and the styles used from a zoom level on.
 */
public class StyleSet extends ZoomStyleList {

    public StyleSet(PolygonStyle defaultStyle) {
        put(0, defaultStyle);
    }

    public void setZoomStyle(int zoom, PolygonStyle style) {
        put(zoom, style);
    }
}

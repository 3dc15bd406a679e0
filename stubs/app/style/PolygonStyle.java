package app.style;

import app.mapcore.Tint;

/**
 * Stand-in for the map engine's polygon style: a fill colour.
 */
public class PolygonStyle {
    public final Tint color;

    private PolygonStyle(Tint color) {
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Tint color;

        public Builder setColor(Tint color) { this.color = color; return this; }
        public PolygonStyle build() { return new PolygonStyle(color); }
    }
}

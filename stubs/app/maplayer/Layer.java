package app.maplayer;

import app.mapcore.MapView;
import app.projection.MapProjection;

/**
 * Stand-in for the map engine's layer: it has a projection and, once added, the view it is on.
 */
public abstract class Layer {
    protected final MapProjection projection;
    protected MapView mapView;

    protected Layer(MapProjection projection) {
        this.projection = projection;
    }

    public MapProjection getProjection() {
        return projection;
    }

    /** Called by the view's layer list when the layer is added. */
    public void attach(MapView mapView) {
        this.mapView = mapView;
    }
}

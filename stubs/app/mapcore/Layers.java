package app.mapcore;

import app.maplayer.Layer;
import app.projection.MapProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's layer list of a view: one base layer, then the others in the
 * order they were added.
 */
public class Layers {
    private final MapView mapView;
    private final List<Layer> layers = new ArrayList<>();
    private Layer baseLayer;

    Layers(MapView mapView) {
        this.mapView = mapView;
    }

    public void setBaseLayer(Layer layer) {
        baseLayer = layer;
        layer.attach(mapView);
    }

    public Layer getBaseLayer() {
        return baseLayer;
    }

    public MapProjection getBaseProjection() {
        return baseLayer.getProjection();
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
        layer.attach(mapView);
    }

    /** The layers added besides the base layer. */
    public List<Layer> getAll() {
        return new ArrayList<>(layers);
    }
}

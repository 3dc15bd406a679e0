package app.layers;

import app.datasource.MarkerSource;
import app.datasource.OverlaySource;
import app.maplayer.Layer;
import app.mesh.Overlay;
import app.projection.MapProjection;
import app.render.RenderContext;

import java.util.List;

/**
 * Stand-in for the map engine's marker layer: shows the overlays of its source at the view's zoom,
 * attached to the view's render context. Made with a projection, it keeps its own markers.
 */
public class MarkerLayer extends Layer {
    private final OverlaySource source;

    public MarkerLayer(MapProjection projection) {
        this(new MarkerSource(projection));
    }

    public MarkerLayer(OverlaySource source) {
        super(source.getProjection());
        this.source = source;
    }

    public void add(Overlay overlay) {
        ((MarkerSource) source).add(overlay);
    }

    public void remove(Overlay overlay) {
        ((MarkerSource) source).remove(overlay);
    }

    /** The overlays drawn now: the source's ones at the view's zoom, their state built. */
    public List<Overlay> getVisibleOverlays() {
        float zoom = mapView == null ? 0 : mapView.getZoom();
        RenderContext context = mapView == null ? new RenderContext() : mapView.getRenderContext();
        List<Overlay> overlays = source.getOverlays(zoom);
        for (Overlay o : overlays) {
            o.attach(context, (int) zoom);
        }
        return overlays;
    }
}

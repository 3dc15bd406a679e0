package app.datasource;

import app.mesh.Overlay;
import app.projection.MapProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's plain marker store: every marker is shown at every zoom.
 */
public class MarkerSource implements OverlaySource {
    private final MapProjection projection;
    private final List<Overlay> overlays = new ArrayList<>();

    public MarkerSource(MapProjection projection) {
        this.projection = projection;
    }

    public synchronized void add(Overlay overlay) {
        overlays.add(overlay);
    }

    public synchronized void remove(Overlay overlay) {
        overlays.remove(overlay);
    }

    @Override
    public MapProjection getProjection() {
        return projection;
    }

    @Override
    public synchronized List<Overlay> getOverlays(float zoom) {
        return new ArrayList<>(overlays);
    }
}

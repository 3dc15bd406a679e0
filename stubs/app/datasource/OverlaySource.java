package app.datasource;

import app.mesh.Overlay;
import app.projection.MapProjection;

import java.util.List;

/**
 * Stand-in for the map engine's source of overlays for a marker layer: the overlays to show at a
 * zoom level.
 */
public interface OverlaySource {
    MapProjection getProjection();

    List<Overlay> getOverlays(float zoom);
}

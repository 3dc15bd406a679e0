package app.tiles;

import app.projection.MapProjection;

/**
 * Stand-in for the map engine's tile source: a projection and the zoom range it has tiles for.
 * No tile is fetched or decoded here.
 */
public class TileSource {
    protected final MapProjection projection;
    protected final int minZoom;
    protected final int maxZoom;

    public TileSource(MapProjection projection, int minZoom, int maxZoom) {
        this.projection = projection;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public MapProjection getProjection() {
        return projection;
    }

    public int getMinZoom() {
        return minZoom;
    }
}

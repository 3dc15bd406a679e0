package app.raster;

import app.maplayer.Layer;
import app.tiles.UrlTileSource;

/**
 * Stand-in for the map engine's raster tile layer (the base map).
 */
public class RasterTileLayer extends Layer {
    private final UrlTileSource source;
    private final int drawOrder;

    public RasterTileLayer(UrlTileSource source, int drawOrder) {
        super(source.getProjection());
        this.source = source;
        this.drawOrder = drawOrder;
    }

    public UrlTileSource getSource() {
        return source;
    }
}

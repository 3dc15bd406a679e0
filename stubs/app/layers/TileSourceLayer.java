package app.layers;

import app.maplayer.Layer;
import app.tiles.TileSource;

/**
 * Stand-in for the map engine's layer that shows a (vector) tile source.
 */
public class TileSourceLayer extends Layer {
    private final TileSource source;

    public TileSourceLayer(TileSource source) {
        super(source.getProjection());
        this.source = source;
    }

    public TileSource getSource() {
        return source;
    }
}

package app.layers;

import app.datasource.DataSource;
import app.maplayer.Layer;

/**
 * Stand-in for the map engine's layer that draws a vector data source.
 */
public class DataSourceLayer extends Layer {
    private final DataSource source;

    public DataSourceLayer(DataSource source) {
        super(source.getProjection());
        this.source = source;
    }

    public DataSource getSource() {
        return source;
    }
}

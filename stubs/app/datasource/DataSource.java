package app.datasource;

import app.geometry.Point3;
import app.projection.MapProjection;

import java.util.List;

/**
 * Stand-in for the map engine's vector data source: the elements (outlines in map coordinates)
 * to draw at a zoom level.
 */
public abstract class DataSource {
    protected final MapProjection projection;

    protected DataSource(MapProjection projection) {
        this.projection = projection;
    }

    public MapProjection getProjection() {
        return projection;
    }

    public abstract List<Point3[]> loadElements(float zoom);
}

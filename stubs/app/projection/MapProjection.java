package app.projection;

import app.geometry.Point3;

/**
 * Stand-in for the map engine's base projection: spherical (web) Mercator, in metres.
 */
public class MapProjection {
    public static final double EARTH_RADIUS = 6378137.0;

    public Point3 fromWgs84(double longitude, double latitude) {
        double x = EARTH_RADIUS * Math.toRadians(longitude);
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
        return new Point3(x, y);
    }

    /** Width of the whole projected world (the extent of the zoom 0 tile). */
    public double getWorldWidth() {
        return 2 * Math.PI * EARTH_RADIUS;
    }
}

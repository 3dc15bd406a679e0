package app.render;

import app.geometry.Point3;
import app.geometry.ScreenPoint;

/**
 * Stand-in for the map engine's render surface (a plane): points keep their coordinates and every
 * place has the identity frame moved to it.
 */
public class Delegate {

    public ScreenPoint project(Point3 point) {
        return new ScreenPoint(point.x, point.y, point.z);
    }

    /** A column-major 4x4 frame at the point: identity axes, translation to the point. */
    public double[] getCoefficients(ScreenPoint point) {
        return new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, point.x, point.y, point.z, 1};
    }
}

package app.render;

import java.util.List;

import app.geometry.Point2;
import app.geometry.Point3;
import app.geometry.ScreenPoint;
import app.geometry.VectorMath;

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

    /** The same as project (the name the shape pieces use). */
    public ScreenPoint toScreen(Point3 point) {
        return project(point);
    }

    /** Back from the surface into map coordinates. */
    public Point3 unproject(ScreenPoint point) {
        return new Point3(point.x, point.y, point.z);
    }

    /** The plane's normal: the same everywhere. */
    public VectorMath getNormal(ScreenPoint point) {
        return new VectorMath(0, 0, 1);
    }

    /** The same as getNormal. */
    public VectorMath normalAt(ScreenPoint point) {
        return getNormal(point);
    }

    /** Appends the segment a..b, both ends included; a plane needs no points between. */
    public void subdivide(ScreenPoint a, ScreenPoint b, List out) {
        out.add(a);
        out.add(b);
    }

    public void addTriangle(ScreenPoint a, ScreenPoint b, ScreenPoint c, List out) {
        out.add(a);
        out.add(b);
        out.add(c);
    }

    /** Maps surface points to map x and y (texture space); on a plane they are the same. */
    public Mapper createMapper(Projector projector) {
        return (x, y, z, out) -> {
            out.x = x;
            out.y = y;
        };
    }

    public interface Mapper {
        void mapPoint(float x, float y, float z, Point2 out);
    }
}

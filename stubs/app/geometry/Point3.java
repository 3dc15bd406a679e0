package app.geometry;

/**
 * Stand-in for the map engine's point in map (projected) coordinates. Also stands for
 * app.mapcore.Point3 and graphics.Point3, which are the same class.
 */
public class Point3 {
    public final double x;
    public final double y;
    public final double z;

    public Point3(double x, double y) {
        this(x, y, 0);
    }

    public Point3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "Point3 [x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}

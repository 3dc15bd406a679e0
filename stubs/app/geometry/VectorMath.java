package app.geometry;

/**
 * Stand-in for the map engine's 3D vector on the render surface (normals, edges, light).
 */
public class VectorMath {
    public final double x;
    public final double y;
    public final double z;

    public VectorMath(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** From a to b. */
    public VectorMath(ScreenPoint a, ScreenPoint b) {
        this(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    /** This vector scaled to length 1. */
    public VectorMath normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return new VectorMath(x / length, y / length, z / length);
    }

    public static double dot(VectorMath a, VectorMath b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static VectorMath cross(VectorMath a, VectorMath b) {
        return new VectorMath(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }
}

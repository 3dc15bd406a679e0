package graphics;

/**
 * Stand-in for the 3D kit's small vector used by roof shapes and wall shading.
 */
public class Vector32 {
    public final double x;
    public final double y;
    public final double z;

    public Vector32(double x, double y) {
        this(x, y, 0);
    }

    public Vector32(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceTo(Vector32 o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    public Vector32 minus(Vector32 o) {
        return new Vector32(x - o.x, y - o.y, z - o.z);
    }

    /** The point the fraction t of the way from this to o. */
    public Vector32 lerp(Vector32 o, float t) {
        return new Vector32(x + (o.x - x) * t, y + (o.y - y) * t, z + (o.z - z) * t);
    }

    /** This vector scaled to length 1. */
    public Vector32 normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return new Vector32(x / length, y / length, z / length);
    }

    /** The same as normalize. */
    public Vector32 normalized() {
        return normalize();
    }
}

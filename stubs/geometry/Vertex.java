package geometry;

/**
 * Stand-in for the geometry kit's coordinate: a mutable point.
 */
public class Vertex {
    public double x;
    public double y;
    public double z;

    public Vertex(double x, double y) {
        this(x, y, 0);
    }

    public Vertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vertex(Vertex other) {
        this(other.x, other.y, other.z);
    }
}

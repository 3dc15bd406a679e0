package app.geometry;

/**
 * Stand-in for the map engine's hit-test geometry of an overlay: here the single point it stands at.
 */
public class TriangleSource {
    public final double x;
    public final double y;

    public TriangleSource(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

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

    /** The outline points, when built from a soup; null for a single point. */
    public double[] outline;

    /** From an outline: it stands at the mean of the outline's points. */
    public TriangleSource(TriangleSoup soup) {
        this(soup.meanX(), soup.meanY());
        this.outline = soup.toArray();
    }
}

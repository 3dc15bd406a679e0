package geometry;

import sequence.VertexSequence;

/**
 * Stand-in for the geometry kit's bounding box of a sequence; a box of one vertex is a point.
 */
public class Bounds {
    public final double minX, minY, maxX, maxY;

    public Bounds(VertexSequence sequence, Transform transform) {
        double x0 = Double.POSITIVE_INFINITY, y0 = Double.POSITIVE_INFINITY;
        double x1 = Double.NEGATIVE_INFINITY, y1 = Double.NEGATIVE_INFINITY;
        for (Vertex v : sequence.vertices) {
            x0 = Math.min(x0, v.x);
            y0 = Math.min(y0, v.y);
            x1 = Math.max(x1, v.x);
            y1 = Math.max(y1, v.y);
        }
        minX = x0;
        minY = y0;
        maxX = x1;
        maxY = y1;
    }

    public double centerX() {
        return (minX + maxX) / 2;
    }

    public double centerY() {
        return (minY + maxY) / 2;
    }
}

package geometry;

import sequence.VertexSequence;

/**
 * Stand-in for the geometry kit's closed line: the last vertex repeats the first.
 */
public class Ring extends Face {

    public Ring(VertexSequence sequence, Transform transform) {
        super(sequence, transform);
    }

    /** Whether (x, y) lies inside the ring (even-odd rule). */
    boolean encloses(double x, double y) {
        boolean inside = false;
        for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
            Vertex a = vertices[i], b = vertices[j];
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) inside = !inside;
        }
        return inside;
    }
}

package geometry;

import sequence.VertexSequence;

/**
 * Stand-in for the geometry kit's line: a path through its vertices.
 */
public class Face extends Contour {
    protected final Vertex[] vertices;

    public Face(VertexSequence sequence, Transform transform) {
        super(transform);
        this.vertices = sequence.vertices;
    }

    @Override
    public Vertex[] getVertices() {
        return vertices;
    }
}

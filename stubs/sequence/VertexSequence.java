package sequence;

import geometry.Vertex;

/**
 * Stand-in for the geometry kit's coordinate sequence: the vertices, kept as given.
 */
public class VertexSequence {
    public final Vertex[] vertices;

    public VertexSequence(Vertex[] vertices) {
        this.vertices = vertices;
    }
}

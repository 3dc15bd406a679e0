package geometry;

import sequence.VertexSequence;

/**
 * Stand-in for the geometry kit's base shape. getVertices gives the shape's own vertex objects,
 * so changing one changes the shape.
 */
public abstract class Contour {
    protected final Transform transform;

    protected Contour(Transform transform) {
        this.transform = transform;
    }

    public abstract Vertex[] getVertices();

    public Bounds getBounds() {
        return new Bounds(new VertexSequence(getVertices()), transform);
    }
}

/*
 * Base for height profiles over a contour: subclasses fill faces and shapes in fitToContour and
 * answer distanceAt.
 */
package app.shape;

import geometry.CompositeShape;
import geometry.Contour;
import geometry.Face;
import geometry.Transform;
import geometry.Vertex;

public abstract class ShapeBase
{
    protected Transform transform = new Transform();
    protected Face[] faces = new Face[0];
    protected CompositeShape[] shapes;
    protected boolean flipped;
    protected float thickness;

    protected ShapeBase(float thickness, boolean flipped)
    {
        this.thickness = thickness;
        this.flipped = flipped;
    }

    public boolean isFlipped()
    {
        return flipped;
    }

    public Face[] getFaces()
    {
        return faces;
    }

    public CompositeShape[] getShapes()
    {
        return shapes;
    }

    public float getThickness()
    {
        return thickness;
    }

    /**
     * Overwrites z of every vertex with distanceAt, so fitToContour must run first for subclasses
     * such as QuadSplitShape.
     */
    public void applyDistances(Contour contour)
    {
        for (Vertex vertex : contour.getVertices())
            vertex.z = distanceAt(vertex.x, vertex.y);
    }

    public abstract void fitToContour(Contour contour);

    public abstract double distanceAt(double x, double y);
}

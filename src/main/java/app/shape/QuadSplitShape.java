/*
 * Roof-like height profile over a four-cornered contour. fitToContour takes the first four
 * vertices as corners and orders them by side length and the flipped flag. It then builds four cut
 * segments from the center to each corner, plus the four triangles they bound. distanceAt measures
 * height from edge AB or CD inside the triangles on those sides, and from a central axis
 * elsewhere. distanceAt reads fields that only fitToContour sets, so fitToContour must run first.
 */
package app.shape;

import geometry.Bounds;
import geometry.CompositeShape;
import geometry.Contour;
import geometry.Face;
import geometry.Ring;
import geometry.Vertex;

import sequence.VertexSequence;

import graphics.Vector32;

public class QuadSplitShape extends ShapeBase
{
    /**
     * Length of side AB after the corners are reordered.
     */
    private double spanLength;
    private Vector32 cornerA, cornerB;
    private Vector32 cornerC, cornerD;
    private Vector32 edgeAB;
    private Vector32 edgeCD;
    private Vector32 centerPoint;
    private Vector32 offsetPoint;
    private Vector32 axisDirection;
    private double axisLength;
    private double halfSpan;
    private double halfExtent;
    private CompositeShape leftShape;
    private CompositeShape rightShape;

    public QuadSplitShape(float thickness, boolean flipped)
    {
        super(thickness, flipped);
    }

    @Override
    public void fitToContour(Contour contour)
    {
        Vertex[] vertices = contour.getVertices();
        // 四边形四个角点
        cornerA = new Vector32(vertices[0].x, vertices[0].y);
        cornerB = new Vector32(vertices[1].x, vertices[1].y);
        cornerC = new Vector32(vertices[2].x, vertices[2].y);
        cornerD = new Vector32(vertices[3].x, vertices[3].y);

        // 按边长和翻转标志调整角点顺序
        double lineAB = cornerA.distanceTo(cornerB);
        double lineBC = cornerB.distanceTo(cornerC);
        // For a rectangle, AB ends up as the longer side when not flipped and as the shorter side
        // when flipped. With AB 6, BC 10 and not flipped, the corners rotate one step: the new AB
        // is the old DA, of length 10, and the two lengths swap.
        if (lineAB > lineBC && flipped || lineAB < lineBC && !flipped)
        {
            Vector32 corner = cornerD;
            cornerD = cornerC;
            cornerC = cornerB;
            cornerB = cornerA;
            cornerA = corner;
            double temp = lineAB;
            lineAB = lineBC;
            lineBC = temp;
        }
        edgeAB = cornerB.minus(cornerA);
        edgeCD = cornerD.minus(cornerC);

        spanLength = lineAB;

        Vector32 pointAB = cornerA.lerp(cornerB, 0.5f);
        Vector32 pointCD = cornerC.lerp(cornerD, 0.5f);

        Vector32 midPoint = pointAB.lerp(pointCD, 0.5f);
        // centerPoint and offsetPoint sit 1% of the way from midPoint toward the AB and CD
        // midpoints, so the axis between them runs along the ridge. For a 10 by 6 rectangle with
        // AB = 10: axisLength = 0.06, halfExtent = 2.97, halfSpan = 5.
        centerPoint = midPoint.lerp(pointAB, 0.01f);

        offsetPoint = midPoint.lerp(pointCD, 0.01f);

        axisDirection = offsetPoint.minus(centerPoint);
        axisLength = centerPoint.distanceTo(offsetPoint);

        halfExtent = (lineBC - axisLength) / 2;
        halfSpan = spanLength / 2;

        // 创建中心到四个角点的分割线
        faces = new Face[4];
        faces[0] = new Face(new VertexSequence(new Vertex[] {
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerA.x, cornerA.y)
        }), transform);
        faces[1] = new Face(new VertexSequence(new Vertex[] {
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerB.x, cornerB.y)
        }), transform);
        faces[2] = new Face(new VertexSequence(new Vertex[] {
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerC.x, cornerC.y)
        }), transform);
        faces[3] = new Face(new VertexSequence(new Vertex[] {
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerD.x, cornerD.y)
        }), transform);

        // 创建四个分割三角形
        shapes = new CompositeShape[4];
        // The triangles are 0 = A-mid-D, 1 = mid-B-C, 2 = A-mid-B and 3 = C-mid-D, each closed by
        // repeating its first vertex.
        VertexSequence shell = new VertexSequence(new Vertex[] {
            new Vertex(cornerA.x, cornerA.y),
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerD.x, cornerD.y),
            new Vertex(cornerA.x, cornerA.y)
        });
        shapes[0] = new CompositeShape(new Ring(shell, transform), null, transform);
        shell = new VertexSequence(new Vertex[] {
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerB.x, cornerB.y),
            new Vertex(cornerC.x, cornerC.y),
            new Vertex(midPoint.x, midPoint.y)
        });
        shapes[1] = new CompositeShape(new Ring(shell, transform), null, transform);
        shell = new VertexSequence(new Vertex[] {
            new Vertex(cornerA.x, cornerA.y),
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerB.x, cornerB.y),
            new Vertex(cornerA.x, cornerA.y)
        });
        shapes[2] = new CompositeShape(new Ring(shell, transform), null, transform);
        // Copies of the AB and CD triangles that distanceAt tests points against.
        leftShape = (CompositeShape)shapes[2].clone();
        shell = new VertexSequence(new Vertex[] {
            new Vertex(cornerC.x, cornerC.y),
            new Vertex(midPoint.x, midPoint.y),
            new Vertex(cornerD.x, cornerD.y),
            new Vertex(cornerC.x, cornerC.y)
        });
        shapes[3] = new CompositeShape(new Ring(shell, transform), null, transform);
        rightShape = (CompositeShape)shapes[3].clone();
    }

    @Override
    public double distanceAt(double x, double y)
    {
        // A single-vertex bounds stands for the query point in the containment tests.
        VertexSequence shell = new VertexSequence(new Vertex[] {
            new Vertex(x, y),
        });
        Bounds bounds = new Bounds(shell, transform);
        // |(p - A) × AB| / spanLength is the distance from line AB, and dividing by halfExtent
        // scales it to a fraction of thickness. In the 10 by 6 example, a point 1.485 from AB gets
        // 0.5 × thickness.
        if (leftShape.contains(bounds))
            return Math.abs((x - cornerA.x) * edgeAB.y - (y - cornerA.y) * edgeAB.x) / spanLength / halfExtent * thickness;
        if (rightShape.contains(bounds))
            return Math.abs((x - cornerC.x) * edgeCD.y - (y - cornerC.y) * edgeCD.x) / spanLength / halfExtent * thickness;
        // Any other point, in the B-C or D-A triangles or outside the quad, uses its distance from
        // the axis through centerPoint. The value is thickness on the axis and zero at halfSpan
        // away, so 2.5 from the axis with halfSpan 5 gives 0.5 × thickness. Farther points give
        // negative values.
        return (1 - Math.abs((x - centerPoint.x) * axisDirection.y - (y - centerPoint.y) * axisDirection.x) /
                axisLength / halfSpan) * thickness;

    }
}

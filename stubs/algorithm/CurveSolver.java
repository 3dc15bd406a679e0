/*
 * For each non-zero edge of the face, projects every vertex onto the edge direction and its
 * normal, keeps the smallest-area box, and returns its corners as a closed five-point ring.
 */
package algorithm;

import geometry.CompositeShape;
import geometry.Contour;
import geometry.Ring;
import geometry.Transform;
import geometry.Vertex;
import sequence.VertexSequence;

/**
 * Stand-in for the geometry kit's fitted rectangle: the smallest-area rectangle around the
 * polygon's shell, one side along a shell edge, as a closed ring of 4 corners in order.
 */
public class CurveSolver {
    private final CompositeShape shape;

    public CurveSolver(CompositeShape shape) {
        this.shape = shape;
    }

    public Contour solve() {
        Vertex[] v = shape.getFace().getVertices();
        double best = Double.POSITIVE_INFINITY;
        Vertex[] corners = null;
        for (int i = 0; i + 1 < v.length; i++) {
            double ux = v[i + 1].x - v[i].x, uy = v[i + 1].y - v[i].y, len = Math.hypot(ux, uy);
            if (len == 0) continue;
            ux /= len;
            uy /= len;
            double minU = Double.POSITIVE_INFINITY, maxU = Double.NEGATIVE_INFINITY;
            double minV = Double.POSITIVE_INFINITY, maxV = Double.NEGATIVE_INFINITY;
            for (Vertex p : v) {
                double u = p.x * ux + p.y * uy, w = -p.x * uy + p.y * ux;
                minU = Math.min(minU, u);
                maxU = Math.max(maxU, u);
                minV = Math.min(minV, w);
                maxV = Math.max(maxV, w);
            }
            double area = (maxU - minU) * (maxV - minV);
            if (area < best) {
                best = area;
                corners = new Vertex[] {corner(minU, minV, ux, uy), corner(maxU, minV, ux, uy),
                        corner(maxU, maxV, ux, uy), corner(minU, maxV, ux, uy), corner(minU, minV, ux, uy)};
            }
        }
        return new Ring(new VertexSequence(corners), new Transform());
    }

    private static Vertex corner(double u, double w, double ux, double uy) {
        return new Vertex(u * ux - w * uy, u * uy + w * ux);
    }
}

package geometry;

import java.util.ArrayList;
import java.util.List;

import sequence.VertexSequence;

/**
 * Stand-in for the geometry kit's polygon: a shell ring and hole rings, each closed (the last
 * vertex repeats the first). Holds the small planar maths the shape pieces call: point-in-polygon,
 * cutting the boundary where a line crosses it, and clipping against a convex part.
 */
public class CompositeShape extends Contour implements Cloneable {
    private final Ring shell;
    private final Ring[] holes;

    public CompositeShape(Ring shell, Ring[] holes, Transform transform) {
        super(transform);
        this.shell = shell;
        this.holes = holes == null ? new Ring[0] : holes;
    }

    public Face getFace() {
        return shell;
    }

    public int holeCount() {
        return holes.length;
    }

    public Ring getHole(int index) {
        return holes[index];
    }

    @Override
    public Vertex[] getVertices() {
        List<Vertex> all = new ArrayList<>(List.of(shell.getVertices()));
        for (Ring hole : holes) all.addAll(List.of(hole.getVertices()));
        return all.toArray(new Vertex[0]);
    }

    /** Whether every corner of the box lies inside the shell and outside the holes. */
    public boolean contains(Bounds b) {
        return inside(b.minX, b.minY) && inside(b.maxX, b.minY) && inside(b.maxX, b.maxY) && inside(b.minX, b.maxY);
    }

    private boolean inside(double x, double y) {
        if (!shell.encloses(x, y)) return false;
        for (Ring hole : holes) if (hole.encloses(x, y)) return false;
        return true;
    }

    /** The same outline and holes, with a vertex added wherever the line crosses an edge. */
    public CompositeShape splitBy(Face line) {
        Ring[] cutHoles = new Ring[holes.length];
        for (int i = 0; i < holes.length; i++) cutHoles[i] = cut(holes[i], line.getVertices());
        return new CompositeShape(cut(shell, line.getVertices()), cutHoles, transform);
    }

    private Ring cut(Ring ring, Vertex[] line) {
        Vertex[] v = ring.getVertices();
        List<Vertex> out = new ArrayList<>();
        for (int i = 0; i + 1 < v.length; i++) {
            Vertex a = v[i], b = v[i + 1];
            out.add(new Vertex(a));
            List<double[]> hits = new ArrayList<>();
            for (int k = 0; k + 1 < line.length; k++) {
                double t = crossing(a, b, line[k], line[k + 1]);
                if (t > 1e-9 && t < 1 - 1e-9) hits.add(new double[] {t});
            }
            hits.sort((p, q) -> Double.compare(p[0], q[0]));
            for (double[] t : hits) out.add(lerp(a, b, t[0]));
        }
        if (v.length > 0) out.add(new Vertex(v[v.length - 1]));
        return new Ring(new VertexSequence(out.toArray(new Vertex[0])), transform);
    }

    /** Where segment ab meets segment cd, as a fraction of ab, or NaN when they do not meet. */
    private static double crossing(Vertex a, Vertex b, Vertex c, Vertex d) {
        double rx = b.x - a.x, ry = b.y - a.y, sx = d.x - c.x, sy = d.y - c.y;
        double denom = rx * sy - ry * sx;
        if (Math.abs(denom) < 1e-12) return Double.NaN;
        double t = ((c.x - a.x) * sy - (c.y - a.y) * sx) / denom;
        double u = ((c.x - a.x) * ry - (c.y - a.y) * rx) / denom;
        return u >= 0 && u <= 1 ? t : Double.NaN;
    }

    private static Vertex lerp(Vertex a, Vertex b, double t) {
        return new Vertex(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }

    /**
     * The part of this polygon inside the convex shape part (its shell), or an empty face when
     * they do not overlap. Holes are clipped the same way and kept where something is left.
     */
    public Contour find(CompositeShape part) {
        Vertex[] clip = part.shell.getVertices();
        Ring cutShell = clip(shell, clip);
        if (cutShell == null) return new Face(new VertexSequence(new Vertex[0]), transform);
        List<Ring> cutHoles = new ArrayList<>();
        for (Ring hole : holes) {
            Ring h = clip(hole, clip);
            if (h != null) cutHoles.add(h);
        }
        return new CompositeShape(cutShell, cutHoles.toArray(new Ring[0]), transform);
    }

    /** Sutherland-Hodgman clipping of a closed ring by a closed convex ring; null if under 3 points. */
    private Ring clip(Ring ring, Vertex[] clip) {
        double area = 0;
        for (int i = 0; i + 1 < clip.length; i++) area += clip[i].x * clip[i + 1].y - clip[i + 1].x * clip[i].y;
        double sign = Math.signum(area);
        Vertex[] src = ring.getVertices();
        List<Vertex> pts = new ArrayList<>();
        for (int i = 0; i + 1 < src.length; i++) pts.add(src[i]);
        for (int e = 0; e + 1 < clip.length && !pts.isEmpty(); e++) {
            Vertex c = clip[e], d = clip[e + 1];
            List<Vertex> next = new ArrayList<>();
            for (int i = 0; i < pts.size(); i++) {
                Vertex p = pts.get(i), q = pts.get((i + 1) % pts.size());
                double sp = side(c, d, p) * sign, sq = side(c, d, q) * sign;
                if (sp >= 0) next.add(new Vertex(p));
                if ((sp >= 0) != (sq >= 0)) next.add(lerp(p, q, sp / (sp - sq)));
            }
            pts = next;
        }
        List<Vertex> out = new ArrayList<>();
        for (Vertex p : pts) {
            Vertex last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last == null || Math.abs(last.x - p.x) > 1e-9 || Math.abs(last.y - p.y) > 1e-9) out.add(p);
        }
        if (out.size() > 1 && Math.abs(out.get(0).x - out.get(out.size() - 1).x) < 1e-9
                && Math.abs(out.get(0).y - out.get(out.size() - 1).y) < 1e-9) out.remove(out.size() - 1);
        if (out.size() < 3) return null;
        out.add(new Vertex(out.get(0)));
        return new Ring(new VertexSequence(out.toArray(new Vertex[0])), transform);
    }

    private static double side(Vertex c, Vertex d, Vertex p) {
        return (d.x - c.x) * (p.y - c.y) - (d.y - c.y) * (p.x - c.x);
    }

    /** A copy with its own vertices. */
    @Override
    public Object clone() {
        Ring[] copies = new Ring[holes.length];
        for (int i = 0; i < holes.length; i++) copies[i] = copyOf(holes[i]);
        return new CompositeShape(copyOf(shell), copies, transform);
    }

    private Ring copyOf(Ring ring) {
        Vertex[] v = ring.getVertices();
        Vertex[] copy = new Vertex[v.length];
        for (int i = 0; i < v.length; i++) copy[i] = new Vertex(v[i]);
        return new Ring(new VertexSequence(copy), transform);
    }
}

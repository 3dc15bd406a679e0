package app.render;

import java.util.ArrayList;
import java.util.List;

import app.geometry.Point3;
import earcut4j.Earcut;

/**
 * Stand-in for the map engine's polygon triangulator: ear clipping with holes (earcut4j) on x and
 * y. The result is flat, three points per triangle, and holds the input points themselves, so z
 * is kept.
 */
public class Triangulator {

    public static List<Point3> triangulate(List<Point3> outline, List<List<Point3>> holes) {
        List<Point3> points = new ArrayList<>(outline);
        int[] holeStarts = new int[holes == null ? 0 : holes.size()];
        for (int i = 0; i < holeStarts.length; i++) {
            holeStarts[i] = points.size();
            points.addAll(holes.get(i));
        }
        double[] coords = new double[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            coords[i * 2] = points.get(i).x;
            coords[i * 2 + 1] = points.get(i).y;
        }
        List<Point3> triangles = new ArrayList<>();
        for (int index : Earcut.earcut(coords, holeStarts, 2)) triangles.add(points.get(index));
        return triangles;
    }
}

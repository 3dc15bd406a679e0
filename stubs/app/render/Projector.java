package app.render;

import app.geometry.Point3;

/**
 * Stand-in for the map engine's projector from map coordinates into the render space. The render
 * space here is the map plane itself, so a point keeps its coordinates.
 */
public class Projector {

    public Point3 project(Point3 point) {
        return new Point3(point.x, point.y, point.z);
    }

    public Point3 toPoint3(double x, double y) {
        return new Point3(x, y);
    }
}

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

    private final Viewport viewport = new Viewport();

    /** The same as toPoint3 (the name the shape pieces use). */
    public Point3 pointAt(double x, double y) {
        return toPoint3(x, y);
    }

    public Viewport getViewport() {
        return viewport;
    }

    /** The size of the surface drawn on, in pixels. */
    public static class Viewport {
        public int width = 1;
        public int height = 1;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

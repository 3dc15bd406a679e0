package app.geometry;

/**
 * Stand-in for the map engine's 2D point that a surface mapper fills in (texture space).
 */
public class Point2 {
    public double x;
    public double y;
}

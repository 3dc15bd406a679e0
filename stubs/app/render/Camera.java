package app.render;

import app.geometry.ScreenPoint;

/**
 * Stand-in for the map engine's camera: the origin meshes are drawn around, the zoom (pixels per
 * world unit), the zoom level, and a clipper to the visible area.
 */
public class Camera {
    public ScreenPoint origin = new ScreenPoint(0, 0, 0);
    public float zoom = 1f;
    public float level;
    public final Clipper clipper = new Clipper();

    /** Clips segments to the visible box in x and y (Liang-Barsky). */
    public static class Clipper {
        public double minX = Double.NEGATIVE_INFINITY, minY = Double.NEGATIVE_INFINITY;
        public double maxX = Double.POSITIVE_INFINITY, maxY = Double.POSITIVE_INFINITY;

        /**
         * Moves start and end onto the box grown by margin; false when the segment lies outside.
         */
        public boolean clip(double[] start, double[] end, float margin) {
            double t0 = 0, t1 = 1;
            double[] d = {end[0] - start[0], end[1] - start[1], end[2] - start[2]};
            double[][] planes = {{-d[0], start[0] - (minX - margin)}, {d[0], (maxX + margin) - start[0]},
                    {-d[1], start[1] - (minY - margin)}, {d[1], (maxY + margin) - start[1]}};
            for (double[] pl : planes) {
                if (pl[0] == 0) {
                    if (pl[1] < 0) return false;
                } else {
                    double t = pl[1] / pl[0];
                    if (pl[0] < 0) t0 = Math.max(t0, t);
                    else t1 = Math.min(t1, t);
                    if (t0 > t1) return false;
                }
            }
            for (int i = 0; i < 3; i++) {
                double s = start[i];
                start[i] = s + d[i] * t0;
                end[i] = s + d[i] * t1;
            }
            return true;
        }
    }
}

package app.gl;

/**
 * Stand-in for the map engine's math helper.
 */
public class MathUtil {

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}

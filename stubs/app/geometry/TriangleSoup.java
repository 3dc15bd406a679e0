package app.geometry;

import java.util.Arrays;

/**
 * Stand-in for the map engine's outline collector for hit tests: x, y pairs in the order added.
 */
public class TriangleSoup {
    private double[] points = new double[16];
    private int size;

    public void addPoint(double x, double y) {
        if (size + 2 > points.length) points = Arrays.copyOf(points, points.length * 2);
        points[size++] = x;
        points[size++] = y;
    }

    /** The same as addPoint. */
    public void addVertex(double x, double y) {
        addPoint(x, y);
    }

    public double meanX() {
        return mean(0);
    }

    public double meanY() {
        return mean(1);
    }

    private double mean(int axis) {
        double sum = 0;
        for (int i = axis; i < size; i += 2) sum += points[i];
        return size == 0 ? 0 : sum / (size / 2);
    }

    public double[] toArray() {
        return Arrays.copyOf(points, size);
    }
}

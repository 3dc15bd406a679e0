package app.geometry;

import java.util.Objects;

/**
 * Stand-in for the map engine's point on the render surface. Compared by value (BaseOverlay).
 */
public class ScreenPoint {
    public final double x;
    public final double y;
    public final double z;

    public ScreenPoint(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScreenPoint)) return false;
        ScreenPoint p = (ScreenPoint) o;
        return x == p.x && y == p.y && z == p.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }
}

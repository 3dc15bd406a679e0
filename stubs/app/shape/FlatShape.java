package app.shape;

import geometry.Contour;

/**
 * Stand-in for the 3D kit's flat roof: no split, no height above the walls.
 */
public class FlatShape extends ShapeBase {

    public FlatShape() {
        super(0, false);
    }

    @Override
    public void fitToContour(Contour contour) {
    }

    @Override
    public double distanceAt(double x, double y) {
        return 0;
    }
}

package geometry;

/**
 * Stand-in for the geometry kit's collection of polygons.
 */
public class ContourGroup extends ContourList {

    public ContourGroup(CompositeShape[] shapes, Transform transform) {
        super(shapes, transform);
    }
}

package operation;

import java.util.ArrayList;
import java.util.List;

import geometry.Contour;
import geometry.ContourList;

/**
 * Stand-in for the geometry kit's collection helper.
 */
public class ShapeOps {

    /** The members of a collection, or the shape itself, as a list. */
    public static List<Contour> flatten(Contour contour) {
        List<Contour> out = new ArrayList<>();
        if (contour instanceof ContourList) {
            ContourList list = (ContourList) contour;
            for (int i = 0; i < list.size(); i++) out.addAll(flatten(list.get(i)));
        } else {
            out.add(contour);
        }
        return out;
    }
}

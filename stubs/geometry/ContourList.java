package geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the geometry kit's collection of shapes.
 */
public class ContourList extends Contour {
    protected final Contour[] members;

    public ContourList(Contour[] members, Transform transform) {
        super(transform);
        this.members = members;
    }

    public int size() {
        return members.length;
    }

    public Contour get(int index) {
        return members[index];
    }

    @Override
    public Vertex[] getVertices() {
        List<Vertex> all = new ArrayList<>();
        for (Contour c : members) Collections.addAll(all, c.getVertices());
        return all.toArray(new Vertex[0]);
    }
}

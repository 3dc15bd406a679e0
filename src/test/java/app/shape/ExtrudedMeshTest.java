/*
 * Builds an ExtrudedMesh over a 10 by 6 rectangle with a QuadSplitShape roof, attaches it, and
 * checks the vertex array it then holds: roof points first, followed by the walls.
 */
package app.shape;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import app.geometry.Point3;
import app.mesh.Polygon3D;
import app.render.RenderContext;

import org.junit.Test;

public class ExtrudedMeshTest {

    @Test
    public void hipRoofRisesFromTheEavesToTheRidge() {
        List<Point3> footprint = Arrays.asList(new Point3(0, 0), new Point3(10, 0), new Point3(10, 6), new Point3(0, 6));
        ExtrudedMesh mesh = new ExtrudedMesh(footprint, null, 20f, 0f, new QuadSplitShape(4f, false),
                0xFF808080, 0xFFC04040, null, null, null);
        mesh.attach(new RenderContext(), 15);

        Polygon3D.Polygon3DState state = mesh.getCurrentState();
        // Flat x, y, z triples, so the point count is the length divided by 3.
        float[] v = state.vertices;
        // four roof triangles (12 points) meeting at the centre, then six points for each of the 4 walls
        assertEquals(12 + 4 * 6, v.length / 3);
        int apexes = 0;
        for (int i = 0; i < 12 * 3; i += 3) {
            // A roof point at x and y of 0 counts as an apex and must stand at height 20; every
            // other roof point must sit near 16, and exactly four apexes are expected, one per
            // triangle.
            if (v[i] == 0 && v[i + 1] == 0) {
                assertEquals(20f, v[i + 2], 1e-4f);
                apexes++;
            } else {
                assertEquals(16f, v[i + 2], 0.1f);
            }
        }
        assertEquals(4, apexes);
    }
}

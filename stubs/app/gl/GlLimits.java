package app.gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the map engine's GL limits.
 */
public class GlLimits {

    /**
     * Vertices per draw call: the most a 16-bit count addresses, cut to whole triangles.
     */
    public static int batchSize(GL10 gl) {
        return 65535 / 3 * 3;
    }
}

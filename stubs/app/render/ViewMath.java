package app.render;

import app.geometry.VectorMath;

/**
 * Stand-in for the map engine's matrix helpers.
 */
public class ViewMath {

    /** The vector turned by the 3x3 part of a column-major 4x4 matrix (no translation). */
    public static VectorMath transform(VectorMath v, double[] m) {
        return new VectorMath(m[0] * v.x + m[4] * v.y + m[8] * v.z,
                m[1] * v.x + m[5] * v.y + m[9] * v.z,
                m[2] * v.x + m[6] * v.y + m[10] * v.z);
    }
}

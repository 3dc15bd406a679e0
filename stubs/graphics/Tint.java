package graphics;

/**
 * Stand-in for the 3D kit's colour: the red, green and blue of an ARGB int as 0..1 floats.
 */
public class Tint {
    public final float r;
    public final float g;
    public final float b;

    public Tint(int argb) {
        r = ((argb >> 16) & 0xFF) / 255f;
        g = ((argb >> 8) & 0xFF) / 255f;
        b = (argb & 0xFF) / 255f;
    }
}

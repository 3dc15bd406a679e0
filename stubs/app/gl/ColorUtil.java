package app.gl;

/**
 * Stand-in for the map engine's colour helper.
 */
public class ColorUtil {

    /** Splits an ARGB colour into out as R, G, B, A bytes. */
    public static void toBytes(int argb, byte[] out) {
        out[0] = (byte) (argb >> 16);
        out[1] = (byte) (argb >> 8);
        out[2] = (byte) argb;
        out[3] = (byte) (argb >>> 24);
    }
}

package app.mapcore;

/**
 * Stand-in for the map engine's colour, with 0..1 float components.
 */
public class Tint {
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    private Tint(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** From 0..255 components. */
    public static Tint argb(int a, int r, int g, int b) {
        return new Tint(r / 255f, g / 255f, b / 255f, a / 255f);
    }
}

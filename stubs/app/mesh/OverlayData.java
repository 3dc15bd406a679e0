package app.mesh;

/**
 * Stand-in for the map engine's overlay draw state: the zoom index and the style item shown at it.
 */
public class OverlayData {
    public int index;
    public Object item;
}

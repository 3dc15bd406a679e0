package app.overlay;

/**
 * Stand-in for the map engine's style item that an overlay shows at a zoom index.
 */
public class Item {
    /** When true, an overlay keeps its selection while this item is shown. */
    public boolean keepSelection;
}

package app.mapcore;

/**
 * Stand-in for the map engine's map listener: told after the camera moved.
 */
public interface MapListener {
    void onMapMoved();
}

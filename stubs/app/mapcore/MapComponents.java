package app.mapcore;

/**
 * Stand-in for the map engine's shared component handle given to a map view. No members are used.
 */
public class MapComponents {
}

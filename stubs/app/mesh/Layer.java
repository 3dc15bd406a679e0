package app.mesh;

/**
 * Stand-in for the map engine's extra draw layer of a shape state; the shapes here have none.
 */
public class Layer {
}

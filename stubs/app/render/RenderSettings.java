package app.render;

/**
 * Stand-in for the map engine's overlay label settings (the second argument of an overlay). It has
 * no members of its own; app.labels.TextLabel is one.
 */
public class RenderSettings {
}

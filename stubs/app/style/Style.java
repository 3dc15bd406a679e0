package app.style;

import app.overlay.Appearance;

/**
 * Stand-in for the map engine's shape style: the item a shape shows at a zoom level (an
 * Appearance), and the key its renderer batches shapes by (by identity).
 */
public abstract class Style extends Appearance {
}

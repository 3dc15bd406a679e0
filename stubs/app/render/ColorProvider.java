package app.render;

import app.mesh.ShapeOverlay;

/**
 * Stand-in for the map engine's picking colours: the ARGB colour each shape is drawn in when the
 * map looks up which shape is under a touch.
 */
public interface ColorProvider {
    int colorOf(ShapeOverlay shape);
}

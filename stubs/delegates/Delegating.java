package delegates;

import javax.microedition.khronos.opengles.GL10;

import app.render.ColorProvider;
import app.geometry.ScreenPoint;
import app.mesh.Overlay;
import app.render.Camera;

/**
 * Stand-in for the map engine's GL drawing pass that a renderer hands its overlays to: kept up to
 * date from its source, drawn with textures or in flat picking colours.
 */
public interface Delegating {
    boolean isEnabled();

    void draw(GL10 gl, Camera camera, Renderer.RenderPass pass);

    void drawColored(GL10 gl, Camera camera, ColorProvider colors, Renderer.RenderPass pass);

    void reset(GL10 gl);

    void update(GL10 gl);

    ScreenPoint adjustOrigin(Overlay overlay, Camera camera, ScreenPoint origin);
}

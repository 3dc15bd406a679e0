package app.mapcore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.geometry.Point3;
import app.render.RenderContext;

/**
 * Stand-in for the map engine's 3D map view. It keeps the layers, options and camera (focus, zoom,
 * tilt, rotation) and whether mapping runs; it draws nothing and fetches no tile.
 */
public class MapView extends View {
    private final Layers layers = new Layers(this);
    private final Options options = new Options();
    private final RenderContext renderContext = new RenderContext();
    private MapComponents components;
    private Point3 focusPoint = new Point3(0, 0);
    private float zoom, tilt, rotation;
    private boolean mapping, paused;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Layers getLayers() { return layers; }
    public Options getOptions() { return options; }
    public RenderContext getRenderContext() { return renderContext; }
    public void setComponents(MapComponents components) { this.components = components; }

    public void setFocusPoint(Point3 point) { focusPoint = point; moved(); }
    public Point3 getFocusPoint() { return focusPoint; }
    public void setZoom(float zoom) { this.zoom = zoom; moved(); }
    public float getZoom() { return zoom; }
    public void setTilt(float tilt) { this.tilt = tilt; moved(); }
    public float getTilt() { return tilt; }
    public void setMapRotation(float rotation) { this.rotation = rotation; moved(); }
    public float getMapRotation() { return rotation; }

    private void moved() {
        if (options.getMapListener() != null) options.getMapListener().onMapMoved();
    }

    public void startMapping() { mapping = true; }
    public void stopMapping() { mapping = false; }
    public boolean isMapping() { return mapping; }
    public void onPause() { paused = true; }
    public void onResume() { paused = false; }
    public boolean isPaused() { return paused; }
}

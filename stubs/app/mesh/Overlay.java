package app.mesh;

import app.geometry.ScreenPoint;
import app.geometry.TriangleSource;
import app.overlay.ZoomStyleList;
import app.render.Delegate;
import app.render.Projector;
import app.render.RenderContext;
import app.render.RenderSettings;

/**
 * Stand-in for the map engine's overlay base class (markers and shapes). It keeps the label
 * settings, the zoom-indexed styles, the draw state and the render context a layer attaches it to.
 */
public abstract class Overlay {
    protected final RenderSettings settings;
    protected final ZoomStyleList styles;
    protected final boolean stylesEnabled;
    protected final Object tag;
    protected volatile OverlayData state;
    protected RenderContext context;

    protected Overlay(RenderSettings settings, ZoomStyleList styles, Object tag) {
        this.settings = settings;
        this.styles = styles;
        this.stylesEnabled = styles != null;
        this.tag = tag;
    }

    /** Called by a layer: attaches the overlay to the layer's context, builds its state for zoom. */
    public void attach(RenderContext context, int zoom) {
        this.context = context;
        refresh();
        setSelectedIndex(zoom);
    }

    public RenderSettings getSettings() {
        return settings;
    }

    public Projector getProjector() {
        return context == null ? null : context.getProjector();
    }

    public Delegate getDelegate() {
        return context == null ? null : context.getDelegate();
    }

    protected void setState(OverlayData state) {
        this.state = state;
    }

    public OverlayData getCurrentState() {
        return state;
    }

    /** Picks the style item for the index (a zoom level) into the state. */
    public void setSelectedIndex(int index) {
        OverlayData s = state;
        if (s == null) return;
        s.index = index;
        s.item = stylesEnabled ? styles.getItem(index) : null;
    }

    public abstract ScreenPoint getCenter(ScreenPoint screenCenter);

    public abstract void refresh();

    public abstract TriangleSource getLocation();
}

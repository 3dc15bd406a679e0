package app.render;

/**
 * Stand-in for the map engine's render context that an overlay is drawn in: its projector and
 * surface.
 */
public class RenderContext {
    private final Projector projector = new Projector();
    private final Delegate delegate = new Delegate();

    public Projector getProjector() {
        return projector;
    }

    public Delegate getDelegate() {
        return delegate;
    }
}

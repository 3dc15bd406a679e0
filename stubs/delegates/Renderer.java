package delegates;

/**
 * Stand-in for the map engine's renderer, of which the passes are used here.
 */
public final class Renderer {

    /** The pass being drawn; BASE is the map's own pass. */
    public enum RenderPass {
        BASE
    }

    private Renderer() {
    }
}

package app.mesh;

import app.overlay.Offset3;
import app.render.RenderSettings;

public abstract class ShapeOverlay extends Overlay {

	public static abstract class ShapeState extends OverlayData {
	}

	public ShapeOverlay(RenderSettings settings, Offset3 offset, Object tag) {
		super(settings, offset, tag);
	}

	/**
	 * Polygon returns its current state here, which may be null.
	 */
	public abstract ShapeState getData();
}

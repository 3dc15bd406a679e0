/*
 * Base for overlays whose state is a ShapeState, read through getData. The constructor passes
 * settings, styles and tag to Overlay.
 */
package app.mesh;

import app.overlay.ZoomStyleList;
import app.render.RenderSettings;

public abstract class ShapeOverlay extends Overlay {

	public static abstract class ShapeState extends OverlayData {
	}

	public ShapeOverlay(RenderSettings settings, ZoomStyleList styles, Object tag) {
		super(settings, styles, tag);
	}

	public abstract ShapeState getData();
}

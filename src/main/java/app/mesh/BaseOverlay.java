/*
 * Base for overlays anchored at one 3D position, whose per-frame state holds a screen point, a
 * transform array and a depth. Subclasses build a fresh OverlayState and hand it to applyState,
 * which carries the selected flag over from the current state before storing it with setState.
 * getCenter then reads the point back from whatever state is current, or null before the first
 * one.
 */
package app.mesh;

import app.geometry.Point3;
import app.geometry.ScreenPoint;
import app.overlay.Item;
import app.overlay.ZoomStyleList;
import app.render.RenderSettings;

public abstract class BaseOverlay extends Overlay {
	protected Point3 position;
	protected float scale;
	
	protected BaseOverlay(RenderSettings settings, Point3 position, ZoomStyleList styles, Object tag) {
		super(settings, styles, tag);
		this.position = position;
	}
	
	public static abstract class OverlayState extends OverlayData {
		public final ScreenPoint point;
		public final double[] transform;
		public final float depth;
		public volatile boolean selected;
		
		public OverlayState(ScreenPoint point, double[] transform, float depth) {
			this.point = point;
			this.transform = transform;
			this.depth = depth;
		}
		
		public abstract float getWidth();
		
		public abstract float getHeight();
	}
	
	public static abstract class OverlayTag {
		
	}

	@Override
	public ScreenPoint getCenter(ScreenPoint screenCenter) {
		OverlayState ms = getState();
		if (ms == null) return null;
		return ms.point;
	}

	public OverlayTag getTag() {
		return null;
	}

	public Point3 getPosition() {
		return position;
	}
	
	protected void applyState(OverlayState newState) {
		OverlayState oldState = getState();
		if (oldState != null) {
			if (oldState.item != null && (((Item) oldState.item).keepSelection)) newState.selected = oldState.selected;
			else {
				// A new state that is not already selected inherits the old flag only when its
				// screen point and depth both match, so a marker that moved loses its selection.
				if (!newState.selected && newState.point.equals(oldState.point) && newState.depth == oldState.depth) {
					newState.selected = oldState.selected;
				}
			}
		}
		super.setState(newState);

	}
	
	public abstract OverlayState getState();

	public abstract void update(ScreenPoint center, float scale);
}

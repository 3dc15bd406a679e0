/*
 * Draws one icon at a single 3D position. refresh projects the position through the projector and
 * then the delegate, and update takes a ready screen point instead; both build a MarkerState for
 * applyState. setSelectedIndex changes the item, index and selected flag of the current state in
 * place. Width and height come from the icon's frame and are 0 when no icon is set.
 */
package app.mesh;

import app.geometry.Point3;
import app.geometry.ScreenPoint;
import app.geometry.TriangleSource;
import app.overlay.Icon;
import app.overlay.ZoomStyleList;
import app.render.Delegate;
import app.render.Projector;
import app.render.RenderSettings;

public class Marker extends BaseOverlay {
	private int index;
	
	public static class MarkerState extends OverlayState {
		
		@Override
		public float getWidth() {
			Icon ic = (Icon) item;
			return ic == null ? 0 : ((float) ic.frame.width);
		}

		@Override
		public float getHeight() {
			Icon ic = (Icon) item;
			return ic == null ? 0 : ((float) ic.frame.height);
		}

		/**
		 * The third argument becomes the state's depth, the value applyState compares.
		 */
		public MarkerState (ScreenPoint point, double[] transform, float scale) {
			super(point, transform, scale);
		}

	}
	
	public Marker(Point3 position, RenderSettings settings, Icon icon, Object tag) {
		this(position,settings,new ZoomStyleList(icon),tag);
	}
	
	public Marker(Point3 position, RenderSettings settings, ZoomStyleList styles, Object tag) {
		super(settings, position,styles,tag);
	}
	
	@Override
	public void refresh() {
		Projector proj = getProjector();
		Delegate delegate = getDelegate();
		ScreenPoint point = delegate.project(proj.project(position));
		double[] transform = delegate.getCoefficients(point);
		applyState(new MarkerState(point,transform,scale));
	}

	@Override
	public TriangleSource getLocation() {
		Projector proj = getProjector();
		getDelegate();
		Point3 projPoint = proj.project(position);
		return new TriangleSource(projPoint.x, projPoint.y);
	}

	@Override
	public synchronized void setSelectedIndex(int selectedIndex) {
		index = selectedIndex;
		MarkerState ms = getCurrentState();
		if (ms == null) return;
		// With styles disabled the item is null, which clears the selection below.
		Icon item = stylesEnabled ? (Icon) styles.getItem(selectedIndex) : null;
		ms.index = selectedIndex;
		ms.item = item;
		// An icon with keepSelection forces the selection on; otherwise the flag is left as it
		// was.
		if (item == null) ms.selected = false; else if (item.keepSelection) ms.selected = true;
	}

	@Override
	public OverlayState getState() {
		return getCurrentState();
	}

	@Override
	public String toString() {
		return "Marker [mapPos=" + position + "]";
	}
	
	@Override
	public synchronized void update(ScreenPoint center,float scale) {
		Delegate delegate = getDelegate();
		// Without a delegate the call does nothing and the previous state stays current.
		if (delegate == null) return;
		double[] transform = delegate.getCoefficients(center);
		applyState(new MarkerState(center,transform, scale));
	}

	public int getIndex() {
		return index;
	}

	@Override
	public MarkerState getCurrentState() {
		return (MarkerState) state;
	}
}

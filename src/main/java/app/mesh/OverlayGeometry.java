package app.mesh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.geometry.Point3;
import app.geometry.ScreenPoint;
import app.geometry.TriangleSoup;
import app.geometry.TriangleSource;
import app.geometry.VectorMath;
import app.render.Delegate;
import app.render.Projector;

public abstract class OverlayGeometry extends ShapeOverlay {
	public static class Edge {
		public final float dirX, dirY, dirZ;
		public final float normalX, normalY, normalZ;
		public final double startX, startY, startZ;
		public final double endX, endY, endZ;
		public final double length;
		public final VectorMath surfaceNormal;
		/**
		 * normal = (b - a) x surfaceNormal, so it lies across the surface, perpendicular to the
		 * edge. A zero-length edge, or one parallel to surfaceNormal, divides 0 by 0 and gives NaN
		 * components.
		 */
		public Edge(ScreenPoint a, ScreenPoint b, VectorMath surfaceNormal) {
			double dx = b.x - a.x;
			double dy = b.y - a.y;
			double dz = b.z - a.z;
			double nx = dy * surfaceNormal.z - dz * surfaceNormal.y;
			double ny = dz * surfaceNormal.x - dx * surfaceNormal.z;
			double nz = dx * surfaceNormal.y - dy * surfaceNormal.x;
			double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
			double normalLength = Math.sqrt(nx * nx + ny * ny + nz * nz);
			this.startX = a.x;
			this.startY = a.y;
			this.startZ = a.z;
			this.endX = b.x;
			this.endY = b.y;
			this.endZ = b.z;
			this.length = length;
			this.surfaceNormal = surfaceNormal;
			this.dirX = (float) (dx / length);
			this.dirY = (float) (dy / length);
			this.dirZ = (float) (dz / length);
			this.normalX = (float) (nx / normalLength);
			this.normalY = (float) (ny / normalLength);
			this.normalZ = (float) (nz / normalLength);
		}
	}
	
	public static class Ring {
		public final Edge[] edges;
		
		public Ring(Edge[] edges) {
			this.edges = edges;
		}
	}
	
	public static abstract class MeshState extends LayeredState {
		public final Ring[] rings;
		
		public MeshState(Ring[] rings, Layer[] layers) {
			super(layers);
			this.rings = rings;
		}
	}
	
	/**
	 * Appends to target and never clears it, so several rings can share one list. A null delegate
	 * adds nothing. With closed the walk starts from the last point, closing the ring back
	 * to the first. Otherwise the path stays open. Edges join consecutive subdivided points of
	 * each segment, and repeated points are skipped.
	 */
	static void buildEdges(Delegate delegate, List path, List target, boolean closed) {
		if (delegate == null) return;
		List scratch = new ArrayList();
		ScreenPoint last = null;
		if (closed && path.size() > 0) last = delegate.project((Point3) path.get(path.size() - 1));
		Iterator iter = path.iterator();
		while (iter.hasNext()) {
			Point3 next = (Point3) iter.next();
			ScreenPoint sNext = delegate.project(next);
			if (last != null) {
				scratch.clear();
				delegate.subdivide(last, sNext, scratch);
				ScreenPoint prevPoint = null;
				VectorMath prevNormal = null;
				for (int i = 0; i < scratch.size(); i++) {
					ScreenPoint curr = (ScreenPoint) scratch.get(i);
					VectorMath currNormal = delegate.getNormal(curr);
					if (prevPoint != null) {
						if (!curr.equals(prevPoint)) {
							// average the normals of both ends where they differ
							VectorMath edgeNormal = currNormal;
							// This is an identity check. Distinct objects with equal values are
							// still averaged, which gives the same direction after normalizing.
							if (currNormal != prevNormal)
								edgeNormal = new VectorMath(prevNormal.x + currNormal.x,
										prevNormal.y + currNormal.y,
										prevNormal.z + currNormal.z).normalize();
							target.add(new Edge(prevPoint, curr, edgeNormal));
						}
					}
					prevPoint = curr;
					prevNormal = currNormal;
				}
			}
			last = sNext;
		}
	}
	
	/**
	 * Only x and y reach the soup. Without a delegate the raw points are used unchanged. With one,
	 * each segment is subdivided and mapped back through unproject. The closed flag closes the
	 * ring from the last point.
	 */
	static TriangleSource buildShape(Delegate delegate, List path, boolean closed) {
		TriangleSoup soup = new TriangleSoup();
		
		if (delegate == null) {
			Iterator iter = path.iterator();
			while (iter.hasNext()) {
				Point3 next = (Point3) iter.next();		
				soup.addPoint(next.x, next.y);
			}
		} else {
			List scratch = new ArrayList();
			ScreenPoint last = null;
			if (closed && path.size() > 0) last = delegate.project((Point3) path.get(path.size() - 1));
			Iterator iter = path.iterator();
			while (iter.hasNext()) {
				Point3 next = (Point3) iter.next();		
				ScreenPoint sNext = delegate.project(next);
				if (last != null) {
					scratch.clear();
					delegate.subdivide(last, sNext, scratch);
					for (int i = 0; i < scratch.size(); i++) {
						ScreenPoint curr = (ScreenPoint) scratch.get(i);
						Point3 pCurr = delegate.unproject(curr);
						soup.addPoint(pCurr.x, pCurr.y);
					}
				}			
				last = sNext;
			}
		}
		return new TriangleSource(soup);
	}
	
	/**
	 * Appends to target; the z of each input point is ignored.
	 */
	static void projectPoints(Projector proj, List coords, List target) {
		Iterator iter = coords.iterator();
		while (iter.hasNext()) {
			Point3 next = (Point3) iter.next();
			target.add(proj.toPoint3(next.x, next.y));
		}
	}
	
	protected OverlayGeometry() {
		super(null, null, null);
	}
}

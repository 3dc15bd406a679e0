/*
 * Extrudes a polygon with holes into a solid of the given height. refresh projects the outline and
 * holes, takes flat top triangles from Polygon.triangulate, and turns the subdivided points of
 * each ring into wall quads. Each point is raised by height along entries 8 to 10 of the
 * delegate's coefficients at that point. Every vertex gets a shade from its face normal against
 * one light direction. Vertices are stored relative to the top triangles' centroid.
 */
package app.mesh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.geometry.Point3;
import app.geometry.ScreenPoint;
import app.geometry.TriangleSource;
import app.geometry.VectorMath;
import app.overlay.ZoomStyleList;
import app.render.Delegate;
import app.render.Projector;
import app.render.RenderSettings;
import app.render.ViewDirection;
import app.render.ViewMath;

public class Polygon3D extends Overlay {

	public static class Polygon3DState extends OverlayData {
		public final ScreenPoint center;
		public final float[] vertices;
		public final float[] colors;

		public Polygon3DState(ScreenPoint center,float[] vertices,float[] colors) {
			this.center = center;
			this.vertices = vertices;
			this.colors = colors;
		}

		public Polygon3DState(ScreenPoint center,float[] vertices,float[] colors,TriangleSource location) {
			this(center,vertices,colors);
		}
	}
	
	protected List<Point3> mapPoses;
	protected List<List<Point3>> holes;
	protected float height;
	
	public Polygon3D(List mapPoses,List holes,float height,RenderSettings settings,ZoomStyleList styles,Object tag) {
		super(settings,styles,tag);
		if (mapPoses.size() < 3) throw new IllegalArgumentException("Polygon3D requires at least 3 vertices!");
		this.mapPoses = new ArrayList(mapPoses);
		if (holes != null) {
			List copiedHoles = new LinkedList();
			Iterator iter = holes.iterator();
			while (iter.hasNext()) {
				copiedHoles.add(new ArrayList((List) iter.next()));
			}
			this.holes = copiedHoles;
		}
		this.height = height;
	}
	
	// maps the facing towards the light to a brightness between 0.45 and 1
	private float shade(VectorMath normal,VectorMath lightDir) {
		// For unit vectors, a dot of -1 gives 1.0, a dot of 0 gives 0.725 and a dot of 1 gives
		// 0.45.
		return 0.45F + 0.55F * ((float) -VectorMath.dot(normal, lightDir) * 0.5F + 0.5F);
	}
	
	/**
	 * Starting with the closing segment from the last corner, appends subdivide's points for each
	 * corner-to-corner segment and then removes the list's final point each time. This leaves a
	 * closed loop that refresh walks with wrap-around indexing. An empty list adds nothing.
	 */
	static void collectEdges(Delegate delegate,List coords,List edges) {
		if (coords.isEmpty()) return;
		ScreenPoint last = delegate.project((Point3) coords.get(coords.size() - 1));
		Iterator iter = coords.iterator();
		while (iter.hasNext()) {
			ScreenPoint next = delegate.project((Point3) iter.next());
			delegate.subdivide(last, next, edges);
			edges.remove(edges.size() - 1);
			last = next;
		}
	}
	
	@Override
	public ScreenPoint getCenter(ScreenPoint screenCenter) {
		Polygon3DState ps = getCurrentState();
		if (ps == null) return null;
		// A center passed in by the caller takes precedence over the stored center.
		return screenCenter != null ? screenCenter : ps.center;
	}

	@Override
	public void refresh() {
		Projector proj = getProjector();
		Delegate delegate = getDelegate();
		ArrayList surrounding = new ArrayList();
		OverlayGeometry.projectPoints(proj, mapPoses, surrounding);
		ArrayList edges = new ArrayList();		
		OverlayGeometry.buildEdges(delegate, surrounding, edges, true);
		Iterator iter = (holes != null ? holes.iterator() : null);
		List holesProjected = new ArrayList();
		while (iter != null) {
			if (!iter.hasNext()) break;
			List hole = (List) iter.next();
			ArrayList holeProjected = new ArrayList();
			OverlayGeometry.projectPoints(proj, hole, holeProjected);
			OverlayGeometry.buildEdges(delegate, holeProjected, edges, true);
			holesProjected.add(holeProjected);
		}
		
		ArrayList triangles = new ArrayList();
		
		Polygon.triangulate(delegate, surrounding, holesProjected, triangles);
		
		ScreenPoint centroid = Polygon.centroid(triangles);
		
		List segments = new ArrayList();
		List surroundingSegments = new ArrayList();
		collectEdges(delegate, surrounding, surroundingSegments);
		segments.add(surroundingSegments);
		// extra counts ring points. Each point starts one wall quad of six vertices, including the
		// closing quad.
		int extra = surroundingSegments.size();
		iter = holesProjected.iterator();
		while (iter.hasNext()) {
			List currentSegment = new ArrayList();
			collectEdges(delegate, (List) iter.next(), currentSegment);
			segments.add(currentSegment);
			extra += currentSegment.size();
		}
		
		// One light direction is used for the whole shape, taken from the coefficients at the
		// centroid.
		VectorMath lightDir = ViewMath.transform(ViewDirection.DEFAULT,delegate.getCoefficients(centroid));
		
		// For example, six top vertices and a four-point outline with no holes give (6 + 4 * 6) *
		// 3 = 90 floats.
		float[] vertices = new float[(triangles.size() + extra * 6) * 3];
		// Each vertex gets its shade value repeated in all three slots.
		float[] colors = new float[(triangles.size() + extra * 6) * 3];
		// the top face takes the first slots, the walls follow
		int ptCount = triangles.size();
		for (int i = 0; i < segments.size(); i++) {
			List ringPoints = (List) segments.get(i);					
			// Each term dots the surface normal at the middle point with the cross product of two
			// consecutive edges, so the sign of the sum gives the ring's winding relative to the
			// surface.
			double total = 0;
			for (int j = 0; j < ringPoints.size(); j++) {
				ScreenPoint curr0 = (ScreenPoint) ringPoints.get(j);
				ScreenPoint curr1 = (ScreenPoint) ringPoints.get((j + 1) % ringPoints.size());
				ScreenPoint curr2 = (ScreenPoint) ringPoints.get((j + 2) % ringPoints.size());
				VectorMath edgeDelta = new VectorMath(curr0, curr1);
				VectorMath edgeDelta2 = new VectorMath(curr1, curr2);
				total += VectorMath.dot(delegate.getNormal(curr1), VectorMath.cross(edgeDelta, edgeDelta2));
			}
			// holes are expected to wind the other way round than the outline
			boolean reversed = total * (i > 0 ? -1 : 1) < 0;
			// one wall quad (two triangles) per ring edge, closing back to the first point
			ScreenPoint first = null, prev = null;
			for (int j = 0; j <= ringPoints.size(); j++) {
				ScreenPoint curr = j < ringPoints.size() ? (ScreenPoint) ringPoints.get(j) : first;
				if (first == null) first = curr;
				if (prev != null) {
					// ptCount starts at the top triangle count, so walls are written after the
					// slots reserved for the top face.
					int vOffset = ptCount * 3;
					ScreenPoint a = reversed ? prev : curr;
					ScreenPoint b = reversed ? curr : prev;
					// The lift vector can differ per point, so each end of the wall is raised
					// along its own coefficients.
					double[] coeffs = delegate.getCoefficients(a);
					double liftAX = coeffs[8];
					double liftAY = coeffs[9];
					double liftAZ = coeffs[10];
					double[] coeffsB = delegate.getCoefficients(b);
					double liftBX = coeffsB[8];
					double liftBY = coeffsB[9];
					double liftBZ = coeffsB[10];
					// The six vertices form two triangles: (top a, bottom b, bottom a) and (top b,
					// bottom b, top a).
					vertices[vOffset] = (float) (a.x + height * liftAX - centroid.x);
					vertices[vOffset + 1] = (float) (a.y + height * liftAY - centroid.y);
					vertices[vOffset + 2] = (float) (a.z + height * liftAZ - centroid.z);
					vertices[vOffset + 6] = (float) (a.x - centroid.x);
					vertices[vOffset + 7] = (float) (a.y - centroid.y);
					vertices[vOffset + 8] = (float) (a.z - centroid.z);
					vertices[vOffset + 3] = (float) (b.x - centroid.x);
					vertices[vOffset + 4] = (float) (b.y - centroid.y);
					vertices[vOffset + 5] = (float) (b.z - centroid.z);
					vertices[vOffset + 9] = (float) (b.x + height * liftBX - centroid.x);
					vertices[vOffset + 10] = (float) (b.y + height * liftBY - centroid.y);
					vertices[vOffset + 11] = (float) (b.z + height * liftBZ - centroid.z);
					vertices[vOffset + 15] = (float) (a.x + height * liftAX - centroid.x);
					vertices[vOffset + 16] = (float) (a.y + height * liftAY - centroid.y);
					vertices[vOffset + 17] = (float) (a.z + height * liftAZ - centroid.z);
					vertices[vOffset + 12] = (float) (b.x - centroid.x);
					vertices[vOffset + 13] = (float) (b.y - centroid.y);
					vertices[vOffset + 14] = (float) (b.z - centroid.z);
					// The wall normal is the edge direction crossed with the lift at a, so it lies
					// across the wall.
					VectorMath normal = VectorMath.cross(new VectorMath(b.x - a.x, b.y - a.y, b.z - a.z),new VectorMath(coeffs[8], coeffs[9], coeffs[10])).normalize();
					float shade = shade(normal, lightDir);
					for (int k = 0; k < 6; k++) {
						colors[vOffset + k * 3] = colors[vOffset + k * 3 + 1] = colors[vOffset + k * 3 + 2] = shade;
					}
					ptCount += 6;
				}
				prev = curr;
			}
		}
		// Top vertices fill the first triangles.size() slots and are shaded with the lift vector
		// used as their normal.
		for (int i = 0; i < triangles.size(); i++) {
			int offset = i * 3;
			ScreenPoint point = (ScreenPoint) triangles.get(i);
			double[] coeffs = delegate.getCoefficients(point);
			double liftX = coeffs[8];
			double liftY = coeffs[9];
			double liftZ = coeffs[10];
			vertices[offset] = (float) (point.x + height * liftX - centroid.x);
			vertices[offset + 1] = (float) (point.y + height * liftY - centroid.y);
			vertices[offset + 2] = (float) (point.z + height * liftZ - centroid.z);
			float shade = shade(new VectorMath(liftX,liftY,liftZ), lightDir);
			colors[offset] = shade;
			colors[offset + 1] = shade;
			colors[offset + 2] = shade;
		}
		setState(new Polygon3DState(centroid,vertices,colors));
	}

	@Override
	public TriangleSource getLocation() {
		ArrayList surrounding = new ArrayList(mapPoses.size() + 1);
		OverlayGeometry.projectPoints(getProjector(), mapPoses, surrounding);
		return OverlayGeometry.buildShape(getDelegate(), surrounding, true);
	}

	@Override
	public Polygon3DState getCurrentState() {
		return (Polygon3DState) state;
	}

	@Override
	public String toString() {
		return "Polygon3D [mapPoses=" + mapPoses + ", mapPosesHoles=" + holes
				+ "]";
	}
	
	
}

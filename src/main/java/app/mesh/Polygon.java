/*
 * Flat polygon with optional holes. The constructor copies the outline and each hole. refresh
 * projects them, triangulates, stores vertices as offsets from their centroid and builds edge
 * rings only for textured styles. setSelectedIndex fills texCoords from those stored vertices, so
 * it relies on refresh having run; before that it returns without effect.
 */
package app.mesh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.geometry.Point2;
import app.geometry.Point3;
import app.geometry.ScreenPoint;
import app.geometry.TriangleSource;
import app.geometry.VectorMath;
import app.overlay.Appearance;
import app.overlay.ZoomStyleList;
import app.render.Delegate;
import app.render.Projector;
import app.render.RenderSettings;
import app.render.Triangulator;

public class Polygon extends ShapeOverlay {

	public static class PolygonState extends OverlayGeometry.MeshState {
		
		public final ScreenPoint centroid;
		public final float[] vertices;
		public float[] texCoords;

		public PolygonState(ScreenPoint centroid,float[] vertices,float[] texCoords,OverlayGeometry.Ring[] rings,Layer[] layers) {
			super(rings,layers);
			this.centroid = centroid;
			this.vertices = vertices;
			this.texCoords = texCoords;
		}
	}
	
	private List mapPoses;
	private List holes;

	public Polygon(List mapPoses,List holes,RenderSettings settings,ZoomStyleList styles,Object tag) {
		super(settings,styles,tag);
		// A null list fails here with a NullPointerException before the size check.
		if (mapPoses.size() < 3) throw new IllegalArgumentException("Polygon requires at least 3 vertices!");
		this.mapPoses = new ArrayList(mapPoses);
		// With no holes the field stays null, and getHoles returns null as well.
		if (holes != null) {
			List copiedHoles = new LinkedList();
			Iterator iter = holes.iterator();
			while (iter.hasNext()) {
				copiedHoles.add(new ArrayList((List) iter.next()));
			}
			this.holes = copiedHoles;
		}
	}
	
	/**
	 * Triangulator returns a flat list in which every three consecutive points form one triangle,
	 * so its size must be a multiple of three or the i + 2 read goes out of range. Each triangle
	 * is projected and then passed to addTriangle, which fills triangles.
	 */
	static void triangulate(Delegate delegate, ArrayList surrounding, List holes, List triangles) {
		List triangulation = Triangulator.triangulate(surrounding, holes);
		for (int i = 0; i < triangulation.size(); i += 3) {
			ScreenPoint apex0 = delegate.project((Point3) triangulation.get(i));
			ScreenPoint apex1 = delegate.project((Point3) triangulation.get(i + 1));
			ScreenPoint apex2 = delegate.project((Point3) triangulation.get(i + 2));			
			VectorMath normal = VectorMath.cross(new VectorMath(apex0, apex1), new VectorMath(apex1, apex2));
			// keep the winding facing along the surface normal
			if (VectorMath.dot(delegate.getNormal(apex1), normal) < 0) {
				ScreenPoint s = apex2;
				apex2 = apex1;
				apex1 = s;
			}
			delegate.addTriangle(apex0,apex1,apex2, triangles);
		}
	}
	
	
	/**
	 * Takes the plain mean of every listed point, so a vertex shared by several triangles counts
	 * once per triangle. For (0,0,0), (2,0,0) and (0,2,0) it gives (2/3, 2/3, 0). An empty list
	 * divides 0 by 0 and gives NaN.
	 */
	static ScreenPoint centroid(List points) {
		double cx = 0, cy = 0, cz = 0;
		Iterator iter = points.iterator();
		while (iter.hasNext()) {
			ScreenPoint next = (ScreenPoint) iter.next();
			cx += next.x;
			cy += next.y;
			cz += next.z;
		}
		cx /= points.size();
		cy /= points.size();
		cz /= points.size();
		return new ScreenPoint(cx,cy,cz);
	}

	@Override
	public ScreenPoint getCenter(ScreenPoint screenCenter) {
		PolygonState ps = getCurrentState();
		if (ps == null) return null;
		// A center passed in by the caller takes precedence over the stored centroid.
		return screenCenter != null ? screenCenter : ps.centroid;
	}
	
	@Override
	public void refresh() {
		Projector proj = getProjector();
		Delegate delegate = getDelegate();
		
		// Edge rings are built only when some style entry has a texture; otherwise rings is
		// empty.
		boolean needsNormals = false;
		// The loop never breaks early. Entries without an appearance or texture are skipped, and
		// any one textured entry is enough.
		Iterator iter = styles != null ? styles.getEntries().iterator() : null;
		while (iter != null) {
			if (!iter.hasNext()) break;
			Appearance item = (Appearance) ((ZoomStyleList.Entry) iter.next()).appearance;
			if (item == null) continue;
			if (item.texture == null) continue;
			needsNormals = true;
		}
		ArrayList surrounding = new ArrayList(mapPoses.size() + 1);
		OverlayGeometry.projectPoints(proj, mapPoses, surrounding);
		List rings = new ArrayList();
		if (needsNormals) {
			ArrayList edges = new ArrayList();
			// Passing closed builds the ring from the last point back to the first.
			OverlayGeometry.buildEdges(delegate, surrounding, edges, true);
			rings.add(new OverlayGeometry.Ring((OverlayGeometry.Edge[]) edges.toArray(new OverlayGeometry.Edge[edges.size()])));
		}
		// Nothing is ever added here, so this state always carries an empty layers array.
		ArrayList layers = new ArrayList();
		
		ArrayList holeCoords = new ArrayList();
		iter = holes != null ? holes.iterator() : null;
		while (iter != null) {
			if (!iter.hasNext()) break;
			List hole = (List) iter.next();
			ArrayList transformed = new ArrayList(hole.size() + 1);
			OverlayGeometry.projectPoints(proj, hole, transformed);
			if (needsNormals) {
				ArrayList edges = new ArrayList();
				OverlayGeometry.buildEdges(delegate, transformed, edges, true);
				rings.add(new OverlayGeometry.Ring((OverlayGeometry.Edge[]) edges.toArray(new OverlayGeometry.Edge[edges.size()])));
			}
			holeCoords.add(transformed);
		}
		ArrayList triangulation = new ArrayList();
		triangulate(delegate, surrounding, holeCoords, triangulation);
		// The centroid is taken over the projected triangle vertices, not over the input map
		// positions.
		ScreenPoint centre = centroid(triangulation);
		float[] vertices = new float[triangulation.size() * 3];
		for (int i = 0; i < triangulation.size(); i++) {
			int offsetIdx = i * 3;
			ScreenPoint next = (ScreenPoint)triangulation.get(i);
			// The vertices are stored as offsets from centre, and centre is kept in the state
			// alongside them.
			vertices[offsetIdx] = (float) (next.x - centre.x);
			vertices[offsetIdx + 1] = (float) (next.y - centre.y);
			vertices[offsetIdx + 2] = (float) (next.z - centre.z);
		}
		// texCoords starts null; setSelectedIndex fills it in once an appearance with an extent is
		// chosen.
		setState(new PolygonState(centre,vertices,null,(OverlayGeometry.Ring[]) rings.toArray(new OverlayGeometry.Ring[rings.size()]),
				(Layer[]) layers.toArray(new Layer[layers.size()])));
	}

	@Override
	public TriangleSource getLocation() {
		ArrayList surrounding = new ArrayList(mapPoses.size() + 1);
		OverlayGeometry.projectPoints(getProjector(), mapPoses, surrounding);
		return OverlayGeometry.buildShape(getDelegate(), surrounding, true);
	}

	@Override
	public void setSelectedIndex(int selectedIndex) {
		if (state == null) return;
		super.setSelectedIndex(selectedIndex);
		PolygonState ps = getCurrentState();		
		Appearance item = (Appearance) ps.item;
		float[] mapCoords = null;
		if (item.extent != null) {
			Projector proj = getProjector();
			Delegate.Mapper mapper = getDelegate().createMapper(proj);
			// vertexCount counts points, not floats: the array holds x, y, z for each.
			int vertexCount = ps.vertices.length / 3;
			mapCoords = new float[vertexCount * 2];			
			// For example, an extent width of 100 with a viewport 1000 wide gives 0.2 mapped units
			// per texture repeat.
			double textureXUnits = item.extent.width * proj.getViewport().getWidth() / 500000.0;
			double textureYUnits = item.extent.height * proj.getViewport().getHeight() / 500000.0;
			Point2 mapped = new Point2();
			double baseX = 0, baseY = 0;
			for (int i = 0; i < vertexCount; i++) {
				// The mapper is fed the centroid-relative vertices exactly as refresh stored them.
				mapper.mapPoint(ps.vertices[i * 3], ps.vertices[i * 3 + 1],
						ps.vertices[i * 3 + 2], mapped);
				double texX = mapped.x / textureXUnits;
				double texY = mapped.y / textureYUnits;
				// texture coordinates are kept relative to the first vertex's tile
				if (i == 0) {
					// For example, a first texX of 7.3 gives base 7, so it maps to 0.3, and a
					// later texX of 8.1 maps to 1.1.
					baseX = Math.floor(texX);
					baseY = Math.floor(texY);
				}
				mapCoords[i * 2] = (float) (texX - baseX);
				mapCoords[i * 2 + 1] = (float) (texY - baseY);
			}
		}
		ps.texCoords = mapCoords;
	}

	@Override
	public ShapeState getData() {
		return getCurrentState();
	}

	@Override
	public String toString() {
		return "Polygon [mapPoses=" + mapPoses + ", mapPosesHoles=" + holes
				+ "]";
	}

	@Override
	public PolygonState getCurrentState() {
		return (PolygonState) state;
	}

	/**
	 * Builds a new read-only outer list of read-only views, so callers see later changes but
	 * cannot make any.
	 */
	public List getHoles() {
		if (holes == null) return null;
		List readOnlyHoles = new ArrayList();
		Iterator iter = holes.iterator();
		while (iter.hasNext()) {
			readOnlyHoles.add(Collections.unmodifiableList((List) iter.next()));
		}
		
		return Collections.unmodifiableList(readOnlyHoles);
	}
	
	public List getMapPoses() {
		return Collections.unmodifiableList(mapPoses);
	}
}

package delegates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import app.render.Brush;
import app.render.Camera;
import app.geometry.ScreenPoint;
import app.mapcore.Tint;

import app.mesh.Overlay;
import app.mesh.Polygon;
import app.mesh.OverlayGeometry.Edge;
import app.mesh.OverlayGeometry.MeshState;
import app.mesh.OverlayGeometry.Ring;
import app.mesh.ShapeOverlay;

import app.style.LineStyle;
import app.style.RibbonStyle;
import app.style.Style;

import app.gl.ByteList;
import app.gl.ColorUtil;
import app.gl.FloatList;
import app.gl.GlLimits;
import app.gl.MathUtil;

import app.render.ColorProvider;
import app.render.Delegate;
import app.datasource.ShapeSource;
import app.gl.TextureCache;

public class RibbonRenderer implements Delegating
{
    /**
     * A shared empty list used when the source gives no shapes. It is only read.
     */
    private static final List EMPTY_ITEMS = new ArrayList();
    private final ShapeSource source;
    private final TextureCache textures;
    private final boolean clipping;
    private long lastVersion;
    private Map batches;
    private byte[] colorBytes;
    /**
     * Scratch endpoints handed to the clipper, reused for every edge.
     */
    private double[] tmpStart;
    private double[] tmpEnd;

    /**
     * Holds the meshes for one style. originA and zoomA key the ribbon mesh cache, and originB and
     * zoomB key the line mesh cache. A null origin means the mesh must be rebuilt.
     */
    private static class Batch 
    {
        ScreenPoint originA;
        float zoomA;
        ScreenPoint originB;
        float zoomB;
        ArrayList items;
        FloatList startVertices;
        FloatList endVertices;
        FloatList ribbonVertices;
        FloatList ribbonTexCoords;
        FloatList lineVertices;
        FloatList lineTexCoords;
        FloatList solidVertices;
        ByteList solidColors;

        Batch() 
        {
            this.items = new ArrayList();
            this.startVertices = new FloatList();
            this.endVertices = new FloatList();
            this.ribbonVertices = new FloatList();
            this.ribbonTexCoords = new FloatList();
            this.lineVertices = new FloatList();
            this.lineTexCoords = null;
            this.solidVertices = new FloatList();
            this.solidColors = new ByteList();
        }
    }

    public RibbonRenderer(final ShapeSource source, final Delegate delegate, final TextureCache textures, final boolean clipping) {
        this.batches = new HashMap();
        this.colorBytes = new byte[4];
        this.tmpStart = new double[3];
        this.tmpEnd = new double[3];
        this.source = source;
        this.textures = textures;
        this.clipping = clipping;
    }

    private void buildColorMesh(final Batch batch, final List items, final Style style, final Camera camera, final ColorProvider colorProvider) {
        final ScreenPoint origin = camera.origin;
        // The reserve is estimated from the largest cached mesh.
        final int n = Math.max(Math.max(batch.startVertices.size(), batch.ribbonVertices.size()), batch.lineVertices.size()) / 3;
        batch.solidVertices.clear();
        batch.solidColors.clear();
        batch.solidVertices.reserve(n * 3);
        batch.solidColors.reserve(n * 4);
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) items) {
            int n2 = 0;
            if (style instanceof LineStyle) {
                final Polygon.PolygonState polygonState = (Polygon.PolygonState)shapeOverlay.getData();
                final ScreenPoint centroid = polygonState.centroid;
                final float n3 = (float)(centroid.x - origin.x);
                final float n4 = (float)(centroid.y - origin.y);
                final float n5 = (float)(centroid.z - origin.z);
                final float[] vertices = polygonState.vertices;
                for (int n6 = vertices.length / 3, i = 0; i < n6; ++i) {
                    batch.solidVertices.add(vertices[i * 3] + n3, vertices[i * 3 + 1] + n4, vertices[i * 3 + 2] + n5);
                }
                n2 += vertices.length / 3;
            }
            if (style instanceof RibbonStyle) {
                final RibbonStyle ribbonStyle = (RibbonStyle)style;
                final MeshState meshState = (MeshState)shapeOverlay.getData();
                final float n7 = ribbonStyle.width * 0.5f / camera.zoom;
                for (final Ring ring : meshState.rings) {
                    final Edge[] edges = ring.edges;
                    for (final Edge edge2 : edges) {
                        final float n8 = (float)(edge2.startX - origin.x);
                        final float n9 = (float)(edge2.startY - origin.y);
                        final float n10 = (float)(edge2.startZ - origin.z);
                        final float n11 = (float)(edge2.endX - origin.x);
                        final float n12 = (float)(edge2.endY - origin.y);
                        final float n13 = (float)(edge2.endZ - origin.z);
                        final float n14 = -n7;
                        final float n15 = n14 * edge2.normalX + n11;
                        final float n16 = n14 * edge2.normalY + n12;
                        final float n17 = n14 * edge2.normalZ + n13;
                        final float n18 = (n7 * edge2.normalX + n8);
                        final float n19 = (n7 * edge2.normalY + n9);
                        final float n20 = (n7 * edge2.normalZ + n10);
                        // This uses the same quad layout as buildRibbonMesh, but without joins or
                        // caps.
                        batch.solidVertices.add(n14 * edge2.normalX + n8, n14 * edge2.normalY + n9, n14 * edge2.normalZ + n10);
                        batch.solidVertices.add(n18, n19, n20);
                        batch.solidVertices.add(n15, n16, n17);
                        batch.solidVertices.add(n18, n19, n20);
                        batch.solidVertices.add(edge2.normalX * n7 + n11, edge2.normalY * n7 + n12, edge2.normalZ * n7 + n13);
                        batch.solidVertices.add(n15, n16, n17);
                    }
                    n2 += ring.edges.length * 6;
                }
            }
            // Each shape gets one color, repeated for every vertex it added. This keeps
            // solidColors at 4 bytes per vertex, in step with solidVertices, which the chunked
            // color pointer relies on.
            ColorUtil.toBytes(colorProvider.colorOf(shapeOverlay), this.colorBytes);
            for (int k = 0; k < n2; ++k) {
                batch.solidColors.add(this.colorBytes[0], this.colorBytes[1], this.colorBytes[2], this.colorBytes[3]);
            }
        }
    }

    private void buildRibbonMesh(final Batch batch, final List items, final RibbonStyle ribbonStyle, final Camera camera) {
        final ScreenPoint origin = camera.origin;
        final Brush brush = ribbonStyle.brush;
        // Brush width is in screen units. Dividing by zoom turns it into a half width in world
        // units, which is why the ribbon mesh is cached per zoom.
        final float n = brush.width * 0.5f / camera.zoom;
        final float length = brush.length();
        // A brush taller than one pixel varies along the ribbon, so its v coordinates have to
        // follow the clipped positions. This local flag shadows the clipping field, which only
        // decides whether the clipper runs.
        final boolean clipping = brush.bitmap.getHeight() > 1;
        // the cached mesh stays valid for the same zoom unless it depends on on-screen clipping
        if (batch.originA != null && batch.zoomA == camera.zoom && (!clipping || !this.clipping)) {
            return;
        }
        batch.ribbonVertices.clear();
        batch.ribbonTexCoords.clear();
        batch.originA = origin;
        batch.zoomA = camera.zoom;
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) items) {
            // Every item in a ribbon batch is expected to carry MeshState data.
            final Ring[] rings = ((MeshState)shapeOverlay.getData()).rings;
            for (int length2 = rings.length, i = 0; i < length2; ++i) {
                final Edge[] edges = rings[i].edges;
                if (edges.length == 0) {
                    continue;
                }
                final Edge edge = edges[0];
                float n2 = 0.0f;
                for (int j = 0; j < edges.length; ++j) {
                    Edge edge2 = edges[j];
                    float n3 = (float)(edge2.startX - origin.x);
                    float n4 = (float)(edge2.startY - origin.y);
                    float n5 = (float)(edge2.startZ - origin.z);
                    float n6 = (float)(edge2.endX - origin.x);
                    float n7 = (float)(edge2.endY - origin.y);
                    float n8 = (float)(edge2.endZ - origin.z);
                    final float n9 = brush.uStart();
                    float n10 = brush.vStart();
                    final float n11 = brush.uEnd();
                    float n12 = brush.vEnd();
                    if (clipping) {
                        final double[] tmpStart = this.tmpStart;
                        final double[] tmpEnd = this.tmpEnd;
                        tmpStart[0] = edge2.startX;
                        tmpStart[1] = edge2.startY;
                        tmpStart[2] = edge2.startZ;
                        tmpEnd[0] = edge2.endX;
                        tmpEnd[1] = edge2.endY;
                        tmpEnd[2] = edge2.endZ;
                        // The full edge length is added before the clip test, so an edge that the
                        // clipper drops still advances the distance used for v on later edges.
                        final float edgeStart = n2;
                        n2 += length(tmpEnd[0] - tmpStart[0], tmpEnd[1] - tmpStart[1], tmpEnd[2] - tmpStart[2]);
                        if (this.clipping && !camera.clipper.clip(tmpStart, tmpEnd, n)) {
                            continue;
                        }
                        n3 = (float)(tmpStart[0] - origin.x);
                        n4 = (float)(tmpStart[1] - origin.y);
                        n6 = (float)(tmpEnd[0] - origin.x);
                        n7 = (float)(tmpEnd[1] - origin.y);
                        n8 = (float)(tmpEnd[2] - origin.z);
                        // texture v follows the distance along the ring, both ends shifted by the same whole number
                        final float n13 = (edgeStart + length(tmpStart[0] - edge2.startX, tmpStart[1] - edge2.startY, tmpStart[2] - edge2.startZ)) * length / n / 2.0f;
                        // This uses the same scale as the start point: distance times the brush
                        // length over the full ribbon width 2n. With n = 0.5 and length 1, a point
                        // 3 units along maps to 3 before the shift.
                        final float n14 = (edgeStart + length(tmpEnd[0] - edge2.startX, tmpEnd[1] - edge2.startY, tmpEnd[2] - edge2.startZ)) * length / n / 2.0f;
                        n12 = n14 - (float)Math.floor(n13);
                        n10 = n13 - (float)Math.floor(n13);
                        n5 = (float)(tmpStart[2] - origin.z);
                    }
                    float n15 = -n;
                    final float n16 = n15 * edge2.normalX + n6;
                    final float n17 = n15 * edge2.normalY + n7;
                    final float n18 = n * edge2.normalX + n3;
                    final float n19 = n * edge2.normalY + n4;
                    final float n20 = n15 * edge2.normalZ + n8;
                    final float n21 = n * edge2.normalZ + n5;
                    // Each edge becomes a quad of two triangles, (start-, start+, end-) and
                    // (start+, end+, end-): six vertices with matching texture coordinates. update
                    // reserves space for this count.
                    batch.ribbonVertices.add(n15 * edge2.normalX + n3, n15 * edge2.normalY + n4, n15 * edge2.normalZ + n5);
                    batch.ribbonTexCoords.add(n9, n10);
                    batch.ribbonVertices.add(n18, n19, n21);
                    batch.ribbonTexCoords.add(n11, n10);
                    batch.ribbonVertices.add(n16, n17, n20);
                    batch.ribbonTexCoords.add(n9, n12);
                    batch.ribbonVertices.add(n18, n19, n21);
                    batch.ribbonTexCoords.add(n11, n10);
                    batch.ribbonVertices.add(edge2.normalX * n + n6, edge2.normalY * n + n7, edge2.normalZ * n + n8);
                    batch.ribbonTexCoords.add(n11, n12);
                    batch.ribbonVertices.add(n16, n17, n20);
                    batch.ribbonTexCoords.add(n9, n12);
                    final int smoothing = ribbonStyle.smoothing;
                    if (smoothing == 0) {
                        continue;
                    }
                    Edge edge3;
                    if (j + 1 < edges.length) {
                        edge3 = edges[j + 1];
                    }
                    else {
                        // The last edge joins the first only when the ring ends exactly on its
                        // starting point, so an open ring gets no join at its end.
                        if (edge2.endX != edge.startX || edge2.endY != edge.startY || edge2.endZ != edge.startZ) {
                            continue;
                        }
                        edge3 = edge;
                    }
                    // fill the gap on the outer side of the joint between this edge and the next
                    Edge edge4;
                    if (edge2.dirX * edge3.normalX + edge2.dirY * edge3.normalY + edge2.dirZ * edge3.normalZ < 0.0f) {
                        edge4 = edge3;
                    }
                    else {
                        // Here the gap lies on the +n side. After the swap, the fan runs from this
                        // edge's normal to the next edge's normal. Only this iteration's edge2 is
                        // reassigned.
                        edge4 = edge2;
                        edge2 = edge3;
                        n15 = n;
                    }
                    float n22 = n15 * edge4.normalX + n6;
                    float n23 = n15 * edge4.normalY + n7;
                    float n24 = n15 * edge4.normalZ + n8;
                    if (smoothing == 1) {
                        final float n25 = edge2.normalX * n15 + n6;
                        final float n26 = edge2.normalY * n15 + n7;
                        final float n27 = n15 * edge2.normalZ + n8;
                        batch.ribbonVertices.add(n22, n23, n24);
                        batch.ribbonTexCoords.add(n11, n12);
                        batch.ribbonVertices.add(n25, n26, n27);
                        batch.ribbonTexCoords.add(n11, n12);
                        batch.ribbonVertices.add(n6, n7, n8);
                        batch.ribbonTexCoords.add((n9 + n11) / 2.0f, n12);
                    }
                    else {
                        // The number of join segments grows with the turn angle in degrees (acos
                        // times 57.29578) and with the brush width. The cosine is clamped because
                        // float rounding can push it past ±1, where acos returns NaN. For example,
                        // a 90 degree turn with width 1000 gives ceil(0.036) = 1 segment, and
                        // parallel normals give 0 segments, which adds nothing.
                        final int n28 = (int)Math.ceil((float)Math.acos(MathUtil.clamp(edge4.normalX * edge2.normalX + edge4.normalY * edge2.normalY + edge4.normalZ * edge2.normalZ, -1.0, 1.0)) * 57.29578f * brush.width * 4.0E-7f);
                        for (int k = 0; k < n28; ++k) {
                            final float n29 = (k + 1) / (float)n28;
                            final float n30 = 1.0f - n29;
                            final float n31 = edge2.normalX * n29 + edge4.normalX * n30;
                            final float n32 = edge2.normalY * n29 + edge4.normalY * n30;
                            final float n33 = edge2.normalZ * n29 + edge4.normalZ * n30;
                            final float sqrt = (float)Math.sqrt(n31 * n31 + n32 * n32 + n33 * n33);
                            final float n34 = n31 * n15 / sqrt + n6;
                            final float n35 = n32 * n15 / sqrt + n7;
                            final float n36 = n33 * n15 / sqrt + n8;
                            batch.ribbonVertices.add(n22, n23, n24);
                            batch.ribbonTexCoords.add(n11, n12);
                            batch.ribbonVertices.add(n34, n35, n36);
                            batch.ribbonTexCoords.add(n11, n12);
                            batch.ribbonVertices.add(n6, n7, n8);
                            batch.ribbonTexCoords.add((n9 + n11) / 2.0f, n12);
                            // Each fan triangle starts where the previous one ended, so the
                            // segments meet without gaps.
                            n23 = n35;
                            n22 = n34;
                            n24 = n36;
                        }
                    }
                }
                final int n40 = ribbonStyle.capStyle;
                if (n40 == 0) {
                    continue;
                }
                final Edge edge6 = edges[0];
                final Edge edge7 = edges[edges.length - 1];
                // Closed rings get no caps.
                if (edge6.startX == edge7.endX && edge6.startY == edge7.endY && edge6.startZ == edge7.endZ) {
                    continue;
                }
                // capStyle 1 draws flat caps, and any other nonzero value draws round caps. The +1
                // cap uses the first edge's start and vStart, and the -1 cap uses the last edge's
                // end and vEnd.
                if (n40 == 1) {
                    addFlatCap(batch, edge6, ribbonStyle, 1.0f, camera);
                    addFlatCap(batch, edge7, ribbonStyle, -1.0f, camera);
                }
                else {
                    addRoundCap(batch, edge6, ribbonStyle, 1.0f, camera);
                    addRoundCap(batch, edge7, ribbonStyle, -1.0f, camera);
                }
            }
        }
    }

    private void buildLineMesh(final Batch batch, final List items, final LineStyle lineStyle, final Camera camera) {
        // The line mesh is cached on the integer part of camera.level, not on the origin. draw
        // follows origin changes by translating with originB - camera.origin.
        if (batch.originB != null && (int)batch.zoomB == (int)camera.level) {
            return;
        }
        final ScreenPoint origin = camera.origin;
        batch.lineVertices.clear();
        if (batch.lineTexCoords != null) {
            batch.lineTexCoords.clear();
        }
        batch.originB = origin;
        batch.zoomB = camera.level;
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) items) {
            // Every item in a line batch is expected to carry PolygonState data.
            final Polygon.PolygonState polygonState = (Polygon.PolygonState)shapeOverlay.getData();
            // Texture coordinates scale with 2 to the integer level, so level 3.7 gives 8. This
            // matches the cache test above, which rebuilds only when the integer level changes.
            final float n = (float)Math.pow(2.0, (int)camera.level);
            final ScreenPoint centroid = polygonState.centroid;
            final float n2 = (float)(centroid.x - origin.x);
            final float n3 = (float)(centroid.y - origin.y);
            final float n4 = (float)(centroid.z - origin.z);
            final float[] vertices = polygonState.vertices;
            final float[] texCoords = polygonState.texCoords;
            if (texCoords != null) {
                // This list is created only once some item has texture coordinates. Until then,
                // lines draw with the texture coordinate array disabled.
                if (batch.lineTexCoords == null) {
                    batch.lineTexCoords = new FloatList();
                }
                batch.lineTexCoords.reserve(batch.lineTexCoords.size() + texCoords.length);
            }
            final int n5 = vertices.length / 3;
            for (int i = 0; i < n5; ++i) {
                // Vertices are stored relative to the origin at build time, which keeps the floats
                // small. draw makes up the difference with glTranslatef.
                batch.lineVertices.add(vertices[i * 3] + n2, vertices[i * 3 + 1] + n3, vertices[i * 3 + 2] + n4);
                if (texCoords != null) {
                    batch.lineTexCoords.add(texCoords[i * 2] * n, texCoords[i * 2 + 1] * n);
                }
            }
        }
    }

    private static void addRoundCap(final Batch batch, final Edge edge, final RibbonStyle ribbonStyle, final float n, final Camera camera) {
        final Brush brush = ribbonStyle.brush;
        final ScreenPoint origin = camera.origin;
        final float n2 = (float)(((n > 0.0f) ? edge.startX : edge.endX) - origin.x);
        final float n3 = (float)(((n > 0.0f) ? edge.startY : edge.endY) - origin.y);
        final float n4 = (float)(((n > 0.0f) ? edge.startZ : edge.endZ) - origin.z);
        final float uStart = brush.uStart();
        final float uEnd = brush.uEnd();
        final float n5 = (n > 0.0f) ? brush.vStart() : brush.vEnd();
        final float width = ribbonStyle.brush.width;
        final float n6 = 0.5f * width / camera.zoom;
        // n is +1 at the ribbon start and -1 at its end. Negating it makes the cap bulge away from
        // the ribbon at both ends.
        final float n11 = -n;
        float n7 = edge.normalX * n11 * n6 + n2;
        float n8 = edge.normalY * n11 * n6 + n3;
        float n9 = edge.normalZ * n11 * n6 + n4;
        // Each half of the sweep gets ceil(width * 90 * 4.0E-7) triangles. Any positive width
        // gives at least one (width 1000 gives 0.036, rounded up to 1), and width 0 draws no cap.
        final int n10 = (int)Math.ceil(width * 90.0f * 4.0E-7f);
        // sweep from one side of the ribbon through the edge direction to the other side
        for (int i = 0; i < n10 * 2; ++i) {
            // n13 is computed before n12 is folded back, so past the halfway step it goes negative
            // and the direction swings from the edge direction toward the opposite normal. With
            // n10 = 1 the two steps point along dir*n11 and then -normal*n11, ending opposite the
            // starting side.
            float n12 = (i + 1) / (float)n10;
            final float n13 = 1.0f - n12;
            if (n12 > 1.0f) {
                n12 = 2.0f - n12;
            }
            final float n14 = (edge.dirX * n12 + edge.normalX * n13) * n11;
            final float n15 = (edge.dirY * n12 + edge.normalY * n13) * n11;
            final float n16 = (edge.dirZ * n12 + edge.normalZ * n13) * n11;
            final float previousX = n7;
            final float sqrt = (float)Math.sqrt(n14 * n14 + n15 * n15 + n16 * n16);
            n7 = n14 * n6 / sqrt + n2;
            final float n17 = n15 * n6 / sqrt + n3;
            final float n18 = n16 * n6 / sqrt + n4;
            batch.ribbonVertices.add(previousX, n8, n9);
            batch.ribbonTexCoords.add(uEnd, n5);
            batch.ribbonVertices.add(n7, n17, n18);
            batch.ribbonTexCoords.add(uEnd, n5);
            batch.ribbonVertices.add(n2, n3, n4);
            batch.ribbonTexCoords.add((uStart + uEnd) / 2.0f, n5);
            n8 = n17;
            n9 = n18;
        }
    }

    private static void addFlatCap(final Batch batch, final Edge edge, final RibbonStyle ribbonStyle, final float n, final Camera camera) {
        final Brush brush = ribbonStyle.brush;
        final ScreenPoint origin = camera.origin;
        final float n2 = (float)(((n > 0.0f) ? edge.startX : edge.endX) - origin.x);
        final float n3 = (float)(((n > 0.0f) ? edge.startY : edge.endY) - origin.y);
        final float n4 = (float)(((n > 0.0f) ? edge.startZ : edge.endZ) - origin.z);
        final float uStart = brush.uStart();
        final float uEnd = brush.uEnd();
        final float n5 = (n > 0.0f) ? brush.vStart() : brush.vEnd();
        final float n6 = brush.width * 0.5f / camera.zoom;
        final float n16 = -n;
        // The flat cap extends half a ribbon width past the end point, away from the ribbon, as
        // two triangles.
        final float n7 = edge.dirX * n16 * n6 + n2;
        final float n8 = edge.dirY * n16 * n6 + n3;
        final float n9 = edge.dirZ * n16 * n6 + n4;
        final float n10 = n * edge.normalX * n6 + n7;
        final float n11 = n * edge.normalY * n6 + n8;
        final float n12 = n * edge.normalZ * n6 + n9;
        final float n13 = n16 * edge.normalX * n6 + n2;
        final float n14 = n16 * edge.normalY * n6 + n3;
        final float n15 = n16 * edge.normalZ * n6 + n4;
        batch.ribbonVertices.add(n * edge.normalX * n6 + n2, n * edge.normalY * n6 + n3, n * edge.normalZ * n6 + n4);
        batch.ribbonTexCoords.add(uStart, n5);
        batch.ribbonVertices.add(n13, n14, n15);
        batch.ribbonTexCoords.add(uEnd, n5);
        batch.ribbonVertices.add(n10, n11, n12);
        batch.ribbonTexCoords.add(uStart, n5);
        batch.ribbonVertices.add(n13, n14, n15);
        batch.ribbonTexCoords.add(uEnd, n5);
        batch.ribbonVertices.add(edge.normalX * n16 * n6 + n7, edge.normalY * n16 * n6 + n8, n16 * edge.normalZ * n6 + n9);
        batch.ribbonTexCoords.add(uEnd, n5);
        batch.ribbonVertices.add(n10, n11, n12);
        batch.ribbonTexCoords.add(uStart, n5);
    }

    private static float length(final double n, final double n2, final double n3) {
        return (float)Math.sqrt(n * n + n2 * n2 + n3 * n3);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void draw(final GL10 gl10, final Camera camera, final Renderer.RenderPass renderPass) {
        // Only the base pass draws anything.
        if (renderPass != Renderer.RenderPass.BASE) {
            return;
        }
        if (this.batches.isEmpty()) {
            return;
        }
        final int batchSize = GlLimits.batchSize(gl10);
        for (final Map.Entry entry : (Set<Map.Entry>) this.batches.entrySet()) {
            Style style = (Style)entry.getKey();
            final Batch batch = (Batch)entry.getValue();
            if (style instanceof LineStyle) {
                final LineStyle lineStyle = (LineStyle)style;
                this.buildLineMesh(batch, batch.items, lineStyle, camera);
                final Tint tint = lineStyle.tint;
                gl10.glPushMatrix();
                // This moves the cached mesh, built around originB, to the current camera origin.
                gl10.glTranslatef((float)(batch.originB.x - camera.origin.x), (float)(batch.originB.y - camera.origin.y), (float)(batch.originB.z - camera.origin.z));
                // The tint is premultiplied by its alpha.
                gl10.glColor4f(tint.red * tint.alpha, tint.green * tint.alpha, tint.blue * tint.alpha, tint.alpha);
                if (lineStyle.texture != null) {
                    gl10.glEnable(3553);
                    gl10.glBindTexture(3553, this.textures.bind(gl10, lineStyle.texture));
                }
                else {
                    gl10.glDisable(3553);
                }
                // Vertices are drawn as GL_TRIANGLES (mode 4, float data 5126) in chunks of at
                // most batchSize vertices. A triangle stays whole only when batchSize is a
                // multiple of 3.
                for (int n = 0; n < batch.lineVertices.size() / 3; n += batchSize) {
                    final int min = Math.min(batchSize, batch.lineVertices.size() / 3 - n);
                    gl10.glVertexPointer(3, 5126, 0, batch.lineVertices.view(n * 3, min * 3));
                    gl10.glEnableClientState(32884);
                    if (batch.lineTexCoords != null) {
                        gl10.glTexCoordPointer(2, 5126, 0, batch.lineTexCoords.view(n * 2, min * 2));
                        gl10.glEnableClientState(32888);
                    }
                    else {
                        gl10.glDisableClientState(32888);
                    }
                    gl10.glDrawArrays(4, 0, min);
                }
                gl10.glPopMatrix();
                // A line style can also draw its fallback as a ribbon over the same items, reusing
                // this batch's ribbon cache.
                style = lineStyle.fallback;
            }
            if (style instanceof RibbonStyle) {
                final RibbonStyle ribbonStyle = (RibbonStyle)style;
                this.buildRibbonMesh(batch, batch.items, ribbonStyle, camera);
                final Tint tint2 = ribbonStyle.tint;
                gl10.glPushMatrix();
                gl10.glTranslatef((float)(batch.originA.x - camera.origin.x), (float)(batch.originA.y - camera.origin.y), (float)(batch.originA.z - camera.origin.z));
                gl10.glColor4f(tint2.red * tint2.alpha, tint2.green * tint2.alpha, tint2.blue * tint2.alpha, tint2.alpha);
                gl10.glEnable(3553);
                gl10.glBindTexture(3553, this.textures.bind(gl10, ribbonStyle.brush));
                for (int n2 = 0; n2 < batch.ribbonVertices.size() / 3; n2 += batchSize) {
                    final int min2 = Math.min(batchSize, batch.ribbonVertices.size() / 3 - n2);
                    gl10.glVertexPointer(3, 5126, 0, batch.ribbonVertices.view(n2 * 3, min2 * 3));
                    gl10.glEnableClientState(32884);
                    gl10.glTexCoordPointer(2, 5126, 0, batch.ribbonTexCoords.view(n2 * 2, min2 * 2));
                    gl10.glEnableClientState(32888);
                    gl10.glDrawArrays(4, 0, min2);
                }
                gl10.glPopMatrix();
            }
        }
        // Leaves a white color and no texture coordinate array for whatever draws next.
        gl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl10.glDisableClientState(32888);
    }

    @Override
    public void drawColored(final GL10 gl10, final Camera camera, final ColorProvider colorProvider, final Renderer.RenderPass renderPass) {
        if (renderPass != Renderer.RenderPass.BASE) {
            return;
        }
        if (this.batches.isEmpty()) {
            return;
        }
        gl10.glDisable(3553);
        gl10.glDisableClientState(32888);
        final int batchSize = GlLimits.batchSize(gl10);
        for (final Map.Entry entry : (Set<Map.Entry>) this.batches.entrySet()) {
            final Style style = (Style)entry.getKey();
            final Batch batch = (Batch)entry.getValue();
            // The color mesh is rebuilt on every call because the colors come from the provider
            // passed in.
            this.buildColorMesh(batch, batch.items, style, camera, colorProvider);
            for (int n = 0; n < batch.solidVertices.size() / 3; n += batchSize) {
                final int min = Math.min(batchSize, batch.solidVertices.size() / 3 - n);
                gl10.glVertexPointer(3, 5126, 0, batch.solidVertices.view(n * 3, min * 3));
                gl10.glEnableClientState(32884);
                // Colors are unsigned bytes (5121), four per vertex.
                gl10.glColorPointer(4, 5121, 0, batch.solidColors.view(n * 4, min * 4));
                gl10.glEnableClientState(32886);
                gl10.glDrawArrays(4, 0, min);
            }
        }
        gl10.glDisableClientState(32886);
    }

    @Override
    public void reset(final GL10 gl10) {
        this.batches.clear();
        this.lastVersion = 0;
    }

    @Override
    public void update(final GL10 gl10) {
        final long version = this.source.version();
        // Nothing is regrouped unless the source version changed. lastVersion is stored only after
        // regrouping finishes.
        if (version == this.lastVersion) {
            return;
        }
        List shapes;
        if (this.source.isReady()) {
            shapes = this.source.shapes();
        }
        else {
            shapes = null;
        }
        // A source that is not ready counts as having no shapes, which drops every batch.
        if (shapes == null) {
            shapes = RibbonRenderer.EMPTY_ITEMS;
        }
        if (shapes.isEmpty() && !this.batches.isEmpty()) {
            this.batches.clear();
        }
        // Batches are emptied but kept so their buffers can be reused. Any that are still empty
        // after grouping are removed below.
        for (final Batch batch : (Collection<Batch>) this.batches.values()) {
            batch.items.clear();
        }
        // group the shapes by their style
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) shapes) {
            final Style style = (Style) shapeOverlay.getData().item;
            if (style == null) {
                continue;
            }
            // Shapes whose styles are equal by equals and hashCode share one batch.
            Batch batch = (Batch)this.batches.get(style);
            if (batch == null) {
                batch = new Batch();
                this.batches.put(style, batch);
            }
            batch.items.add(shapeOverlay);
        }
        final Iterator iterator = this.batches.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            Style style2 = (Style)entry.getKey();
            final Batch batch2 = (Batch)entry.getValue();
            if (batch2.items.isEmpty()) {
                iterator.remove();
                continue;
            }
            if (style2 instanceof LineStyle) {
                final LineStyle lineStyle = (LineStyle)style2;
                int n2 = 0;
                for (final ShapeOverlay shapeOverlay2 : (ArrayList<ShapeOverlay>) batch2.items) {
                    n2 += ((Polygon.PolygonState)shapeOverlay2.getData()).vertices.length / 3;
                }
                // Clearing the cache origin forces buildLineMesh to rebuild on the next draw.
                batch2.originB = null;
                batch2.lineVertices.reserve(n2 * 3);
                style2 = lineStyle.fallback;
            }
            if (style2 instanceof RibbonStyle) {
                final RibbonStyle ribbonStyle = (RibbonStyle)style2;
                int n3 = 0;
                for (final ShapeOverlay shapeOverlay2 : (ArrayList<ShapeOverlay>) batch2.items) {
                    for (final Ring ring : ((MeshState)shapeOverlay2.getData()).rings) {
                        final Edge[] edges = ring.edges;
                        n3 += edges.length * 6;
                        // This reserves 6 vertices per edge, plus 3 when smoothing is on. Caps and
                        // joins with more than one segment add vertices beyond this.
                        if (ribbonStyle.smoothing != 0) {
                            n3 += edges.length * 3;
                        }
                    }
                }
                // Clearing the cache origin forces buildRibbonMesh to rebuild on the next draw.
                batch2.originA = null;
                batch2.ribbonVertices.reserve(n3 * 3);
                batch2.ribbonTexCoords.reserve(n3 * 2);
            }
        }
        this.lastVersion = version;
    }

    @Override
    public ScreenPoint adjustOrigin(final Overlay overlay, final Camera camera, final ScreenPoint screenPoint) {
        return screenPoint;
    }
}

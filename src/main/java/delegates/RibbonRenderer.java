/*
 * Turns the shapes of a ShapeSource into OpenGL ES 1.x triangle meshes, one batch per style:
 * LineStyle batches draw each shape's polygon vertices, and RibbonStyle batches draw a textured
 * band along every ring edge, with optional joints and end caps. update regroups the shapes into
 * batches whenever the source version changes and marks their meshes for rebuilding. draw then
 * builds meshes lazily and shifts cached geometry from its build origin to the current camera
 * origin, while drawColored rebuilds an untextured, per-shape-colored mesh on every call. Batches
 * exist only after update has run, and reset drops them all; every mesh builder shares the
 * renderer's scratch arrays.
 */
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

/**
 * Only the BASE render pass produces output; draw and drawColored return at once for any other
 * pass.
 */
public class RibbonRenderer implements Delegating
{
    /**
     * Stands in for the shape list when the source is not ready or returns null; it is only read,
     * never added to.
     */
    private static final List EMPTY_ITEMS = new ArrayList();
    private final ShapeSource source;
    private final TextureCache textures;
    /**
     * When true, ribbons whose brush bitmap is taller than one pixel are clipped by the camera's
     * clipper, and their mesh is then rebuilt on every draw instead of being cached per zoom.
     */
    private final boolean clipping;
    /**
     * Source version that the current batches were grouped from; reset sets it to 0, so the next
     * update regroups unless the source also reports 0.
     */
    private long lastVersion;
    /**
     * Maps each Style to its Batch as a HashMap, so Style equality decides which shapes share a
     * batch and the order in which styles are drawn is not fixed.
     */
    private Map batches;
    /**
     * Scratch RGBA bytes for one shape's color, overwritten for each shape in buildColorMesh.
     */
    private byte[] colorBytes;
    /**
     * Scratch endpoints handed to the clipper, which may move them; they are reused by every edge
     * and every build.
     */
    private double[] tmpStart;
    private double[] tmpEnd;

    /**
     * Holds the meshes for one style. ribbonOrigin and ribbonZoom key the ribbon mesh cache, and
     * lineOrigin and lineLevel key the line mesh cache. A null origin means the mesh must be rebuilt.
     */
    private static class Batch 
    {
        ScreenPoint ribbonOrigin;
        float ribbonZoom;
        ScreenPoint lineOrigin;
        float lineLevel;
        /**
         * ShapeOverlays of this style, cleared and refilled by each update that sees a new source
         * version.
         */
        ArrayList items;
        FloatList startVertices;
        FloatList endVertices;
        /**
         * Ribbon positions as xyz triples, offsets from ribbonOrigin; ribbonTexCoords holds one uv
         * pair for each of these vertices.
         */
        FloatList ribbonVertices;
        FloatList ribbonTexCoords;
        FloatList lineVertices;
        /**
         * Line mesh positions, offsets from lineOrigin; lineTexCoords runs parallel to it as uv
         * pairs when present.
         */
        FloatList lineTexCoords;
        /**
         * Color mesh positions as offsets from the camera origin of the call that built them;
         * solidColors holds four bytes per vertex, in the same order.
         */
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
            // Stays null until buildLineMesh meets a shape that carries texture coordinates; draw
            // tests this to decide whether to send a texture coordinate array.
            this.lineTexCoords = null;
            this.solidVertices = new FloatList();
            this.solidColors = new ByteList();
        }
    }

    /**
     * Only the source, the texture cache and the clipping flag are kept; scratch buffers are
     * allocated here once and reused for the renderer's lifetime.
     */
    public RibbonRenderer(final ShapeSource source, final Delegate delegate, final TextureCache textures, final boolean clipping) {
        this.batches = new HashMap();
        this.colorBytes = new byte[4];
        this.tmpStart = new double[3];
        this.tmpEnd = new double[3];
        this.source = source;
        this.textures = textures;
        this.clipping = clipping;
    }

    /**
     * Fills solidVertices and solidColors from scratch on every call, with one color per shape
     * taken from colorProvider. Vertices are offsets from the current camera origin, so
     * drawColored can draw them without translating.
     */
    private void buildColorMesh(final Batch batch, final List items, final Style style, final Camera camera, final ColorProvider colorProvider) {
        final ScreenPoint origin = camera.origin;
        // Sizes the reservation from the largest mesh this batch already holds, counted in
        // vertices; for example 1800 floats gives 600, which reserves 1800 floats and 2400 color
        // bytes.
        final int largestVertexCount = Math.max(Math.max(batch.startVertices.size(), batch.ribbonVertices.size()), batch.lineVertices.size()) / 3;
        batch.solidVertices.clear();
        batch.solidColors.clear();
        batch.solidVertices.reserve(largestVertexCount * 3);
        batch.solidColors.reserve(largestVertexCount * 4);
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) items) {
            int shapeVertexCount = 0;
            // These two checks are separate, but only the key style is tested here: a LineStyle
            // batch contributes only its polygon vertices, never the ribbon of its fallback.
            if (style instanceof LineStyle) {
                final Polygon.PolygonState polygonState = (Polygon.PolygonState)shapeOverlay.getData();
                final ScreenPoint centroid = polygonState.centroid;
                final float offsetX = (float)(centroid.x - origin.x);
                final float offsetY = (float)(centroid.y - origin.y);
                final float offsetZ = (float)(centroid.z - origin.z);
                final float[] vertices = polygonState.vertices;
                for (int vertexCount = vertices.length / 3, i = 0; i < vertexCount; ++i) {
                    batch.solidVertices.add(vertices[i * 3] + offsetX, vertices[i * 3 + 1] + offsetY, vertices[i * 3 + 2] + offsetZ);
                }
                shapeVertexCount += vertices.length / 3;
            }
            if (style instanceof RibbonStyle) {
                final RibbonStyle ribbonStyle = (RibbonStyle)style;
                final MeshState meshState = (MeshState)shapeOverlay.getData();
                // Width comes from ribbonStyle.width divided by zoom, so a width of 8 at zoom 2
                // gives a half width of 2 world units.
                final float halfWidth = ribbonStyle.width * 0.5f / camera.zoom;
                for (final Ring ring : meshState.rings) {
                    final Edge[] edges = ring.edges;
                    for (final Edge edge : edges) {
                        final float startX = (float)(edge.startX - origin.x);
                        final float startY = (float)(edge.startY - origin.y);
                        final float startZ = (float)(edge.startZ - origin.z);
                        final float endX = (float)(edge.endX - origin.x);
                        final float endY = (float)(edge.endY - origin.y);
                        final float endZ = (float)(edge.endZ - origin.z);
                        final float negHalfWidth = -halfWidth;
                        final float endMinusX = negHalfWidth * edge.normalX + endX;
                        final float endMinusY = negHalfWidth * edge.normalY + endY;
                        final float endMinusZ = negHalfWidth * edge.normalZ + endZ;
                        final float startPlusX = halfWidth * edge.normalX + startX;
                        final float startPlusY = halfWidth * edge.normalY + startY;
                        final float startPlusZ = halfWidth * edge.normalZ + startZ;
                        // Each edge becomes two triangles, (start-, start+, end-) and (start+,
                        // end+, end-), where + and - are the sides along the edge normal.
                        batch.solidVertices.add(negHalfWidth * edge.normalX + startX, negHalfWidth * edge.normalY + startY, negHalfWidth * edge.normalZ + startZ);
                        batch.solidVertices.add(startPlusX, startPlusY, startPlusZ);
                        batch.solidVertices.add(endMinusX, endMinusY, endMinusZ);
                        batch.solidVertices.add(startPlusX, startPlusY, startPlusZ);
                        batch.solidVertices.add(edge.normalX * halfWidth + endX, edge.normalY * halfWidth + endY, edge.normalZ * halfWidth + endZ);
                        batch.solidVertices.add(endMinusX, endMinusY, endMinusZ);
                    }
                    shapeVertexCount += ring.edges.length * 6;
                }
            }
            // One color per shape, repeated for each vertex that shape added; a shape of one ring
            // with two edges adds 12 vertices and therefore 12 RGBA copies.
            ColorUtil.toBytes(colorProvider.colorOf(shapeOverlay), this.colorBytes);
            for (int k = 0; k < shapeVertexCount; ++k) {
                batch.solidColors.add(this.colorBytes[0], this.colorBytes[1], this.colorBytes[2], this.colorBytes[3]);
            }
        }
    }

    /**
     * Builds the textured ribbon for each ring, offset from camera.origin, and records that origin
     * and the zoom as the cache key. For every edge it emits a quad, then optionally a joint fan
     * toward the next edge, and after the ring it may emit caps on open rings.
     */
    private void buildRibbonMesh(final Batch batch, final List items, final RibbonStyle ribbonStyle, final Camera camera) {
        final ScreenPoint origin = camera.origin;
        final Brush brush = ribbonStyle.brush;
        // Brush width is halved and divided by zoom; a 10-wide brush at zoom 4 gives a half width
        // of 1.25 world units.
        final float halfWidth = brush.width * 0.5f / camera.zoom;
        final float brushLength = brush.length();
        // This local shadows the field of the same name: it says whether this brush needs
        // distance-based v coordinates, while the field decides whether the camera clipper is
        // applied.
        final boolean clipping = brush.bitmap.getHeight() > 1;
        // the cached mesh stays valid for the same zoom unless it depends on on-screen clipping
        if (batch.ribbonOrigin != null && batch.ribbonZoom == camera.zoom && (!clipping || !this.clipping)) {
            return;
        }
        // The origin and zoom are stored before any geometry is added, so draw can translate by
        // ribbonOrigin even when the mesh turns out empty.
        batch.ribbonVertices.clear();
        batch.ribbonTexCoords.clear();
        batch.ribbonOrigin = origin;
        batch.ribbonZoom = camera.zoom;
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) items) {
            final Ring[] rings = ((MeshState)shapeOverlay.getData()).rings;
            for (int ringCount = rings.length, i = 0; i < ringCount; ++i) {
                final Edge[] edges = rings[i].edges;
                // Empty rings are skipped because edges[0] is read as the ring's first edge right
                // after.
                if (edges.length == 0) {
                    continue;
                }
                final Edge firstEdge = edges[0];
                // Running length along the ring, summed from unclipped edge lengths, so each
                // edge's texture v continues from where the previous edge ended.
                float distance = 0.0f;
                for (int j = 0; j < edges.length; ++j) {
                    Edge edge = edges[j];
                    float startX = (float)(edge.startX - origin.x);
                    float startY = (float)(edge.startY - origin.y);
                    float startZ = (float)(edge.startZ - origin.z);
                    float endX = (float)(edge.endX - origin.x);
                    float endY = (float)(edge.endY - origin.y);
                    float endZ = (float)(edge.endZ - origin.z);
                    // Without clipping every edge uses the brush's fixed v range, so the texture
                    // is not stretched with distance.
                    final float uStart = brush.uStart();
                    float vStart = brush.vStart();
                    final float uEnd = brush.uEnd();
                    float vEnd = brush.vEnd();
                    if (clipping) {
                        final double[] tmpStart = this.tmpStart;
                        final double[] tmpEnd = this.tmpEnd;
                        tmpStart[0] = edge.startX;
                        tmpStart[1] = edge.startY;
                        tmpStart[2] = edge.startZ;
                        tmpEnd[0] = edge.endX;
                        tmpEnd[1] = edge.endY;
                        tmpEnd[2] = edge.endZ;
                        final float edgeStart = distance;
                        // Distance advances by the full edge length before the clip test, so an
                        // edge that gets dropped still counts toward the v of the edges after it.
                        distance += length(tmpEnd[0] - tmpStart[0], tmpEnd[1] - tmpStart[1], tmpEnd[2] - tmpStart[2]);
                        // A false return drops the whole edge, and the continue also skips its
                        // joint, so no fan connects it to the next edge.
                        if (this.clipping && !camera.clipper.clip(tmpStart, tmpEnd, halfWidth)) {
                            continue;
                        }
                        startX = (float)(tmpStart[0] - origin.x);
                        startY = (float)(tmpStart[1] - origin.y);
                        endX = (float)(tmpEnd[0] - origin.x);
                        endY = (float)(tmpEnd[1] - origin.y);
                        endZ = (float)(tmpEnd[2] - origin.z);
                        // texture v follows the distance along the ring, both ends shifted by the same whole number
                        final float rawVStart = (edgeStart + length(tmpStart[0] - edge.startX, tmpStart[1] - edge.startY, tmpStart[2] - edge.startZ)) * brushLength / halfWidth / 2.0f;
                        // This uses the same scale as the start point: distance times the brush
                        // length over the full ribbon width 2 * halfWidth. With halfWidth = 0.5 and
                        // brushLength 1, a point 3 units along maps to 3 before the shift.
                        final float rawVEnd = (edgeStart + length(tmpEnd[0] - edge.startX, tmpEnd[1] - edge.startY, tmpEnd[2] - edge.startZ)) * brushLength / halfWidth / 2.0f;
                        // Both ends lose the whole part of the start value; rawVStart 3.25 and
                        // rawVEnd 4.75 give vStart 0.25 and vEnd 1.75, keeping the same span of
                        // 1.5.
                        vEnd = rawVEnd - (float)Math.floor(rawVStart);
                        vStart = rawVStart - (float)Math.floor(rawVStart);
                        startZ = (float)(tmpStart[2] - origin.z);
                    }
                    // Minus side of the edge; the joint branch below may flip this to the plus
                    // side.
                    float sideOffset = -halfWidth;
                    final float endMinusX = sideOffset * edge.normalX + endX;
                    final float endMinusY = sideOffset * edge.normalY + endY;
                    final float startPlusX = halfWidth * edge.normalX + startX;
                    final float startPlusY = halfWidth * edge.normalY + startY;
                    final float endMinusZ = sideOffset * edge.normalZ + endZ;
                    final float startPlusZ = halfWidth * edge.normalZ + startZ;
                    // Same two-triangle layout as the color mesh, with u at uStart on the minus
                    // side, uEnd on the plus side, vStart at the start and vEnd at the end.
                    batch.ribbonVertices.add(sideOffset * edge.normalX + startX, sideOffset * edge.normalY + startY, sideOffset * edge.normalZ + startZ);
                    batch.ribbonTexCoords.add(uStart, vStart);
                    batch.ribbonVertices.add(startPlusX, startPlusY, startPlusZ);
                    batch.ribbonTexCoords.add(uEnd, vStart);
                    batch.ribbonVertices.add(endMinusX, endMinusY, endMinusZ);
                    batch.ribbonTexCoords.add(uStart, vEnd);
                    batch.ribbonVertices.add(startPlusX, startPlusY, startPlusZ);
                    batch.ribbonTexCoords.add(uEnd, vStart);
                    batch.ribbonVertices.add(edge.normalX * halfWidth + endX, edge.normalY * halfWidth + endY, edge.normalZ * halfWidth + endZ);
                    batch.ribbonTexCoords.add(uEnd, vEnd);
                    batch.ribbonVertices.add(endMinusX, endMinusY, endMinusZ);
                    batch.ribbonTexCoords.add(uStart, vEnd);
                    final int smoothing = ribbonStyle.smoothing;
                    // Smoothing 0 leaves joints open, with only the straight quads.
                    if (smoothing == 0) {
                        continue;
                    }
                    Edge nextEdge;
                    if (j + 1 < edges.length) {
                        nextEdge = edges[j + 1];
                    }
                    else {
                        // The last edge joins the first only when the ring closes exactly,
                        // compared as raw doubles; an open ring gets no joint after its last edge.
                        if (edge.endX != firstEdge.startX || edge.endY != firstEdge.startY || edge.endZ != firstEdge.startZ) {
                            continue;
                        }
                        nextEdge = firstEdge;
                    }
                    // fill the gap on the outer side of the joint between this edge and the next
                    Edge fromEdge;
                    // A negative dot product of this edge's direction with the next edge's normal
                    // puts the gap on the minus side, so the fan runs from the next edge's normal
                    // back to this edge's normal at -halfWidth.
                    if (edge.dirX * nextEdge.normalX + edge.dirY * nextEdge.normalY + edge.dirZ * nextEdge.normalZ < 0.0f) {
                        fromEdge = nextEdge;
                    }
                    else {
                        // Here the gap lies on the +halfWidth side. After the swap, the fan runs from
                        // this edge's normal to the next edge's normal. Only this iteration's edge is
                        // reassigned.
                        fromEdge = edge;
                        edge = nextEdge;
                        sideOffset = halfWidth;
                    }
                    // The fan is pivoted at this edge's end point, which the local end coordinates
                    // still hold even after edge was reassigned.
                    float rimX = sideOffset * fromEdge.normalX + endX;
                    float rimY = sideOffset * fromEdge.normalY + endY;
                    float rimZ = sideOffset * fromEdge.normalZ + endZ;
                    // Smoothing 1 closes the gap with a single triangle between the two rim points
                    // and the joint center; any other nonzero value uses a fan sized by angle and
                    // brush width.
                    if (smoothing == 1) {
                        final float rimEndX = edge.normalX * sideOffset + endX;
                        final float rimEndY = edge.normalY * sideOffset + endY;
                        final float rimEndZ = sideOffset * edge.normalZ + endZ;
                        batch.ribbonVertices.add(rimX, rimY, rimZ);
                        batch.ribbonTexCoords.add(uEnd, vEnd);
                        batch.ribbonVertices.add(rimEndX, rimEndY, rimEndZ);
                        batch.ribbonTexCoords.add(uEnd, vEnd);
                        batch.ribbonVertices.add(endX, endY, endZ);
                        batch.ribbonTexCoords.add((uStart + uEnd) / 2.0f, vEnd);
                    }
                    else {
                        // Segment count is the turn angle in degrees times brush width times 4e-7,
                        // rounded up; a 90 degree turn gives 1 segment at width 1000 and 2 at
                        // width 30000. The clamp keeps acos defined when rounding pushes the
                        // normals' dot product just outside [-1, 1], and a zero angle yields no
                        // segments.
                        final int joinSegments = (int)Math.ceil((float)Math.acos(MathUtil.clamp(fromEdge.normalX * edge.normalX + fromEdge.normalY * edge.normalY + fromEdge.normalZ * edge.normalZ, -1.0, 1.0)) * 57.29578f * brush.width * 4.0E-7f);
                        for (int k = 0; k < joinSegments; ++k) {
                            // The last step has toWeight exactly 1, so the fan ends on the target
                            // edge's normal and meets that edge's quad.
                            final float toWeight = (k + 1) / (float)joinSegments;
                            final float fromWeight = 1.0f - toWeight;
                            final float blendX = edge.normalX * toWeight + fromEdge.normalX * fromWeight;
                            final float blendY = edge.normalY * toWeight + fromEdge.normalY * fromWeight;
                            final float blendZ = edge.normalZ * toWeight + fromEdge.normalZ * fromWeight;
                            // The blend is normalized so each rim point sits exactly halfWidth
                            // from the joint center.
                            final float blendLength = (float)Math.sqrt(blendX * blendX + blendY * blendY + blendZ * blendZ);
                            final float nextRimX = blendX * sideOffset / blendLength + endX;
                            final float nextRimY = blendY * sideOffset / blendLength + endY;
                            final float nextRimZ = blendZ * sideOffset / blendLength + endZ;
                            batch.ribbonVertices.add(rimX, rimY, rimZ);
                            batch.ribbonTexCoords.add(uEnd, vEnd);
                            batch.ribbonVertices.add(nextRimX, nextRimY, nextRimZ);
                            batch.ribbonTexCoords.add(uEnd, vEnd);
                            batch.ribbonVertices.add(endX, endY, endZ);
                            batch.ribbonTexCoords.add((uStart + uEnd) / 2.0f, vEnd);
                            rimY = nextRimY;
                            rimX = nextRimX;
                            rimZ = nextRimZ;
                        }
                    }
                }
                // Caps are added once per ring, after all its edges; capStyle 0 means none.
                final int capStyle = ribbonStyle.capStyle;
                if (capStyle == 0) {
                    continue;
                }
                final Edge lastEdge = edges[edges.length - 1];
                // A closed ring, one whose last end equals its first start exactly, gets no caps.
                if (firstEdge.startX == lastEdge.endX && firstEdge.startY == lastEdge.endY && firstEdge.startZ == lastEdge.endZ) {
                    continue;
                }
                // capStyle 1 gives flat caps, and any other nonzero value gives round ones; the
                // first edge is capped at its start and the last edge at its end.
                if (capStyle == 1) {
                    addFlatCap(batch, firstEdge, ribbonStyle, 1.0f, camera);
                    addFlatCap(batch, lastEdge, ribbonStyle, -1.0f, camera);
                }
                else {
                    addRoundCap(batch, firstEdge, ribbonStyle, 1.0f, camera);
                    addRoundCap(batch, lastEdge, ribbonStyle, -1.0f, camera);
                }
            }
        }
    }

    /**
     * Copies each shape's polygon vertices, shifted by its centroid minus the camera origin, and
     * scales any texture coordinates by a power of two of the integer level.
     */
    private void buildLineMesh(final Batch batch, final List items, final LineStyle lineStyle, final Camera camera) {
        // The line mesh is cached on the integer part of camera.level, not on the origin. draw
        // follows origin changes by translating with lineOrigin - camera.origin.
        if (batch.lineOrigin != null && (int)batch.lineLevel == (int)camera.level) {
            return;
        }
        final ScreenPoint origin = camera.origin;
        batch.lineVertices.clear();
        if (batch.lineTexCoords != null) {
            batch.lineTexCoords.clear();
        }
        batch.lineOrigin = origin;
        batch.lineLevel = camera.level;
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) items) {
            final Polygon.PolygonState polygonState = (Polygon.PolygonState)shapeOverlay.getData();
            // The scale is 2 raised to the integer part of the level, so level 3.7 gives 8, and it
            // stays fixed between rebuilds, matching the cache key.
            final float texScale = (float)Math.pow(2.0, (int)camera.level);
            final ScreenPoint centroid = polygonState.centroid;
            final float offsetX = (float)(centroid.x - origin.x);
            final float offsetY = (float)(centroid.y - origin.y);
            final float offsetZ = (float)(centroid.z - origin.z);
            final float[] vertices = polygonState.vertices;
            final float[] texCoords = polygonState.texCoords;
            if (texCoords != null) {
                // The list is created the first time any shape has texture coordinates and is
                // kept, only cleared, on later rebuilds.
                if (batch.lineTexCoords == null) {
                    batch.lineTexCoords = new FloatList();
                }
                // Reserves room for this shape's uv pairs on top of those already added.
                batch.lineTexCoords.reserve(batch.lineTexCoords.size() + texCoords.length);
            }
            final int vertexCount = vertices.length / 3;
            for (int i = 0; i < vertexCount; ++i) {
                batch.lineVertices.add(vertices[i * 3] + offsetX, vertices[i * 3 + 1] + offsetY, vertices[i * 3 + 2] + offsetZ);
                if (texCoords != null) {
                    batch.lineTexCoords.add(texCoords[i * 2] * texScale, texCoords[i * 2 + 1] * texScale);
                }
            }
        }
    }

    /**
     * Adds a half-disc fan at one end of an open ring, centered on the first edge's start when
     * endSign is positive and on the last edge's end otherwise.
     */
    private static void addRoundCap(final Batch batch, final Edge edge, final RibbonStyle ribbonStyle, final float endSign, final Camera camera) {
        final Brush brush = ribbonStyle.brush;
        final ScreenPoint origin = camera.origin;
        final float centerX = (float)(((endSign > 0.0f) ? edge.startX : edge.endX) - origin.x);
        final float centerY = (float)(((endSign > 0.0f) ? edge.startY : edge.endY) - origin.y);
        final float centerZ = (float)(((endSign > 0.0f) ? edge.startZ : edge.endZ) - origin.z);
        final float uStart = brush.uStart();
        final float uEnd = brush.uEnd();
        // The cap takes the brush's start or end v, not the distance-based v that clipping
        // produces for edges.
        final float v = (endSign > 0.0f) ? brush.vStart() : brush.vEnd();
        final float width = ribbonStyle.brush.width;
        final float halfWidth = 0.5f * width / camera.zoom;
        // endSign is +1 at the ribbon start and -1 at its end. Negating it makes the cap bulge away
        // from the ribbon at both ends.
        final float outwardSign = -endSign;
        float rimX = edge.normalX * outwardSign * halfWidth + centerX;
        float rimY = edge.normalY * outwardSign * halfWidth + centerY;
        float rimZ = edge.normalZ * outwardSign * halfWidth + centerZ;
        // This uses the same 4e-7 factor as joints with a 90 degree quarter turn; width 1000 gives
        // ceil(0.036) = 1, so the cap is two triangles.
        final int segmentsPerHalf = (int)Math.ceil(width * 90.0f * 4.0E-7f);
        // sweep from one side of the ribbon through the edge direction to the other side
        for (int i = 0; i < segmentsPerHalf * 2; ++i) {
            // normalWeight is computed before dirWeight is folded back, so past the halfway step it
            // goes negative and the direction swings from the edge direction toward the opposite
            // normal. With segmentsPerHalf = 1 the two steps point along dir*outwardSign and then
            // -normal*outwardSign, ending opposite the starting side.
            float dirWeight = (i + 1) / (float)segmentsPerHalf;
            final float normalWeight = 1.0f - dirWeight;
            if (dirWeight > 1.0f) {
                dirWeight = 2.0f - dirWeight;
            }
            final float blendX = (edge.dirX * dirWeight + edge.normalX * normalWeight) * outwardSign;
            final float blendY = (edge.dirY * dirWeight + edge.normalY * normalWeight) * outwardSign;
            final float blendZ = (edge.dirZ * dirWeight + edge.normalZ * normalWeight) * outwardSign;
            // The old rim x is saved before rimX is overwritten, since the new rim x is written
            // straight into rimX.
            final float previousX = rimX;
            final float blendLength = (float)Math.sqrt(blendX * blendX + blendY * blendY + blendZ * blendZ);
            rimX = blendX * halfWidth / blendLength + centerX;
            final float nextRimY = blendY * halfWidth / blendLength + centerY;
            final float nextRimZ = blendZ * halfWidth / blendLength + centerZ;
            // Each step adds one triangle from the previous rim point to the new one and back to
            // the center, with the center at mid-u.
            batch.ribbonVertices.add(previousX, rimY, rimZ);
            batch.ribbonTexCoords.add(uEnd, v);
            batch.ribbonVertices.add(rimX, nextRimY, nextRimZ);
            batch.ribbonTexCoords.add(uEnd, v);
            batch.ribbonVertices.add(centerX, centerY, centerZ);
            batch.ribbonTexCoords.add((uStart + uEnd) / 2.0f, v);
            rimY = nextRimY;
            rimZ = nextRimZ;
        }
    }

    /**
     * Adds a rectangle that extends the ribbon by halfWidth past its end point, spanning its full
     * width, with v fixed at the brush's start or end value.
     */
    private static void addFlatCap(final Batch batch, final Edge edge, final RibbonStyle ribbonStyle, final float endSign, final Camera camera) {
        final Brush brush = ribbonStyle.brush;
        final ScreenPoint origin = camera.origin;
        final float centerX = (float)(((endSign > 0.0f) ? edge.startX : edge.endX) - origin.x);
        final float centerY = (float)(((endSign > 0.0f) ? edge.startY : edge.endY) - origin.y);
        final float centerZ = (float)(((endSign > 0.0f) ? edge.startZ : edge.endZ) - origin.z);
        final float uStart = brush.uStart();
        final float uEnd = brush.uEnd();
        final float v = (endSign > 0.0f) ? brush.vStart() : brush.vEnd();
        final float halfWidth = brush.width * 0.5f / camera.zoom;
        final float outwardSign = -endSign;
        // The far edge of the cap lies halfWidth beyond the center along the edge direction,
        // pointing backward at the ribbon start and forward at its end.
        final float farX = edge.dirX * outwardSign * halfWidth + centerX;
        final float farY = edge.dirY * outwardSign * halfWidth + centerY;
        final float farZ = edge.dirZ * outwardSign * halfWidth + centerZ;
        final float farCornerX = endSign * edge.normalX * halfWidth + farX;
        final float farCornerY = endSign * edge.normalY * halfWidth + farY;
        final float farCornerZ = endSign * edge.normalZ * halfWidth + farZ;
        final float nearCornerX = outwardSign * edge.normalX * halfWidth + centerX;
        final float nearCornerY = outwardSign * edge.normalY * halfWidth + centerY;
        final float nearCornerZ = outwardSign * edge.normalZ * halfWidth + centerZ;
        // Two triangles, (endSign side at center, outward side at center, endSign side at far) and
        // (outward side at center, outward side at far, endSign side at far); u is uStart on the
        // endSign side and uEnd on the other.
        batch.ribbonVertices.add(endSign * edge.normalX * halfWidth + centerX, endSign * edge.normalY * halfWidth + centerY, endSign * edge.normalZ * halfWidth + centerZ);
        batch.ribbonTexCoords.add(uStart, v);
        batch.ribbonVertices.add(nearCornerX, nearCornerY, nearCornerZ);
        batch.ribbonTexCoords.add(uEnd, v);
        batch.ribbonVertices.add(farCornerX, farCornerY, farCornerZ);
        batch.ribbonTexCoords.add(uStart, v);
        batch.ribbonVertices.add(nearCornerX, nearCornerY, nearCornerZ);
        batch.ribbonTexCoords.add(uEnd, v);
        batch.ribbonVertices.add(edge.normalX * outwardSign * halfWidth + farX, edge.normalY * outwardSign * halfWidth + farY, outwardSign * edge.normalZ * halfWidth + farZ);
        batch.ribbonTexCoords.add(uEnd, v);
        batch.ribbonVertices.add(farCornerX, farCornerY, farCornerZ);
        batch.ribbonTexCoords.add(uStart, v);
    }

    /**
     * Euclidean length computed in double and narrowed to float.
     */
    private static float length(final double dx, final double dy, final double dz) {
        return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * The renderer never turns itself off.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * For each batch, draws the line mesh first when the key is a LineStyle and then, if the key
     * or that line style's fallback is a RibbonStyle, the ribbon mesh. Meshes are built or reused
     * first, then each is translated from its build origin to the current camera origin.
     */
    @Override
    public void draw(final GL10 gl10, final Camera camera, final Renderer.RenderPass renderPass) {
        if (renderPass != Renderer.RenderPass.BASE) {
            return;
        }
        if (this.batches.isEmpty()) {
            return;
        }
        // Vertices per glDrawArrays call, as reported by GlLimits for this context.
        final int batchSize = GlLimits.batchSize(gl10);
        for (final Map.Entry entry : (Set<Map.Entry>) this.batches.entrySet()) {
            Style style = (Style)entry.getKey();
            final Batch batch = (Batch)entry.getValue();
            if (style instanceof LineStyle) {
                final LineStyle lineStyle = (LineStyle)style;
                this.buildLineMesh(batch, batch.items, lineStyle, camera);
                final Tint tint = lineStyle.tint;
                gl10.glPushMatrix();
                // This moves the cached mesh, built around lineOrigin, to the current camera origin.
                gl10.glTranslatef((float)(batch.lineOrigin.x - camera.origin.x), (float)(batch.lineOrigin.y - camera.origin.y), (float)(batch.lineOrigin.z - camera.origin.z));
                // Color channels are multiplied by alpha, so the tint is passed as premultiplied
                // color.
                gl10.glColor4f(tint.red * tint.alpha, tint.green * tint.alpha, tint.blue * tint.alpha, tint.alpha);
                if (lineStyle.texture != null) {
                    gl10.glEnable(GL10.GL_TEXTURE_2D);
                    gl10.glBindTexture(GL10.GL_TEXTURE_2D, this.textures.bind(gl10, lineStyle.texture));
                }
                else {
                    gl10.glDisable(GL10.GL_TEXTURE_2D);
                }
                // The mesh is drawn in slices of batchSize vertices; with batchSize 6 and 15
                // vertices the calls draw 6, 6 and then 3.
                for (int firstVertex = 0; firstVertex < batch.lineVertices.size() / 3; firstVertex += batchSize) {
                    final int vertexCount = Math.min(batchSize, batch.lineVertices.size() / 3 - firstVertex);
                    gl10.glVertexPointer(3, GL10.GL_FLOAT, 0, batch.lineVertices.view(firstVertex * 3, vertexCount * 3));
                    gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                    if (batch.lineTexCoords != null) {
                        gl10.glTexCoordPointer(2, GL10.GL_FLOAT, 0, batch.lineTexCoords.view(firstVertex * 2, vertexCount * 2));
                        gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    }
                    else {
                        gl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    }
                    gl10.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
                }
                gl10.glPopMatrix();
                // Passing on to the fallback lets one batch also draw a ribbon with the fallback's
                // brush, tint, smoothing and caps.
                style = lineStyle.fallback;
            }
            if (style instanceof RibbonStyle) {
                final RibbonStyle ribbonStyle = (RibbonStyle)style;
                this.buildRibbonMesh(batch, batch.items, ribbonStyle, camera);
                final Tint tint = ribbonStyle.tint;
                gl10.glPushMatrix();
                // Cached ribbons built at an older origin are shifted by ribbonOrigin minus the
                // current origin, so panning at the same zoom needs no rebuild.
                gl10.glTranslatef((float)(batch.ribbonOrigin.x - camera.origin.x), (float)(batch.ribbonOrigin.y - camera.origin.y), (float)(batch.ribbonOrigin.z - camera.origin.z));
                gl10.glColor4f(tint.red * tint.alpha, tint.green * tint.alpha, tint.blue * tint.alpha, tint.alpha);
                gl10.glEnable(GL10.GL_TEXTURE_2D);
                gl10.glBindTexture(GL10.GL_TEXTURE_2D, this.textures.bind(gl10, ribbonStyle.brush));
                for (int firstVertex = 0; firstVertex < batch.ribbonVertices.size() / 3; firstVertex += batchSize) {
                    final int vertexCount = Math.min(batchSize, batch.ribbonVertices.size() / 3 - firstVertex);
                    gl10.glVertexPointer(3, GL10.GL_FLOAT, 0, batch.ribbonVertices.view(firstVertex * 3, vertexCount * 3));
                    gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                    gl10.glTexCoordPointer(2, GL10.GL_FLOAT, 0, batch.ribbonTexCoords.view(firstVertex * 2, vertexCount * 2));
                    gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    gl10.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
                }
                gl10.glPopMatrix();
            }
        }
        // Restores a white current color and turns the texture coordinate array off for whatever
        // draws next.
        gl10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    /**
     * Draws every batch with per-vertex colors and no texture, with the meshes built fresh for
     * this camera on each call.
     */
    @Override
    public void drawColored(final GL10 gl10, final Camera camera, final ColorProvider colorProvider, final Renderer.RenderPass renderPass) {
        if (renderPass != Renderer.RenderPass.BASE) {
            return;
        }
        if (this.batches.isEmpty()) {
            return;
        }
        // Texturing is turned off once for the whole pass, since colored meshes have no texture
        // coordinates.
        gl10.glDisable(GL10.GL_TEXTURE_2D);
        gl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        final int batchSize = GlLimits.batchSize(gl10);
        for (final Map.Entry entry : (Set<Map.Entry>) this.batches.entrySet()) {
            final Style style = (Style)entry.getKey();
            final Batch batch = (Batch)entry.getValue();
            // Built without a cache key, so the vertices are already relative to the current
            // origin and need no translation.
            this.buildColorMesh(batch, batch.items, style, camera, colorProvider);
            for (int firstVertex = 0; firstVertex < batch.solidVertices.size() / 3; firstVertex += batchSize) {
                final int vertexCount = Math.min(batchSize, batch.solidVertices.size() / 3 - firstVertex);
                gl10.glVertexPointer(3, GL10.GL_FLOAT, 0, batch.solidVertices.view(firstVertex * 3, vertexCount * 3));
                gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                gl10.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, batch.solidColors.view(firstVertex * 4, vertexCount * 4));
                gl10.glEnableClientState(GL10.GL_COLOR_ARRAY);
                gl10.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount);
            }
        }
        // Turns the color array off so later textured draws fall back to the single current color.
        gl10.glDisableClientState(GL10.GL_COLOR_ARRAY);
    }

    /**
     * Drops every batch and its cached meshes; the next update regroups from scratch unless the
     * source version is 0.
     */
    @Override
    public void reset(final GL10 gl10) {
        this.batches.clear();
        this.lastVersion = 0;
    }

    /**
     * Regroups the source's shapes by style when the source version has changed, drops batches
     * left with no shapes, and clears the cache origins so draw rebuilds meshes. An unchanged
     * version returns at once, keeping batches and caches as they are.
     */
    @Override
    public void update(final GL10 gl10) {
        final long version = this.source.version();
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
        // A source that is not ready, or that returns null, is treated as having no shapes.
        if (shapes == null) {
            shapes = RibbonRenderer.EMPTY_ITEMS;
        }
        // An empty shape list drops every batch at once.
        if (shapes.isEmpty() && !this.batches.isEmpty()) {
            this.batches.clear();
        }
        // Existing batches are kept and only emptied, so their buffers survive regrouping; the
        // loop below removes any that gain no shapes.
        for (final Batch batch : (Collection<Batch>) this.batches.values()) {
            batch.items.clear();
        }
        // group the shapes by their style
        for (final ShapeOverlay shapeOverlay : (List<ShapeOverlay>) shapes) {
            // The style is read from the shape data's item field, and shapes with no style are
            // skipped.
            final Style style = (Style) shapeOverlay.getData().item;
            if (style == null) {
                continue;
            }
            Batch batch = (Batch)this.batches.get(style);
            if (batch == null) {
                batch = new Batch();
                this.batches.put(style, batch);
            }
            batch.items.add(shapeOverlay);
        }
        // Batches left with no shapes are removed while iterating; the iterator's remove keeps
        // this valid during the loop.
        final Iterator iterator = this.batches.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            Style style = (Style)entry.getKey();
            final Batch batch = (Batch)entry.getValue();
            if (batch.items.isEmpty()) {
                iterator.remove();
                continue;
            }
            if (style instanceof LineStyle) {
                final LineStyle lineStyle = (LineStyle)style;
                int lineVertexCount = 0;
                for (final ShapeOverlay shapeOverlay : (ArrayList<ShapeOverlay>) batch.items) {
                    lineVertexCount += ((Polygon.PolygonState)shapeOverlay.getData()).vertices.length / 3;
                }
                // Nulling the origin forces buildLineMesh to rebuild on the next draw even if the
                // level's integer part has not changed; the reservation is a hint counted in
                // floats.
                batch.lineOrigin = null;
                batch.lineVertices.reserve(lineVertexCount * 3);
                // Falls through to the ribbon branch when the fallback is a RibbonStyle, so that
                // ribbon cache is reset too.
                style = lineStyle.fallback;
            }
            if (style instanceof RibbonStyle) {
                final RibbonStyle ribbonStyle = (RibbonStyle)style;
                int ribbonVertexCount = 0;
                for (final ShapeOverlay shapeOverlay : (ArrayList<ShapeOverlay>) batch.items) {
                    for (final Ring ring : ((MeshState)shapeOverlay.getData()).rings) {
                        final Edge[] edges = ring.edges;
                        // Six vertices per edge quad, plus three per edge when smoothing is on,
                        // the count a one-triangle joint uses.
                        ribbonVertexCount += edges.length * 6;
                        if (ribbonStyle.smoothing != 0) {
                            ribbonVertexCount += edges.length * 3;
                        }
                    }
                }
                // Clearing the origin makes the next buildRibbonMesh rebuild even at an unchanged
                // zoom.
                batch.ribbonOrigin = null;
                batch.ribbonVertices.reserve(ribbonVertexCount * 3);
                batch.ribbonTexCoords.reserve(ribbonVertexCount * 2);
            }
        }
        // The version is stored only after regrouping finishes.
        this.lastVersion = version;
    }

    /**
     * Returns the given point unchanged, whatever the overlay or camera.
     */
    @Override
    public ScreenPoint adjustOrigin(final Overlay overlay, final Camera camera, final ScreenPoint screenPoint) {
        return screenPoint;
    }
}

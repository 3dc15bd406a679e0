/*
 * Builds a screen-space extruded prism from a ground footprint with optional holes. refresh
 * projects the outline through the context's projector and triangulates a top surface. It then
 * adds two triangles for each outline edge, spanning wallHeight to the top, and shades every
 * triangle. Finally it turns all vertices into offsets around the projected center and passes them
 * to setState. When a non-flat ShapeBase is attached, refresh refits it to the current outline,
 * splits the top along its cut faces and lifts each vertex by its distance function, so the top
 * follows a profile instead of lying flat.
 */
package app.shape;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.render.Triangulator;
import app.render.ViewDirection;

import algorithm.CurveSolver;

import geometry.Bounds;
import geometry.CompositeShape;
import geometry.Contour;
import geometry.ContourGroup;
import geometry.ContourList;
import geometry.Face;
import geometry.Ring;
import geometry.Transform;
import geometry.Vertex;

import sequence.VertexSequence;

import app.geometry.ScreenPoint;
import app.geometry.Point3;
import graphics.Tint;
import app.geometry.TriangleSoup;
import app.geometry.TriangleSource;
import app.geometry.VectorMath;
import graphics.Vector32;

import app.mesh.Polygon3D;

import app.render.RenderSettings;
import app.overlay.ZoomStyleList;
import app.render.Delegate;
import app.render.Projector;
import operation.ShapeOps;

public class ExtrudedMesh extends Polygon3D
{
    /**
     * Z of the bottom edge of every wall quad; the top edge comes from height plus the shape's
     * distance at each end.
     */
    private float wallHeight;
    private Tint sideTint;
    private Tint topTint;
    /**
     * Null or a FlatShape gives a flat top at height; any other shape is refitted on each refresh
     * and lifts the top.
     */
    private ShapeBase shape;
    /**
     * One transform is shared by every ring, polygon and group that refresh builds.
     */
    private Transform transform = new Transform();

    public ExtrudedMesh(List<Point3> pointList, List<List<Point3>> holeList,
                        float topHeight, float wallHeight,
                        ShapeBase shape, int sideColor, int topColor,
                        RenderSettings settings, ZoomStyleList styles, Object owner)
    {
        super(pointList, holeList, topHeight, settings, styles, owner);
        this.wallHeight = wallHeight;
        this.shape = shape;
        // refresh adds the shape's distances, which QuadSplitShape raises up to its thickness, on
        // top of height, so height is lowered here by that thickness.
        if (shape != null)
            this.height -= shape.getThickness();
        sideTint = new Tint(sideColor);
        topTint = new Tint(topColor);
    }

    /**
     * Moves each vertex except the last away from the bounds center by the scale factor. With
     * center (5, 5) and scale 1.01, a vertex at (10, 5) moves to (10.05, 5). The last element is
     * the closing vertex and is not visited.
     */
    private void scaleTowardCenter(Contour contour, float scale)
    {
        Bounds bounds = contour.getBounds();
        Vertex[] vertices = contour.getVertices();

        for (int i = 0; i < vertices.length - 1; i++)
        {
            Vertex vertex = vertices[i];
            vertex.x = bounds.centerX() + (vertex.x - bounds.centerX()) * scale;
            vertex.y = bounds.centerY() + (vertex.y - bounds.centerY()) * scale;
        }
    }

    @Override
    public void refresh()
    {
        Projector projector = context.getProjector();
        Delegate delegate = context.getDelegate();
        TriangleSoup soup = new TriangleSoup();

        // One extra slot receives a copy of the first vertex so the ring is closed; only shell
        // points, not hole points, are also added to soup.
        Vertex[] vertices = new Vertex[mapPoses.size() + 1];
        int i = 0;
        for (Point3 pose : mapPoses)
        {
            Point3 point = projector.pointAt(pose.x, pose.y);
            soup.addVertex(point.x, point.y);
            vertices[i] = new Vertex(point.x, point.y, 0);
            i++;
        }
        // 闭合点 -------------------------------------------
        vertices[vertices.length - 1] = new Vertex(vertices[0]);
        Ring shell = new Ring(new VertexSequence(vertices), transform);

        // 处理孔洞
        Ring[] holeRings = new Ring[0];
        // With null holes the polygon is built with an empty hole array.
        if (holes != null)
        {
            holeRings = new Ring[holes.size()];
            i = 0;

            for (List<Point3> poses : holes)
            {
                vertices = new Vertex[poses.size() + 1];
                int j = 0;

                for (Point3 pose : poses)
                {
                    Point3 point = projector.pointAt(pose.x, pose.y);
                    vertices[j] = new Vertex(point.x, point.y, 0);
                    j++;
                }
                vertices[vertices.length - 1] = new Vertex(vertices[0]);
                holeRings[i] = new Ring(new VertexSequence(vertices), transform);
                i++;
            }
        }
        // 通过轮廓创建多边形
        CompositeShape polygon = new CompositeShape(shell, holeRings, transform);
        // The bounds center is the origin for every local position below and is projected again at
        // the end.
        Bounds polygonBounds = polygon.getBounds();
        Point3 center = new Point3(polygonBounds.centerX(), polygonBounds.centerY());

        List<Point3> top = new ArrayList<>();
        // Flat top: the whole polygon and its holes are triangulated once, with vertex z left as
        // built.
        if (shape == null || shape instanceof FlatShape)
        {
            Face face = polygon.getFace();
            List<Point3> points = new ArrayList<>();

            for (Vertex vertex : face.getVertices())
                points.add(new Point3(vertex.x, vertex.y, vertex.z));
            List<List<Point3>> holeOutlines = new ArrayList<>();
            for (int k = 0; k < polygon.holeCount(); k++)
            {
                List<Point3> hole = new ArrayList<>();
                for (Vertex vertex : polygon.getHole(k).getVertices())
                    hole.add(new Point3(vertex.x, vertex.y, vertex.z));
                holeOutlines.add(hole);
            }
            // 三角剖分多边形
            top.addAll(Triangulator.triangulate(points, holeOutlines));
        } else
        {
            // The solved contour is grown by 1% about its center before fitting, so the corners
            // the shape fits to lie slightly outside the footprint.
            Contour srcContour = new CurveSolver(polygon).solve();
            scaleTowardCenter(srcContour, 1.01f);
            shape.fitToContour(srcContour);

            //  分割多边形
            for (Face face : shape.getFaces())
                polygon = (CompositeShape)ShapeOps.flatten(polygon.splitBy(face)).get(0);
            // 获取所有分割后的形状
            CompositeShape[] resultShapes = shape.getShapes();
            // 遍历所有分割后的形状
            for (int j = 0; j < resultShapes.length; j++)
            {
                // 查找与当前形状匹配的轮廓
                Contour contour = polygon.find(resultShapes[j]);
                // A CompositeShape returned by find is used alone; otherwise every part of the
                // shape is wrapped in one ContourGroup and all of them are triangulated.
                List<CompositeShape> shapeList = new LinkedList<>();

                if (contour instanceof CompositeShape)
                    shapeList.add((CompositeShape)contour);
                else // 否则使用全部分割形状
                {
                    ContourList group = new ContourGroup(resultShapes, transform);
                    for (int k = 0; k < group.size(); k++)
                        shapeList.add((CompositeShape)group.get(k));
                }
                // 遍历所有找到的形状
                for (CompositeShape compoShape : shapeList)
                {
                    // Writes the profile distance into each vertex z, so the triangles below carry
                    // heights relative to height.
                    shape.applyDistances(compoShape);

                    Face face = compoShape.getFace();
                    List<Point3> points = new ArrayList<>();

                    for (Vertex vertex : face.getVertices())
                        points.add(new Point3(vertex.x, vertex.y, vertex.z));
                    List<List<Point3>> holeOutlines = new ArrayList<>();
                    for (int k = 0; k < compoShape.holeCount(); k++)
                    {
                        List<Point3> hole = new ArrayList<>();
                        for (Vertex vertex : compoShape.getHole(k).getVertices())
                            hole.add(new Point3(vertex.x, vertex.y, vertex.z));
                        holeOutlines.add(hole);
                    }
                    // 三角剖分多边形
                    top.addAll(Triangulator.triangulate(points, holeOutlines));
                }
            }
        }
        // 边界
        int edgeCount = polygon.getFace().getVertices().length - 1;
        // Every ring stores a closing duplicate, so it has length - 1 edges; a square shell (5
        // vertices) with a triangular hole (4 vertices) gives 4 + 3 = 7 edges.
        for (int k = 0; k < polygon.holeCount(); k++)
            edgeCount += polygon.getHole(k).getVertices().length - 1;
        // 创建顶点
        float[] localPoses = new float[(top.size() + edgeCount * 6) * 3];
        float[] colors = new float[(top.size() + edgeCount * 6) * 3];

        // Wall vertices start right after the top vertices and advance by six per edge.
        int baseIndex = top.size();
        // k = -1 selects the outer face, then each hole in turn.
        for (int k = -1; k < polygon.holeCount(); k++)
        {
            Contour contour = k < 0 ? polygon.getFace() : polygon.getHole(k);
            // Sums, over every vertex with wrap-around, the cross product of two consecutive
            // screen edges projected on the screen normal at the middle point. The sign gives the
            // turning direction on screen, and negating it for holes lets one rule orient shell
            // and hole walls alike.
            double sign = 0;

            // 计算轮廓在屏幕上的绕向
            for (int j = 0; j < contour.getVertices().length; j++)
            {
                Vertex firstVertex = contour.getVertices()[j];
                Vertex secondVertex = contour.getVertices()[(j + 1) % contour.getVertices().length];
                Vertex thirdVertex = contour.getVertices()[(j + 2) % contour.getVertices().length];

                ScreenPoint firstScreen = delegate.toScreen(new Point3(firstVertex.x, firstVertex.y, firstVertex.z));
                ScreenPoint secondScreen = delegate.toScreen(new Point3(secondVertex.x, secondVertex.y, secondVertex.z));
                ScreenPoint thirdScreen = delegate.toScreen(new Point3(thirdVertex.x, thirdVertex.y, thirdVertex.z));

                sign += VectorMath.dot(delegate.normalAt(secondScreen), VectorMath.cross(new VectorMath(firstScreen, secondScreen), new VectorMath(secondScreen, thirdScreen)));
            }
            sign *= k >= 0 ? -1 : 1;
            // When reversed, top0 and top1 trade places so every wall is written with the same
            // screen orientation.
            boolean reversed = sign < 0;
            Vertex firstNeighbor = null;
            Vertex secondNeighbor = null;
            int j = 0;

            // Emits one wall per edge. firstNeighbor is the current vertex and secondNeighbor the
            // previous one. The first vertex is parked so the last pass closes back to it, and the
            // closing duplicate is never read. A square v0..v3 with closing v4 yields walls
            // (v1,v0), (v2,v1), (v3,v2), (v0,v3), matching the count taken for edgeCount.
            while (j <= contour.getVertices().length - 1)
            {
                Vertex point;
                // 取当前顶点，首顶点暂存于 point
                if (j < contour.getVertices().length - 1)
                {
                    Vertex temp = contour.getVertices()[j];
                    if (firstNeighbor == null)
                        firstNeighbor = temp;
                    else
                    {
                        point = firstNeighbor;
                        firstNeighbor = temp;
                        temp = point;
                    }
                    point = temp;
                } else // 末尾添加最后一个顶点对循环列表来关闭区域
                    point = firstNeighbor;
                // 跳过第一个点
                if (secondNeighbor != null)
                {
                    // Float offset of this wall's first vertex.
                    int o = baseIndex * 3;
                    Vertex top0 = reversed ? secondNeighbor : firstNeighbor;
                    Vertex top1 = reversed ? firstNeighbor : secondNeighbor;
                    // Each end of the wall top follows the shape's profile at that point; with no
                    // shape both ends sit at height.
                    float top0Height = (float)(shape != null ? shape.distanceAt(top0.x, top0.y) : 0) + height;
                    float top1Height = (float)(shape != null ? shape.distanceAt(top1.x, top1.y) : 0) + height;

                    // 侧墙四边形
                    localPoses[o]     = (float)(top0.x - center.x);
                    // Vertices 0-2 form top0 top, top1 bottom, top0 bottom, and vertices 3-5 form
                    // top1 top, top1 bottom, top0 top; slot 5 is written before slot 4, but the
                    // offsets fix the order.
                    localPoses[o + 1] = (float)(top0.y - center.y);
                    localPoses[o + 2] = top0Height;

                    localPoses[o + 3] = (float)(top1.x - center.x);
                    localPoses[o + 4] = (float)(top1.y - center.y);
                    localPoses[o + 5] = wallHeight;

                    localPoses[o + 6] = (float)(top0.x - center.x);
                    localPoses[o + 7] = (float)(top0.y - center.y);
                    localPoses[o + 8] = wallHeight;

                    localPoses[o + 9] = (float)(top1.x - center.x);
                    localPoses[o + 10] = (float)(top1.y - center.y);
                    localPoses[o + 11] = top1Height;

                    localPoses[o + 15] = (float)(top0.x - center.x);
                    localPoses[o + 16] = (float)(top0.y - center.y);
                    localPoses[o + 17] = top0Height;

                    localPoses[o + 12] = (float)(top1.x - center.x);
                    localPoses[o + 13] = (float)(top1.y - center.y);
                    localPoses[o + 14] = wallHeight;

                    // The wall normal is the edge direction turned a quarter turn, (-y, x), so an
                    // edge along +x gives (0, 1, 0); all six vertices share one shade.
                    Vector32 wallDir = new Vector32(top1.x - top0.x, top1.y - top0.y, 0).normalize();
                    float shade = shadeFactor(new Vector32(-wallDir.y, wallDir.x, 0));
                    for (int wallVertex = 0; wallVertex < 6; wallVertex++)
                    {
                        int idx = o + wallVertex * 3;
                        colors[idx] = sideTint.r * shade;
                        colors[idx + 1] = sideTint.g * shade;
                        colors[idx + 2] = sideTint.b * shade;
                    }
                    baseIndex += 6;
                } // endif
                j++;
                secondNeighbor = firstNeighbor;
                firstNeighbor = point;
            }
        }
        // top holds whole triangles as consecutive triples, and each triangle's slots in
        // localPoses match its index in top.
        for (int firstIndex = 0; firstIndex < top.size(); firstIndex += 3)
        {
            int secondIndex = firstIndex + 1;
            int thirdIndex = firstIndex + 2;
            ScreenPoint firstScreen = delegate.toScreen(top.get(firstIndex));
            ScreenPoint secondScreen = delegate.toScreen(top.get(secondIndex));
            ScreenPoint thirdScreen = delegate.toScreen(top.get(thirdIndex));
            // A negative screen winding swaps b and c, so the triangle is stored in the other
            // orientation.
            double sign = VectorMath.dot(delegate.normalAt(secondScreen), VectorMath.cross(new VectorMath(firstScreen, secondScreen), new VectorMath(secondScreen, thirdScreen)));
            boolean reversed = sign < 0;
            int a = firstIndex;
            int b = secondIndex;
            int c = thirdIndex;
            if (reversed)
            {
                b = thirdIndex;
                c = secondIndex;
            }
            int o = firstIndex * 3;
            localPoses[o] = (float)(top.get(a).x - center.x);
            localPoses[o + 1] = (float)(top.get(a).y - center.y);
            // z is offset by height; in the shaped case the vertex z already holds the profile
            // distance.
            localPoses[o + 2] = (float)(top.get(a).z - center.z) + height;

            localPoses[o + 3] = (float)(top.get(b).x - center.x);
            localPoses[o + 4] = (float)(top.get(b).y - center.y);
            localPoses[o + 5] = (float)(top.get(b).z - center.z) + height;

            localPoses[o + 6] = (float)(top.get(c).x - center.x);
            localPoses[o + 7] = (float)(top.get(c).y - center.y);
            localPoses[o + 8] = (float)(top.get(c).z - center.z) + height;

            Vector32 normal;
            // A flat top uses an upward normal. Otherwise the normal is (b - a) × (c - a) after
            // any swap; a = (0,0,0), b = (1,0,0), c = (0,1,0) gives (0, 0, 1).
            if (shape == null || shape instanceof FlatShape)
                normal = new Vector32(0, 0, 1);
            else
            {
                Vector32 u = new Vector32(top.get(b).x - top.get(a).x, top.get(b).y - top.get(a).y,
                top.get(b).z - top.get(a).z);
                Vector32 v = new Vector32(top.get(c).x - top.get(a).x, top.get(c).y - top.get(a).y,
                        top.get(c).z - top.get(a).z);
                normal = new Vector32(u.y * v.z - u.z * v.y, u.z * v.x - u.x * v.z,
                        u.x * v.y - u.y * v.x).normalized();
            }
            float shade = shadeFactor(normal);
            for (int j = 0; j < 3; j++)
            {
                int idx = o + j * 3;
                colors[idx] = topTint.r * shade;
                colors[idx + 1] = topTint.g * shade;
                colors[idx + 2] = topTint.b * shade;
            }
        }
        // 设置多面体中心点的位置
        ScreenPoint screenCenter = delegate.toScreen(center);

        // 转换点坐标
        for (int j = 0; j < localPoses.length; j += 3)
        {
            // Each local point is restored to world position by adding center back, then projected
            // and stored as an offset from the projected center.
            ScreenPoint s = delegate.toScreen(new Point3(localPoses[j] + center.x,
                    localPoses[j + 1] + center.y, localPoses[j + 2] + center.z));
            localPoses[j] = (float)(s.x - screenCenter.x);
            localPoses[j + 1] = (float)(s.y - screenCenter.y);
            localPoses[j + 2] = (float)(s.z - screenCenter.z);
        }
        // 设置状态
        setState(new Polygon3DState(screenCenter, localPoses, colors, new TriangleSource(soup)));
    }

    /**
     * Maps a normal to a brightness multiplier. For unit vectors the dot product lies in [-1, 1],
     * so the result lies in [0.45, 1.0]. A normal opposite the view direction gives 1.0, a
     * perpendicular one gives 0.725, and one along it gives 0.45.
     */
    protected float shadeFactor(Vector32 normal)
    {
        VectorMath direction = ViewDirection.DIRECTION;
        return 0.45f + 0.55f * (0.5f + 0.5f * (float)-VectorMath.dot(new VectorMath(normal.x, normal.y, normal.z),
                direction));
    }
}

/*
 * Tests a ribbon renderer and polygon texture mapping under Robolectric. The two renderer tests
 * wrap one polygon in a ready source, attach it to a fresh RenderContext at zoom 15, and record GL
 * calls through a dynamic proxy of GL10. Each renderer test then calls update and then draw with a
 * new Camera in the BASE pass. The third test uses no renderer and reads the texture coordinates
 * the polygon computed on attach.
 */
package delegates;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;

import app.geometry.Point3;
import app.mapcore.Tint;
import app.mesh.Polygon;
import app.overlay.Appearance;
import app.overlay.ZoomStyleList;
import app.render.RenderContext;
import app.style.LineStyle;
import app.style.RibbonStyle;
import app.datasource.ShapeSource;
import app.gl.TextureCache;
import app.render.Brush;
import app.render.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RibbonRendererTest {

    /** A ready source of one shape, at version 1. */
    private static ShapeSource sourceOf(Polygon shape) {
        // The version is fixed at 1, so after the reset in the second test the source reports the
        // same version and the same single shape as before.
        return new ShapeSource() {
            public long version() { return 1; }
            public boolean isReady() { return true; }
            public List shapes() { return List.of(shape); }
        };
    }

    @Test
    public void outlineOfASquareIsBatchedAndDrawnAsOneRibbon() {
        RibbonStyle style = new RibbonStyle(new Brush(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 2f),
                Tint.argb(255, 0, 0, 255));
        style.smoothing = 1;
        Polygon square = new Polygon(Arrays.asList(new Point3(0, 0), new Point3(10, 0), new Point3(10, 10), new Point3(0, 10)),
                null, null, new ZoomStyleList() {{ put(0, style); }}, null);
        square.attach(new RenderContext(), 15);
        List<String> calls = new ArrayList<>();
        // Arrays.toString of the boxed arguments turns a call glDrawArrays(4, 0, 36) into the
        // string "[4, 0, 36]". Returning null suits the void GL methods, but a recorded method
        // with a primitive return type would throw NullPointerException when unboxed.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
            if (m.getName().equals("glDrawArrays")) calls.add(Arrays.toString(a));
            return null;
        });

        RibbonRenderer renderer = new RibbonRenderer(sourceOf(square), null, new TextureCache(), false);
        renderer.update(gl);
        // The list gets one entry per glDrawArrays call, so a single entry means the whole outline
        // went out in one call: mode 4 (GL_TRIANGLES), first 0, count 36, that is 24 edge vertices
        // plus 12 joint vertices.
        renderer.draw(gl, new Camera(), Renderer.RenderPass.BASE);

        // 4 edges of 6 points each, and one triangle filling each of the 4 closed joints
        assertEquals(List.of("[4, 0, 36]"), calls);
    }

    @Test
    public void brushTextureRunsOnAcrossEachJointAndIsDrawnAgainAfterAReset() {
        // a brush twice as long as wide: its texture repeats every ribbon width along the ring
        RibbonStyle style = new RibbonStyle(new Brush(Bitmap.createBitmap(1, 2, Bitmap.Config.ARGB_8888), 2f),
                Tint.argb(255, 0, 0, 255));
        // The edges are 2.5, 1, 2.5 and 1 units long, so the edge lengths are not whole multiples
        // of one another.
        Polygon ring = new Polygon(Arrays.asList(new Point3(0, 0), new Point3(2.5, 0), new Point3(2.5, 1), new Point3(0, 1)),
                null, null, new ZoomStyleList() {{ put(0, style); }}, null);
        ring.attach(new RenderContext(), 15);
        List<float[]> texCoords = new ArrayList<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
            // In glTexCoordPointer(size, type, stride, pointer) the buffer is the fourth argument.
            // Its remaining floats are copied at the time of the call, so the capture holds the
            // values as they were when GL was handed them.
            if (m.getName().equals("glTexCoordPointer")) {
                FloatBuffer buffer = (FloatBuffer) a[3];
                float[] values = new float[buffer.remaining()];
                buffer.get(values);
                texCoords.add(values);
            }
            return null;
        });
        RibbonRenderer renderer = new RibbonRenderer(sourceOf(ring), null, new TextureCache(), false);
        renderer.update(gl);
        renderer.draw(gl, new Camera(), Renderer.RenderPass.BASE);

        float[] v = texCoords.get(0);
        // Four edges of 6 vertices with 2 floats (u, v) each give 48 floats, and each edge takes
        // 12 of them.
        assertEquals(4 * 6 * 2, v.length);
        // each edge's start point (its first vertex) takes up the v where the edge before ended (its third)
        assertEquals(0f, v[1], 1e-4f);
        // Index edge*12+1 is the v of an edge's first vertex, and (edge-1)*12+5 is the v of the
        // previous edge's third vertex. Only the fractional part has to match: a previous end of
        // 1.25 requires the next start to be 0.25.
        for (int edge = 1; edge < 4; edge++) {
            float end = v[(edge - 1) * 12 + 5];
            assertEquals("edge " + edge, end - (float) Math.floor(end), v[edge * 12 + 1], 1e-4f);
        }

        // The capture list gains one entry per glTexCoordPointer call. Expecting 2 in total means
        // the first draw made exactly one such call and that reset followed by update makes the
        // next draw supply texture coordinates again.
        renderer.reset(gl);
        renderer.update(gl);
        renderer.draw(gl, new Camera(), Renderer.RenderPass.BASE);
        assertEquals(2, texCoords.size());
    }

    @Test
    public void polygonTextureRepeatsOverItsExtentOnEachAxis() {
        LineStyle style = new LineStyle(Tint.argb(255, 0, 0, 255));
        style.extent = new Appearance.Extent();
        style.extent.width = 4;
        style.extent.height = 1;
        Polygon square = new Polygon(Arrays.asList(new Point3(0, 0), new Point3(10, 0), new Point3(10, 10), new Point3(0, 10)),
                null, null, new ZoomStyleList() {{ put(0, style); }}, null);
        RenderContext context = new RenderContext();
        context.getProjector().getViewport().width = 500000;
        context.getProjector().getViewport().height = 500000;
        square.attach(context, 15);

        // one repeat covers 4 units across and 1 up, so the 10-unit square spans 2.5 and 10 of them
        float[] tex = square.getCurrentState().texCoords;
        float minU = Float.MAX_VALUE, maxU = -Float.MAX_VALUE, minV = Float.MAX_VALUE, maxV = -Float.MAX_VALUE;
        // The coordinates are interleaved u, v pairs, so even indices are u and odd indices are v.
        // Only the spans are asserted, so any shift of the whole range still passes.
        for (int i = 0; i < tex.length; i += 2) {
            minU = Math.min(minU, tex[i]);
            maxU = Math.max(maxU, tex[i]);
            minV = Math.min(minV, tex[i + 1]);
            maxV = Math.max(maxV, tex[i + 1]);
        }
        assertEquals(2.5f, maxU - minU, 1e-4f);
        assertEquals(10f, maxV - minV, 1e-4f);
    }
}

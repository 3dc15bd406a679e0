package delegates;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;

import app.geometry.Point3;
import app.mapcore.Tint;
import app.mesh.Polygon;
import app.overlay.Offset3;
import app.render.RenderContext;
import I1.RibbonStyle;
import P1.ShapeSource;
import r1.TextureCache;
import s1.Brush;
import s1.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RibbonRendererTest {

    @Test
    public void outlineOfASquareIsBatchedAndDrawnAsOneRibbon() {
        RibbonStyle style = new RibbonStyle(new Brush(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 2f),
                Tint.argb(255, 0, 0, 255));
        style.smoothing = 1;
        Polygon square = new Polygon(Arrays.asList(new Point3(0, 0), new Point3(10, 0), new Point3(10, 10), new Point3(0, 10)),
                null, null, new Offset3() {{ put(0, style); }}, null);
        square.attach(new RenderContext(), 15);
        ShapeSource source = new ShapeSource() {
            public long version() { return 1; }
            public boolean isReady() { return true; }
            public List shapes() { return List.of(square); }
        };
        List<String> calls = new ArrayList<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
            if (m.getName().equals("glDrawArrays")) calls.add(Arrays.toString(a));
            return null;
        });

        RibbonRenderer renderer = new RibbonRenderer(source, null, new TextureCache(), false);
        renderer.update(gl);
        renderer.draw(gl, new Camera(), Renderer.RenderPass.BASE);

        // 4 edges of 6 points each, and one triangle filling each of the 4 closed joints
        assertEquals(List.of("[4, 0, 36]"), calls);
    }
}

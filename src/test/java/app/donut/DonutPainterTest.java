/*
 * Draws one DonutPainter onto a 100 by 100 bitmap through Robolectric's native graphics and checks
 * pixel by pixel which parts of the ring got paint.
 */
package app.donut;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DonutPainterTest {

    @Test
    public void quarterLinePaintsOnlyTheArcAfterTheTopGap() {
        DonutPainter line = new DonutPainter("signal", 40f, Color.RED, 8f, StrokeCap.BUTT,
                1f, 0.25f, 10f, 270f, Direction.CLOCKWISE);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the origin to the bitmap's centre; each of the three sampled pixels lies 40 from
        // it, to the right, below and to the left.
        canvas.translate(50, 50);
        line.draw(canvas);

        assertEquals(Color.RED, bitmap.getPixel(90, 50)); // right: inside the first quarter
        // A freshly created ARGB_8888 bitmap is all zero, so 0 means nothing was drawn at that
        // pixel.
        assertEquals(0, bitmap.getPixel(50, 90));         // bottom: past the dash
        assertEquals(0, bitmap.getPixel(10, 50));         // left
    }
}

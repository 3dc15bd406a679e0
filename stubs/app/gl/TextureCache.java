package app.gl;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import app.render.Brush;

/**
 * Stand-in for the map engine's texture cache: uploads each bitmap once and gives its GL name.
 */
public class TextureCache {
    private final Map<Bitmap, Integer> names = new HashMap<>();

    public int bind(GL10 gl, Brush brush) {
        return bind(gl, brush.bitmap);
    }

    public int bind(GL10 gl, Bitmap bitmap) {
        Integer name = names.get(bitmap);
        if (name == null) {
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
            Bitmap rgba = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            ByteBuffer pixels = ByteBuffer.allocateDirect(rgba.getByteCount());
            rgba.copyPixelsToBuffer(pixels);
            pixels.position(0);
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, rgba.getWidth(), rgba.getHeight(), 0,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
            name = ids[0];
            names.put(bitmap, name);
        }
        return name;
    }
}

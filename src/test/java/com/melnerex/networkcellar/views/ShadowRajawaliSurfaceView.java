package com.melnerex.networkcellar.views;

import android.opengl.GLES20;

import org.rajawali3d.renderer.ISurfaceRenderer;
import org.rajawali3d.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stands in for the device's OpenGL ES (EGL and the GL thread), which Robolectric does not have.
 * Rajawali's surface takes its renderer without starting a GL thread; once the surface is attached,
 * it tells the renderer that the surface was created and sized, as the GL thread does, so the
 * renderer builds its scene. No frame is drawn. Apply with {@code @Config(shadows = {ShadowRajawaliSurfaceView.class,
 * ShadowRajawaliSurfaceView.DeviceGLES20.class}, instrumentedPackages = "org.rajawali3d")}.
 */
@Implements(value = SurfaceView.class, isInAndroidSdk = false)
public class ShadowRajawaliSurfaceView extends ShadowGLSurfaceView {
    @RealObject
    private SurfaceView surface;

    @Implementation
    protected void setSurfaceRenderer(ISurfaceRenderer renderer) {
        renderer.setRenderSurface(surface);
        surface.post(() -> {
            renderer.onRenderSurfaceCreated(null, null, -1, -1);
            renderer.onRenderSurfaceSizeChanged(null, surface.getWidth(), surface.getHeight());
        });
    }

    /** No GL thread draws frames here. */
    @Implementation
    protected void requestRenderUpdate() {
    }

    /** The GL context's answers to rajawali's capability queries: an OpenGL ES 2.0 without extensions. */
    @Implements(GLES20.class)
    public static class DeviceGLES20 extends ShadowGLES20 {
        @Implementation
        protected static String glGetString(int name) {
            return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : name == GLES20.GL_EXTENSIONS ? "" : "host";
        }

        /** Sizes answer 4096 and every other limit (texture units, uniforms, attributes ...) 16. */
        @Implementation
        protected static void glGetIntegerv(int name, int[] params, int offset) {
            boolean size = name == GLES20.GL_MAX_TEXTURE_SIZE || name == GLES20.GL_MAX_VIEWPORT_DIMS
                || name == GLES20.GL_MAX_CUBE_MAP_TEXTURE_SIZE || name == GLES20.GL_MAX_RENDERBUFFER_SIZE;
            java.util.Arrays.fill(params, offset, params.length, size ? 4096 : 16);
        }
    }
}

package app.mapcore;

import android.graphics.Bitmap;

/**
 * Stand-in for the map engine's view options. They are kept; nothing is drawn or cached here.
 */
public class Options {
    private float zoomLevelBias;
    private int taskPoolSize;
    private boolean rotatable, preloading, seamlessPanning, kineticPanning, doubleClickZoomIn, dualClickZoomOut;
    private int skyDrawMode, backgroundPlaneDrawMode, clearColor;
    private float skyOffset;
    private Bitmap skyBitmap, backgroundPlaneBitmap;
    private int textureMemoryCacheSize, compressedMemoryCacheSize, persistentCacheSize;
    private String persistentCachePath;
    private MapListener mapListener;

    public void setZoomLevelBias(float bias) { zoomLevelBias = bias; }
    public void setTaskPoolSize(int size) { taskPoolSize = size; }
    public void setRotatable(boolean on) { rotatable = on; }
    public void setPreloading(boolean on) { preloading = on; }
    public void setSeamlessPanning(boolean on) { seamlessPanning = on; }
    public void setKineticPanning(boolean on) { kineticPanning = on; }
    public void setDoubleClickZoomIn(boolean on) { doubleClickZoomIn = on; }
    public void setDualClickZoomOut(boolean on) { dualClickZoomOut = on; }
    public void setSkyDrawMode(int mode) { skyDrawMode = mode; }
    public void setSkyOffset(float offset) { skyOffset = offset; }
    public void setSkyBitmap(Bitmap bitmap) { skyBitmap = bitmap; }
    public void setBackgroundPlaneDrawMode(int mode) { backgroundPlaneDrawMode = mode; }
    public void setBackgroundPlaneBitmap(Bitmap bitmap) { backgroundPlaneBitmap = bitmap; }
    public void setClearColor(int color) { clearColor = color; }
    public void setTextureMemoryCacheSize(int size) { textureMemoryCacheSize = size; }
    public void setCompressedMemoryCacheSize(int size) { compressedMemoryCacheSize = size; }
    public void setPersistentCachePath(String path) { persistentCachePath = path; }
    public void setPersistentCacheSize(int size) { persistentCacheSize = size; }
    public void setMapListener(MapListener listener) { mapListener = listener; }

    public MapListener getMapListener() { return mapListener; }
}

package app.tiles;

import app.projection.MapProjection;

/**
 * Stand-in for the map engine's raster tile source that names each tile by a URL template with
 * {zoom}, {x} and {y}. The URLs are made, never fetched.
 */
public class UrlTileSource extends TileSource {
    private final String template;

    public UrlTileSource(MapProjection projection, int minZoom, int maxZoom, String template) {
        super(projection, minZoom, maxZoom);
        this.template = template;
    }

    public String getUrl(int zoom, int x, int y) {
        return template.replace("{zoom}", String.valueOf(zoom))
                .replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y));
    }
}

package app.mapping;

import app.decoder.TileDecoder;
import app.projection.MapProjection;
import app.style.LabelStyle;
import app.style.StyleSet;
import app.tiles.TileSource;

import com.melnerex.networkcellar.views.MyMapViewOSM3D;

/**
 * The optional cell tile layer's source: cell polygons from minZoom on, decoded by the decoder,
 * drawn with the zoom-indexed style set and labelled with the label style in the text colour over
 * the background colour. The app has no cell tile server, so no tile is loaded.
 */
public class CellTileSource extends TileSource {

    private final MyMapViewOSM3D mapView;
    private final TileDecoder decoder;
    private final int textColor;
    private final int backgroundColor;
    private final StyleSet styles;
    private final LabelStyle labelStyle;

    public CellTileSource(MyMapViewOSM3D mapView, MapProjection projection, float minZoom, TileDecoder decoder,
                          int textColor, int backgroundColor, StyleSet styles, LabelStyle labelStyle) {
        super(projection, (int) minZoom, Integer.MAX_VALUE);
        this.mapView = mapView;
        this.decoder = decoder;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.styles = styles;
        this.labelStyle = labelStyle;
    }
}

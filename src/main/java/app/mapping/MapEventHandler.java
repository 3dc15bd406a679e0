package app.mapping;

import app.mapcore.MapListener;

import com.melnerex.networkcellar.views.MyMapViewOSM3D;

/**
 * Map listener of the map tab: redraws the view after the camera moved.
 */
public class MapEventHandler implements MapListener {

    private final MyMapViewOSM3D mapView;

    public MapEventHandler(MyMapViewOSM3D mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onMapMoved() {
        mapView.invalidate();
    }
}

package com.melnerex.networkcellar.views;

import android.content.Context;
import android.util.AttributeSet;

import app.mapcore.MapView;

/**
 * The map view of the map tab (R.id.map_view in map_fragment), on the map engine's 3D view.
 */
public class MyMapViewOSM3D extends MapView {

    public MyMapViewOSM3D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

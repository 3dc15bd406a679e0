package app.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.datasource.DataSource;
import app.geometry.Point3;

import com.melnerex.networkcellar.views.MyMapViewOSM3D;

import java.util.ArrayList;
import java.util.List;

/**
 * The history data layer's source: from minZoom on, each history_table row is the grid square it
 * was recorded in (the recorder's square, 0.00044996400287976963 degrees each side of the place),
 * as its four corners in the base projection.
 */
public class HistoryDataSource extends DataSource {

    private static final double HALF_WIDTH = 0.00044996400287976963;

    private final MyMapViewOSM3D mapView;
    private final int minZoom;

    public HistoryDataSource(MyMapViewOSM3D mapView, int minZoom) {
        super(mapView.getLayers().getBaseProjection());
        this.mapView = mapView;
        this.minZoom = minZoom;
    }

    @Override
    public List<Point3[]> loadElements(float zoom) {
        List<Point3[]> squares = new ArrayList<>();
        if (zoom < minZoom) {
            return squares;
        }
        SQLiteOpenHelper dbHelper = new HistoryDatabaseHelper(mapView.getContext());
        Cursor cursor = dbHelper.getReadableDatabase().query("history_table",
                new String[] {"latitude", "longitude"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            double lat = cursor.getDouble(0);
            double lon = cursor.getDouble(1);
            squares.add(new Point3[] {
                    projection.fromWgs84(lon - HALF_WIDTH, lat - HALF_WIDTH),
                    projection.fromWgs84(lon + HALF_WIDTH, lat - HALF_WIDTH),
                    projection.fromWgs84(lon + HALF_WIDTH, lat + HALF_WIDTH),
                    projection.fromWgs84(lon - HALF_WIDTH, lat + HALF_WIDTH)});
        }
        cursor.close();
        dbHelper.close();
        return squares;
    }
}

/*
 * Shows a 3D map that follows the device's position and heading and marks stored cell history.
 * onCreateView configures the map view and its raster base layer, adds a marker layer for the
 * current position and, when the binder allows it, a cell tile layer, then builds the clustered
 * history layer, fills it from the database and registers the fragment with the shared tracker and
 * sensors. Location callbacks move the focus point and replace the single position marker, while
 * orientation callbacks only rotate the map. The static styles and scale must be set in
 * onCreateView before any location is handled, and setupCellLayer must run before loadHistory.
 */
package app.ui;

import app.datasource.MarkerSource;
import app.decoder.TileDecoder;
import app.history.HistoryDataSource;
import app.history.HistoryDatabaseHelper;
import app.labels.TextLabel;
import app.layers.DataSourceLayer;
import app.layers.MarkerLayer;
import app.layers.TileSourceLayer;
import app.listeners.LocationCallback;
import app.listeners.OrientationListener;
import app.location.AppState;
import app.location.LocationTracker;
import app.location.Orientation;
import app.mapcore.MapComponents;
import app.geometry.Point3;
import app.mapcore.Tint;
import app.mapping.CellTileSource;
import app.mapping.MapEventHandler;
import app.mapping.MarkerClusterer;
import app.maplayer.Layer;
import app.mesh.Marker;
import app.mesh.Overlay;
import app.projection.MapProjection;
import app.raster.RasterTileLayer;
import app.style.LabelStyle;
import app.style.MarkerStyle;
import app.style.PolygonStyle;
import app.style.StyleSet;
import app.tiles.UrlTileSource;
import app.util.BitmapLoader;

import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.views.MyMapViewOSM3D;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * This fragment displays a map using MyMapViewOSM3D.
 *
 * It shows the current position, the stored history markers and, when enabled,
 * a cell tile layer. The map follows the device location and orientation.
 */
public class MapFragment extends Fragment implements LocationCallback, OrientationListener {

    /**
     * Holds only the current-position marker; updateLocation removes the old marker and adds a new
     * one on every accepted fix.
     */
    private MarkerLayer overlayLayer;

    /**
     * Set to this at the start of onCreateView; the same reference is registered there and
     * unregistered in onDestroy, so both calls name the same object.
     */
    private MapFragment listener;
    private MyMapViewOSM3D mapView;

    /**
     * Stays null until onCreateView looks it up, which is why updateLocation checks it before
     * writing text.
     */
    private TextView coordinateText;

    /**
     * Only locations with a nonzero latitude are stored here; while it is null the center button
     * does nothing.
     */
    private Location lastLocation;
    /**
     * The one marker currently in overlayLayer, or null before the first accepted fix.
     */
    private Marker locationMarker;

    /**
     * Set by updateScale to dpi / 480 before any style reads it; history and cluster markers use
     * two thirds of it, e.g. 320 dpi gives 0.667 and 0.444.
     */
    private float scale;
    private Orientation lastOrientation;
    private String label = "";
    /**
     * Static, so these styles are shared by every instance and rebuilt by each onCreateView;
     * updateLocation depends on them being built already.
     */
    private static LabelStyle labelStyle;
    private static MarkerStyle markerStyle;
    /**
     * Source behind the clusterer: setupCellLayer creates it and loadHistory fills it.
     */
    MarkerSource cellOverlay;

    // Adds the history data layer to the map
    private void addCellOverlay() {
        HistoryDataSource historySource = new HistoryDataSource(mapView, 17);
        DataSourceLayer layer = new DataSourceLayer(historySource);
        // Runs after setupCellLayer and loadHistory, so this layer is added after the cluster
        // layer.
        mapView.getLayers().addLayer(layer);
    }

    // Adjusts scale factor based on device density etc
    private void updateScale() {
        // Worked example: 480 dpi gives logicalDensity 2, densityZoom -1, a zoom bias of -0.5 and
        // scale 1.0. At 240 dpi the bias is 0 and scale 0.5.
        float dpi = getResources().getDisplayMetrics().densityDpi;
        float logicalDensity = dpi / 240.0f;
        // densityZoom is -log2(logicalDensity); at 320 dpi logicalDensity is 1.333, densityZoom
        // -0.415 and the bias -0.21.
        float densityZoom = (float) -(Math.log(logicalDensity) / Math.log(2.0d));
        mapView.getOptions().setZoomLevelBias(densityZoom / 2.0f);
        // The scale depends only on dpi and not on the zoom bias.
        scale = dpi/480f;
    }

    // Centers the map on the last known location
    private void onCenterClick(View view) {
        if (lastLocation == null) {
            return;
        }
        // fromWgs84 takes longitude first, then latitude.
        Point3 focusPoint = mapView.getLayers().getBaseProjection().fromWgs84(lastLocation.getLongitude(), lastLocation.getLatitude());
        mapView.setFocusPoint(focusPoint);
    }

    // Loads the history markers from the database into the clustered overlay
    private void loadHistory() {
        SQLiteOpenHelper dbHelper = new HistoryDatabaseHelper(getContext());
        // Rows come sorted by rsrp, highest first, so markers reach cellOverlay in that order.
        Cursor cursor = dbHelper.getWritableDatabase().query("history_table", null, null, null, null, null, "rsrp DESC");
        // An empty table skips the loop, and the cursor and helper are still closed below.
        if (cursor.moveToFirst()) {

            // Cache the column indices
            int typeIndex = cursor.getColumnIndex("type");
            int latitudeIndex = cursor.getColumnIndex("latitude");
            int longitudeIndex = cursor.getColumnIndex("longitude");

            do {
                String type = cursor.getString(typeIndex);
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                // Uses the base layer's projection, the same one cellOverlay is built with in
                // setupCellLayer.
                Point3 markerPosition = mapView.getLayers().getBaseLayer().getProjection().fromWgs84(longitude, latitude);

                Bitmap bitmap;
                // CDMA rows reuse the GSM icon, and any type not listed gets the LTE icon; a
                // bitmap is decoded for every row.
                switch (type) {
                    case "GSM":
                        bitmap = BitmapLoader.decodeResource(AppState.INSTANCE.getActivity().getResources(), R.drawable.ic_tower_cell_gsm);
                        break;
                    case "UMTS":
                        bitmap = BitmapLoader.decodeResource(AppState.INSTANCE.getActivity().getResources(), R.drawable.ic_tower_cell_umts);
                        break;
                    case "CDMA":
                        bitmap = BitmapLoader.decodeResource(AppState.INSTANCE.getActivity().getResources(), R.drawable.ic_tower_cell_gsm);
                        break;
                    case "LTE":
                        bitmap = BitmapLoader.decodeResource(AppState.INSTANCE.getActivity().getResources(), R.drawable.ic_tower_cell_lte);
                        break;
                    case "NR":
                        bitmap = BitmapLoader.decodeResource(AppState.INSTANCE.getActivity().getResources(), R.drawable.ic_tower_cell_nr);
                        break;
                    default:
                        bitmap = BitmapLoader.decodeResource(AppState.INSTANCE.getActivity().getResources(), R.drawable.ic_tower_cell_lte);
                        break;
                }

                // Style for the history marker
                MarkerStyle markerStyle = MarkerStyle.builder()
                        .setBitmap(bitmap)
                        .setSize(scale * 2f/3f)
                        .setAnchorOffset(0.2f)
                        .build();

                // Add a marker at the stored position
                Marker placeIconMarker = new Marker(markerPosition, null, markerStyle, "");
                // Needs cellOverlay from setupCellLayer, which onCreateView calls just before this
                // method.
                cellOverlay.add(placeIconMarker);

            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();
    }

    private void refresh() {
    }

    // Updates the position text and marker on a location change, the map rotation otherwise
    private void updateLocation(boolean changedLocationOrRotation) {
        // True comes from onLocationChanged and false from onOrientationChanged; only the true
        // branch reads lastLocation.
        if (changedLocationOrRotation) {
            if (coordinateText != null) {
                // Text colour reflects accuracy in metres: none reported gives grey, 31 gives
                // orange, and 30 or less such as 12.5 gives dark grey.
                if (!lastLocation.hasAccuracy()) {
                    coordinateText.setTextColor(getResources().getColor(R.color.grey));
                } else if (lastLocation.getAccuracy() > 30) {
                    coordinateText.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    coordinateText.setTextColor(getResources().getColor(R.color.darkGrey));
                }
                // Locale.US keeps a dot as the decimal mark; for example, latitude 48.137 shows as
                // 48.14 and altitude 519.6 as 520.
                coordinateText.setText(String.format(Locale.US,
                        "lat: %.2f \nlon: %.2f \naltitude: %.0f",
                                                     lastLocation.getLatitude(),
                                                     lastLocation.getLongitude(),
                                                     lastLocation.getAltitude()));
            }

            Point3 center = mapView.getLayers().getBaseProjection().fromWgs84(lastLocation.getLongitude(), lastLocation.getLatitude());
            // The map recentres on every accepted fix, not just when the center button is used.
            mapView.setFocusPoint(center);

            // Null on the first fix, so there is nothing to remove then.
            if (locationMarker != null) {
                // Remove the previous position marker
                overlayLayer.remove(locationMarker);
            }

            Point3 markerPoint = mapView.getLayers().getBaseLayer().getProjection().fromWgs84(lastLocation.getLongitude(), lastLocation.getLatitude());
            final TextLabel markerData;

            label = AppState.INSTANCE.getTracker().getAddress();

            // With no address from the tracker, the marker falls back to the localized text_here
            // string.
            if (label.isEmpty()) {
                markerData = new TextLabel(getResources().getString(R.string.text_here), "", labelStyle);
            } else {
                markerData = new TextLabel(label, "", labelStyle);
            }

            // Uses the static markerStyle and labelStyle, which onCreateView builds before it can
            // call this method.
            locationMarker = new Marker(markerPoint, markerData, markerStyle, null);
            overlayLayer.add(locationMarker);

        } else {
            // Turns the map against the heading: an azimuth of 90 gives a rotation of 270.
            mapView.setMapRotation(360.0f - lastOrientation.getAzimuth());
        }
    }

    @Override
    public void onOrientationChanged(Orientation orientation) {
        lastOrientation = orientation;
        // Only rotates the map; the position marker and text are left as they are.
        updateLocation(false);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix with latitude exactly 0 is dropped, and lastLocation and the marker keep their
        // previous values.
        if (location.getLatitude() != 0) {
            lastLocation = location;
            updateLocation(true);
        }
    }

    /*
     * Unregisters the listeners and stops the map
     */
    @Override
    public void onDestroy() {
        AppState.INSTANCE.getSensors().removeListener(listener);
        AppState.INSTANCE.getTracker().removeCallback(listener);
        // stopMapping is only called when AppState is initialized, as with the pause and resume
        // calls below.
        if (AppState.INSTANCE.isInitialized()) {
            mapView.stopMapping();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The shared session, if there is one, is told the new orientation; a null session is
        // skipped.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onLandscape();

        } else {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onPortrait();

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused only once AppState is initialized.
        if (AppState.INSTANCE.isInitialized()) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the map view resumes.
        refresh();
        if (AppState.INSTANCE.isInitialized()) {
            mapView.onResume();
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Set first so the registrations near the end of this method use this fragment.
        listener = this;
        View root = inflater.inflate(R.layout.map_fragment, container, false);

        // Adapt the session to the current screen orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onPortrait();

        } else {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onLandscape();
        }

        // Map view setup and event handlers
        mapView = root.findViewById(R.id.map_view);
        // Components are set before any layer or option is touched.
        mapView.setComponents(new MapComponents());

        // Online topographic tile service used as the base layer
        String topoTileUrl = "https://services.arcgisonline.com/ArcGIS/rest/services/World_Topo_Map/MapServer/tile/{zoom}/{y}/{x}/";

        // The source serves zoom levels 0 to 21 in the map projection, and its raster layer
        // becomes the base layer that later projections come from.
        UrlTileSource source = new UrlTileSource(new MapProjection(), 0, 21, topoTileUrl);
        Layer tileLayer = new RasterTileLayer(source, 0);
        mapView.getLayers().setBaseLayer(tileLayer);

        // Must run after mapView is found and before the marker styles read scale.
        updateScale();

        mapView.getOptions().setTaskPoolSize(4);
        // Rotation starts at 0 until the first orientation callback arrives.
        mapView.setMapRotation(0f);
        mapView.setZoom(17f);

        mapView.setTilt(20f);

        mapView.getOptions().setRotatable(true);
        mapView.getOptions().setPreloading(true);
        mapView.getOptions().setSeamlessPanning(true);
        mapView.getOptions().setKineticPanning(true);
        mapView.getOptions().setDoubleClickZoomIn(true);
        mapView.getOptions().setDualClickZoomOut(true);
        mapView.getOptions().setSkyDrawMode(2);
        mapView.getOptions().setSkyOffset(4.86f);

        // Use the night bitmap from 20:00 on
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hour is read once when the view is created: 19:59 gives the day bitmap, 20:00 to
        // 23:59 the night one, and after midnight the day one again.
        if (hour >= 20) {
            mapView.getOptions().setSkyBitmap(BitmapLoader.decodeResource(getResources(), R.drawable.label_night));
        } else {
            mapView.getOptions().setSkyBitmap(BitmapLoader.decodeResource(getResources(), R.drawable.label_day));
        }

        mapView.getOptions().setBackgroundPlaneDrawMode(2);
        mapView.getOptions().setBackgroundPlaneBitmap(BitmapLoader.decodeResource(getResources(), R.drawable.gradient_up));
        mapView.getOptions().setClearColor(Color.WHITE);
        // The texture cache is 40 MiB (40 × 1024 × 1024), the compressed cache 8 MiB and the
        // persistent cache below 100 MiB.
        mapView.getOptions().setTextureMemoryCacheSize(41943040);
        mapView.getOptions().setCompressedMemoryCacheSize(8388608);
        // The persistent tile cache lives in the app's database directory under the name mapcache.
        mapView.getOptions().setPersistentCachePath(AppState.INSTANCE.getContext().getDatabasePath("mapcache").getPath());
        mapView.getOptions().setPersistentCacheSize(104857600);

        // Uses the base tile layer's projection, so points from fromWgs84 line up with the tiles.
        overlayLayer = new MarkerLayer(tileLayer.getProjection());
        mapView.getLayers().addLayer(overlayLayer);

        Bitmap markerBitmap = BitmapLoader.decodeResource(getResources(), R.drawable.marker_image);

        // Assigns the static style used for the position marker at full scale.
        markerStyle = MarkerStyle.builder()
                .setBitmap(markerBitmap)
                .setSize(scale)
                .setAnchorOffset(0.2f)
                .build();

        labelStyle = LabelStyle.builder()
                .setTitleFont(Typeface.create("Arial", Typeface.BOLD), getResources().getDimensionPixelSize(R.dimen.cellTextSize))
                .setDescriptionFont(Typeface.create("Arial", Typeface.BOLD_ITALIC), getResources().getDimensionPixelSize(R.dimen.cellTextSize))
                .build();

        // The cell tile layer is added only when the binder enables it. The history layers below
        // are added either way.
        if (AppState.INSTANCE.getBinder().isCellLayerEnabled()) {
            // Polygon style used from zoom 17
            final PolygonStyle polyStyle = PolygonStyle.builder()
                    .setColor(Tint.argb(200, 255, 255, 0))
                    .build();

            final StyleSet vectorStyleSet = new StyleSet(null);
            // Registers the polygon style for zoom 17 in a set created with no default style.
            vectorStyleSet.setZoomStyle(17, polyStyle);

            // Label style for the cell tile layer
            final LabelStyle labelStyle = LabelStyle.builder()
                    .setTitleFont(Typeface.create("Arial", Typeface.BOLD), AppState.INSTANCE.getActivity().getResources().getDimensionPixelSize(R.dimen.polyTextSize))
                    .setDescriptionFont(Typeface.create("Arial", Typeface.NORMAL), AppState.INSTANCE.getActivity().getResources().getDimensionPixelSize(R.dimen.cellTextSize))
                    .build();

            final CellTileSource cellTileSource = new CellTileSource(
                    mapView,
                    new MapProjection(),
                    9f,
                    new TileDecoder(),
                    Color.WHITE,
                    Color.GRAY,
                    vectorStyleSet,
                    labelStyle
            );

            final TileSourceLayer cellTileLayer = new TileSourceLayer(cellTileSource);
            mapView.getLayers().addLayer(cellTileLayer);
        }

        // Must come before loadHistory, which adds markers to the cellOverlay created here.
        setupCellLayer();

        // Load markers onto map
        loadHistory();

        // Add history layer
        addCellOverlay();

        // Map event handler
        mapView.getOptions().setMapListener(new MapEventHandler(mapView));
        // Starts only after all layers and the listener are in place.
        mapView.startMapping();

        // Text field where location data will be shown
        coordinateText = root.findViewById(R.id.latlon_text);

        // Register this fragment for location and orientation updates
        final LocationTracker tracker = AppState.INSTANCE.getTracker();
        // Registers the same listener reference that onDestroy removes.
        tracker.addCallback(listener);
        AppState.INSTANCE.getSensors().addListener(listener);

        // Show the last known location if available
        final Location lastKnown = tracker.getLastLocation();
        // The static styles are built by now, so updateLocation can use them. Without a fix the
        // tracker gives its placeholder at latitude 0, which onLocationChanged ignores.
        if (lastKnown != null) {
            // coordinateText and the styles are set by now, so this first fix updates both the
            // text and the marker.
            onLocationChanged(lastKnown);
        }

        // The center button recenters the map on the current location
        final View centerButton = root.findViewById(R.id.center);
        // The click only recentres when lastLocation is set.
        centerButton.setOnClickListener(this::onCenterClick);

        return root;
    }

    // Sets up the clustered layer that holds the history markers
    void setupCellLayer() {
        // Built on the base layer's projection, matching the positions loadHistory computes.
        cellOverlay = new MarkerSource(mapView.getLayers().getBaseLayer().getProjection());

        MarkerClusterer.ClusterBuilder clusterBuilder = new MarkerClusterer.ClusterBuilder() {
            // One entry per distinct cluster size, created the first time that size is built and
            // kept for the life of this builder.
            private final Map<Integer, MarkerStyle> cache = new TreeMap<>();

            @Override
            public Point3 getPosition(Overlay overlay) {
                Marker marker = (Marker) overlay;
                return getMarkerPosition(marker);
            }

            public Point3 getMarkerPosition(Marker marker) {
                return marker.getPosition();
            }

            @Override
            public synchronized Marker buildCluster(List<Overlay> overlays, Point3 position) {
                // One cluster style is cached per marker count
                MarkerStyle baseStyle = cache.get(overlays.size());
                if (baseStyle == null) {
                    final Bitmap image = Bitmap.createBitmap(BitmapLoader.decodeResource(getResources(), R.drawable.cluster_marker));
                    baseStyle = MarkerStyle.builder()
                            .setBitmap(image)
                            .setSize(scale * 2f/3f)
                            .build();

                    // Later clusters of the same size reuse this style instead of decoding the
                    // bitmap again.
                    cache.put(overlays.size(), baseStyle);

                }

                // Return the cluster marker at the given position
                return new Marker(position, null, baseStyle, null);

            }
        };

        // Clusters the markers from cellOverlay, and clusterBuilder supplies both their positions
        // and the cluster markers.
        MarkerClusterer clusterer = new MarkerClusterer(cellOverlay, 0.05f, 2, clusterBuilder);

        MarkerLayer clusterLayer = new MarkerLayer(clusterer);

        // Added after the position layer and any cell tile layer, and before the history data
        // layer.
        mapView.getLayers().addLayer(clusterLayer);
    }
}

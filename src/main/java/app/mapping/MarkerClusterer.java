package app.mapping;

import app.datasource.MarkerSource;
import app.datasource.OverlaySource;
import app.geometry.Point3;
import app.mesh.Overlay;
import app.projection.MapProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the markers of a source for a marker layer: markers closer than distance (a fraction of
 * the width of one tile at the zoom level) to a not yet grouped marker join its group; a group of
 * at least minCount markers is shown as one cluster marker at its centroid, built by the builder.
 */
public class MarkerClusterer implements OverlaySource {

    public interface ClusterBuilder {
        Point3 getPosition(Overlay overlay);

        Overlay buildCluster(List<Overlay> overlays, Point3 position);
    }

    private final MarkerSource source;
    private final float distance;
    private final int minCount;
    private final ClusterBuilder builder;

    public MarkerClusterer(MarkerSource source, float distance, int minCount, ClusterBuilder builder) {
        this.source = source;
        this.distance = distance;
        this.minCount = minCount;
        this.builder = builder;
    }

    @Override
    public MapProjection getProjection() {
        return source.getProjection();
    }

    @Override
    public List<Overlay> getOverlays(float zoom) {
        List<Overlay> overlays = source.getOverlays(zoom);
        double radius = distance * getProjection().getWorldWidth() / Math.pow(2, zoom);
        List<Overlay> result = new ArrayList<>();
        boolean[] grouped = new boolean[overlays.size()];
        for (int i = 0; i < overlays.size(); i++) {
            if (grouped[i]) continue;
            Point3 p = builder.getPosition(overlays.get(i));
            List<Integer> group = new ArrayList<>();
            group.add(i);
            for (int j = i + 1; j < overlays.size(); j++) {
                Point3 q = builder.getPosition(overlays.get(j));
                if (!grouped[j] && Math.hypot(q.x - p.x, q.y - p.y) < radius) group.add(j);
            }
            if (group.size() < minCount) {
                result.add(overlays.get(i));
                continue;
            }
            List<Overlay> members = new ArrayList<>();
            double x = 0, y = 0;
            for (int k : group) {
                grouped[k] = true;
                Point3 q = builder.getPosition(overlays.get(k));
                x += q.x;
                y += q.y;
                members.add(overlays.get(k));
            }
            result.add(builder.buildCluster(members, new Point3(x / group.size(), y / group.size())));
        }
        return result;
    }
}

package app.location;

/**
 * All values are set once in the constructor. Rank and address have no getters and are read only
 * through package access.
 */
public class Waypoint {
    double latitude;
    double longitude;
    int kind;
    int rank;
    String label;
    String address;

    public Waypoint(String label, int kind, int rank, String address, double latitude, double longitude) {
        this.label = label;
        this.kind = kind;
        this.rank = rank;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }
}

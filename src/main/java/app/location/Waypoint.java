package app.location;

/**
 * All values are set once in the constructor. Quality and date have no getters and are read only
 * through package access.
 */
public class Waypoint {
    double latitude;
    double longitude;
    int signal;
    int quality;
    String label;
    String date;

    public Waypoint(String label, int signal, int quality, String date, double latitude, double longitude) {
        this.label = label;
        this.signal = signal;
        this.quality = quality;
        this.date = date;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSignal() {
        return signal;
    }

    public String getLabel() {
        return label;
    }
}

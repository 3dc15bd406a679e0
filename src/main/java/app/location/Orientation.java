package app.location;

/**
 * One reading of the device orientation in degrees, as OrientationSensor computes it: azimuth
 * (-180..180, or 0..360 once adjusted by a swipe), pitch and roll. The values do not change.
 */
public class Orientation {
    private final float azimuth;
    private final float pitch;
    private final float roll;

    public Orientation(double azimuth, double pitch, double roll) {
        this.azimuth = (float) azimuth;
        this.pitch = (float) pitch;
        this.roll = (float) roll;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }
}

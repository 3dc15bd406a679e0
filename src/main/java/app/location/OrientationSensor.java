/*
 * Turns device sensor readings into azimuth, pitch and roll in degrees and pushes each result to
 * registered OrientationListeners. The constructor picks a source and registers for it. It uses
 * the rotation-vector sensor when a gyroscope exists; otherwise it fuses accelerometer and
 * magnetometer readings, each smoothed by a low-pass filter. Both paths remap axes to the current
 * screen rotation, read through AppState's activity, so AppState must hold an activity before
 * events arrive. adjustAzimuth nudges the stored heading by one degree until the next sensor
 * update overwrites it.
 */
package app.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import app.listeners.OrientationListener;

import java.util.ArrayList;
import java.util.List;

public class OrientationSensor implements SensorEventListener {
    private SensorManager sensorManager;

    private Sensor rotationSensor;
    private Sensor magneticSensor;
    private Sensor accelerometer;

    /**
     * Both stay null until the first reading of their sensor, and the fused path waits until both
     * are set.
     */
    private float[] geomagnetic;
    private float[] gravity;
    /**
     * A 3x3 matrix shared by both paths and overwritten on each computation.
     */
    private float[] rotationMatrix = new float[9];
    private float[] orientationMatrix = new float[9];
    private final float[] angles = new float[3];

    private double azimuth = 0;
    private double pitch = 0;
    private double roll = 0;

    /**
     * A raw list whose entries are cast to OrientationListener on each dispatch, so adding any
     * other type fails at notification time.
     */
    private final List listeners = new ArrayList();

    /**
     * Exponential smoothing with factor 0.25 that updates output in place. For example, an output
     * of 0 and an input of 8 gives 2. On the first call output is null, so the raw input seeds the
     * filter.
     */
    private float[] lowPass(float[] input, float[] output) {
        if (output == null) {
            return input;
        } else {
            for (int i = 0; i < input.length; i++) {
                output[i] = output[i] + (input[i] - output[i]) * 0.25F;
            }
            return output;
        }
    }

    private int getDisplayRotation() {
        return AppState.INSTANCE.getActivity().getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * Java's % keeps the sign of the dividend, so adding range before the second % maps negatives
     * into [0, range). For example, -1 gives 359 and 361 gives 1.
     */
    private static float wrapAngle(float angle, float range) {
        return ((angle % range) + range) % range;
    }

    public Orientation getOrientation() {
        return new Orientation(this.azimuth, this.pitch, this.roll);
    }

    /**
     * A right swipe lowers the heading by one degree and any other swipe raises it. For example, 0
     * becomes 359 when swiping right.
     */
    public void adjustAzimuth(boolean swipeRight) {
        if (swipeRight) {
            this.azimuth = wrapAngle((float) this.azimuth - 1.0F, 360.0F);
        } else {
            this.azimuth = wrapAngle((float) this.azimuth + 1.0F, 360.0F);
        }

        for (Object listener : this.listeners) {
            ((OrientationListener) listener).onOrientationChanged(new Orientation(this.azimuth, this.pitch, this.roll));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public OrientationSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            // The rotation-vector sensor is only considered when a gyroscope is present.
            if (this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                this.rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            // The accelerometer-plus-magnetometer pair is looked up only when no rotation-vector
            // sensor was chosen.
            if (this.rotationSensor == null) {
                this.magneticSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (this.rotationSensor != null) {
                this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);
            }
            if (this.accelerometer != null) {
                this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
            if (this.magneticSensor != null) {
                this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            try {
                // If the call rejects the array and more than three values arrived, it is retried
                // with only the first three. Otherwise rotationMatrix keeps its previous contents.
                SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
            } catch (IllegalArgumentException ex) {
                if (event.values.length > 3) {
                    float[] quaternion = new float[3];
                    quaternion[0] = event.values[0];
                    quaternion[1] = event.values[1];
                    quaternion[2] = event.values[2];
                    SensorManager.getRotationMatrixFromVector(this.rotationMatrix, quaternion);
                }
            }
            // Swaps matrix axes for the screen rotation, so angles are measured relative to how
            // the display is turned.
            switch (getDisplayRotation()) {
                case Surface.ROTATION_0:
                    SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, this.orientationMatrix);
                    break;
                case Surface.ROTATION_90:
                    SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X, this.orientationMatrix);
                    break;
                case Surface.ROTATION_180:
                    SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Z, this.orientationMatrix);
                    break;
                case Surface.ROTATION_270:
                    SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_MINUS_Z, SensorManager.AXIS_X, this.orientationMatrix);
            }

            // getOrientation yields radians in the order azimuth, pitch, roll. Azimuth and pitch
            // also pass through a float cast.
            SensorManager.getOrientation(this.orientationMatrix, this.angles);
            this.azimuth = (float) Math.toDegrees(this.angles[0]);
            this.pitch = (float) Math.toDegrees(this.angles[1]);
            this.roll = Math.toDegrees(this.angles[2]);

            // The rotation-vector path notifies listeners on every event, with no pitch limit.
            for (Object listener : this.listeners) {
                ((OrientationListener) listener).onOrientationChanged(new Orientation(this.azimuth, this.pitch, this.roll));
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned so the filter state does not share the event's array.
            this.gravity = this.lowPass(event.values.clone(), this.gravity);
            // getRotationMatrix returns false when it cannot build a matrix, and then no angle is
            // updated.
            if ((this.gravity != null) && (this.geomagnetic != null) && (SensorManager.getRotationMatrix(this.rotationMatrix, null, this.gravity, this.geomagnetic))) {
                switch (getDisplayRotation()) {
                    case Surface.ROTATION_0:
                        SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, this.orientationMatrix);
                        break;
                    case Surface.ROTATION_90:
                        SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X, this.orientationMatrix);
                        break;
                    case Surface.ROTATION_180:
                        SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Z, this.orientationMatrix);
                        break;
                    case Surface.ROTATION_270:
                        SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_MINUS_Z, SensorManager.AXIS_X, this.orientationMatrix);
                }

                SensorManager.getOrientation(this.orientationMatrix, this.angles);
                this.azimuth = (float) Math.toDegrees(this.angles[0]);
                this.pitch = (float) Math.toDegrees(this.angles[1]);
                this.roll = Math.toDegrees(this.angles[2]);
                // Listeners are told only when the device is within 30 degrees of upright. The
                // fields are still updated and remain visible through getOrientation().
                if (Math.abs(this.pitch) < 30.0D) {
                    for (Object listener : this.listeners) {
                        ((OrientationListener) listener).onOrientationChanged(new Orientation(this.azimuth, this.pitch, this.roll));
                    }
                }
            }
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // A magnetic reading only updates the filter. Angles are recomputed on the next
            // accelerometer event.
            this.geomagnetic = this.lowPass(event.values.clone(), this.geomagnetic);
        }
    }

    public void addListener(OrientationListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Unregisters every sensor this object registered for but keeps the listener list.
     */
    public void stop() {
        this.sensorManager.unregisterListener(this);
    }

    public void removeListener(OrientationListener listener) {
        this.listeners.remove(listener);
    }
}

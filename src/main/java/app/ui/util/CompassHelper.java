/*
 * Turns accelerometer and magnetometer events into a compass heading and a level check. Each event
 * updates a low-pass filtered gravity or field vector. Together the two vectors give a rotation
 * matrix, and the heading in degrees from it goes to the SensorReadingListener and rotates the
 * compass image. Once every 52 events the matrix is remapped to get pitch and roll, which are
 * reported and turn level mode on or off through CompassListener. AppConfig.isDisabled suppresses
 * the heading, the rotation and the level switching, but not the magnitude or tilt reports.
 */
package app.ui.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CompassHelper implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public float azimuth = 0;
    public float previousAzimuth = 0;
    public ImageView compassImage;
    public ImageView levelImage;
    public boolean levelActive;
    public float[] gravity = new float[3];
    public float[] geomagnetic = new float[3];
    public SensorReadingListener angleListener;
    public CompassListener tiltListener;
    public int counter;

    public CompassHelper(Context context,
                         CompassListener tiltListener,
                         SensorReadingListener angleListener) {
        // If either sensor is absent, AppConfig.isSensorAvailable is cleared, but the helper is
        // still built.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer == null || magnetometer == null)
            AppConfig.isSensorAvailable = false;
        this.tiltListener = tiltListener;
        this.angleListener = angleListener;
    }

    /**
     * Images turn by the negative azimuth, so they rotate against the heading, animating from the
     * previous heading to the current one. Angles are not unwrapped: going from 359 to 1 animates
     * from -359 to -1. previousAzimuth only advances when compassImage is set.
     */
    public final void rotateCompass() {
        if (compassImage != null) {
            Animation compassAnimation = new RotateAnimation(
                    -previousAzimuth, -azimuth,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            compassAnimation.setDuration(500);
            compassAnimation.setRepeatCount(0); // When repeat count is 0, animation is run once
            compassAnimation.setFillAfter(true); // Tells the animation to retain its end state
            compassImage.startAnimation(compassAnimation);

            if (levelActive && levelImage != null) {
                Animation levelAnimation = new RotateAnimation(
                        -previousAzimuth, -azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                levelAnimation.setDuration(200);
                levelAnimation.setRepeatCount(0); // When repeat count is 0, animation is run once
                levelAnimation.setFillAfter(true); // Tells the animation to retain its end state
                levelImage.startAnimation(levelAnimation);
            }
            previousAzimuth = azimuth;
        }
    }

    public final float[] inclinationMatrix = new float[16];
    public final float[] orientation = new float[3];
    public final float[] remappedMatrix = new float[16];

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Serializes callbacks on this object, since the filter arrays, the matrices and the
        // counter carry state from one event to the next.
        synchronized (this) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Keeps 97% of the old value and adds 3% of the new reading. Starting from 0, a
                // steady reading of 9.8 gives 0.294 after one event.
                final float alpha = 0.97f;
                gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
                gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
                gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];
            } else {
                if (event.sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD)
                    return;
                double X = event.values[0];
                double Y = event.values[1];
                double Z = event.values[2];
                // The magnitude reported to the listener comes from the raw reading, before
                // filtering.
                double mag = Math.sqrt(X * X + Y * Y + Z * Z);
                final float alpha = 0.97f;
                geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * event.values[0];
                geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * event.values[1];
                geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * event.values[2];
                angleListener.onMagnitude(mag);
            }

            // Returns false while the filtered vectors can't yield a matrix, for example at start
            // when both are still zero; the heading is then skipped for this event.
            boolean success = SensorManager.getRotationMatrix(
                    remappedMatrix, inclinationMatrix, gravity, geomagnetic);

            if (success) {
                // This local array shadows the orientation field, which the tilt step below fills.
                float orientation[] = new float[3];
                SensorManager.getOrientation(remappedMatrix, orientation);
                azimuth = (float) Math.toDegrees(orientation[0]); // orientation
                // Maps the (-180, 180] result to [0, 360): -90 becomes 270, and 45 stays 45.
                azimuth = (azimuth + 360) % 360;

                if (!AppConfig.isDisabled) {
                    angleListener.onHeading(Math.round(azimuth));
                    rotateCompass();
                }
            }

            // The two remaps act on the rotation matrix only for the tilt reading; the heading has
            // already been taken above.
            SensorManager.remapCoordinateSystem(remappedMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
            SensorManager.remapCoordinateSystem(remappedMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
            SensorManager.getOrientation(remappedMatrix, orientation);

            int NOTIFY_EVERY = 50;
            // The post-increment compares the old value, so reports fire when counter was 51 and
            // then reset it to 0, once per 52 events.
            if (counter++ > NOTIFY_EVERY) {
                counter = 0;

                // Radians to degrees
                double pitch = orientation[1] * 57.29578F * 1;

                double roll = orientation[2] * 57.29578F * 1;

                angleListener.onTilt(pitch, roll);
                if (!AppConfig.isDisabled) {
                    // Level pose means pitch within 10 degrees of flat and roll strictly between
                    // -105 and -70 degrees. Outside it, level mode ends and the level image's
                    // animation is cleared.
                    if (pitch < 10 && pitch > -10 && roll < -70 && roll > -105) {
                        tiltListener.onTiltFound();
                        levelActive = true;
                    } else {
                        tiltListener.onTiltLost();
                        levelActive = false;
                        levelImage.clearAnimation();
                    }
                }

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}

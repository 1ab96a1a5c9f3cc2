/*
 * Feeds built accelerometer and magnetometer events to CompassHelper, with the test serving as
 * both its listeners. It checks the magnetic magnitude from a single event and that onTilt fires
 * once every 52 sensor events. It also checks which tilts of the device report level.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Sensor;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassHelperTest implements SensorReadingListener, CompassListener {
    double magnitude;
    int tilts;
    Boolean level;

    public void onTilt(double pitch, double roll) { tilts++; }
    public void onMagnitude(double m) { magnitude = m; }
    public void onHeading(float heading) { }
    public void onTiltFound() { level = true; }
    public void onTiltLost() { level = false; }

    final Application app = RuntimeEnvironment.getApplication();
    final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    final Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /**
     * Each call builds a new helper, so the event count starts again from zero.
     */
    CompassHelper helper() {
        CompassHelper h = new CompassHelper(app, this, this);
        h.levelImage = new ImageView(app);
        // The flag is set after construction, so the helper treats sensors as present.
        AppConfig.isSensorAvailable = true; // this device has no sensors; not under test here
        return h;
    }

    void send(CompassHelper h, Sensor s, float... v) {
        h.onSensorChanged(SensorEventBuilder.newBuilder(s, v).build());
    }

    @Test
    public void rawMagnitudeTiltEvery52ndCallAndLevelPoseWindow() {
        CompassHelper h = helper();
        // Magnitude is sqrt(30² + 40² + 0²) = 50, taken from this first event unsmoothed, and this
        // event counts as call 1.
        send(h, mag, 30, 40, 0);
        assertEquals(50, magnitude, 1e-9);
        // Every event of either type counts: call 52 gives the first onTilt and call 104 the
        // second, so tilts equals call / 52 by integer division.
        for (int call = 2; call <= 104; call++) {
            send(h, acc, 0, 0, 9.81f);
            assertEquals("call " + call, call / 52, tilts);
        }
        // {tilt toward y°, tilt toward x°, level?}: level is pitch within ±10°, roll in (-105°, -70°)
        double[][] poses = {{19, 0, 1}, {21, 0, 0}, {-14, 0, 1}, {-16, 0, 0},
                {0, 9, 1}, {0, 11, 0}, {0, -9, 1}, {0, -11, 0}};
        for (double[] p : poses) {
            // Gravity of 9.81 is split along x and y by the two angles; for {19, 0} it gives about
            // (0, 3.19, 9.28).
            double y = Math.toRadians(p[0]), x = Math.toRadians(p[1]);
            float[] g = {(float) (9.81 * Math.sin(x)), (float) (9.81 * Math.sin(y)),
                    (float) (9.81 * Math.cos(x) * Math.cos(y))};
            CompassHelper fresh = helper();
            // Reset to null, so a pose that fires neither callback fails the assertion.
            level = null;
            // 26 pairs make 52 events, enough to reach the tilt check once on a fresh helper.
            for (int i = 0; i < 26; i++) {
                send(fresh, acc, g.clone());
                send(fresh, mag, 0, 30, -40);
            }
            assertEquals(p[0] + "/" + p[1], p[2] == 1, level);
        }
    }
}

/*
 * CompassHelper's outputs: the raw field magnitude, the rounded heading in degrees, and pitch and
 * roll in degrees.
 */
package app.ui.util;

public interface SensorReadingListener {
    void onTilt(double pitch, double roll);

    void onMagnitude(double magnitude);

    void onHeading(float compassHeading);
}

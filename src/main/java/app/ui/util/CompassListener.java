/*
 * Callbacks that CompassHelper fires as the phone enters or leaves its level pose.
 */
package app.ui.util;

public interface CompassListener {
    void onTiltFound();
    void onTiltLost();
}

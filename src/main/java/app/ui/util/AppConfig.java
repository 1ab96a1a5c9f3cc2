/*
 * Process-wide flags: CompassHelper reads isDisabled and clears isSensorAvailable when a sensor is
 * missing.
 */
package app.ui.util;

public class AppConfig {
    public static boolean isDisabled;
    public static boolean isSensorAvailable = true;
}

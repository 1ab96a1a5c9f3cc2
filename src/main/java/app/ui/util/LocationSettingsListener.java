package app.ui.util;

/**
 * Called when the GPS dialog's Settings button is pressed.
 */
public interface LocationSettingsListener {
    void onSettings();
}

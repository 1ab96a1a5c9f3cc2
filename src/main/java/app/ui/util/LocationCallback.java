package app.ui.util;

/**
 * Called when the exit button in CalibrationDialog is pressed, before the dialog closes.
 */
public interface LocationCallback {
    void onExit();
}

package app.ui.util;

/**
 * Called when the exit button in NoSensorDialog is pressed, before the dialog closes.
 */
public interface ExitListener {
    void onExit();
}

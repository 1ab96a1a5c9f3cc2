package app.ui.util;

import android.content.Context;

/**
 * How the details screen was opened; 12 means from the international number search. The opener
 * sets mode before starting the screen.
 */
public class AppMode {
    public static int mode;

    /**
     * Nothing to load: mode is already set by the screen that opened the caller.
     */
    public static void init(Context context) {
    }
}

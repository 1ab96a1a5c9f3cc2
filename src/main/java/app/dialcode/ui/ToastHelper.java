package app.dialcode.ui;

import best.name.location.buddies.stdios.OutgoingCallReceiver;

/**
 * Shows the toast that the receiver has just built.
 */
public class ToastHelper {
    public ToastHelper(final OutgoingCallReceiver receiver) {
        receiver.toast.show();
    }
}

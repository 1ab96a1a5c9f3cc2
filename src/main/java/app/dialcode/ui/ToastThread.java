/*
 * Keeps the receiver's toast on screen by showing it again every 1850 ms, five times, for about
 * 9.25 seconds in all. The count only advances while the toast is set. An exception, such as an
 * interrupt during sleep, is logged and cancels the toast, and the loop ends.
 */
package app.dialcode.ui;

import android.util.Log;

import best.name.location.buddies.stdios.IncomingCallReceiver;

public class ToastThread extends Thread {
    public final IncomingCallReceiver receiver;
    public ToastThread(IncomingCallReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        int counter = 0;
        while (counter < 5) {
            try {
                // Display the toast if it's not null
                if (receiver.toast != null) {
                    receiver.toast.show();
                    sleep(1850);
                    ++counter;
                }
            } catch (Exception ex) {
                Log.e("LongToast", "", ex);
                receiver.toast.cancel();
                break;
            }
        }
    }
}

package best.name.location.buddies.stdios;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.dialcode.ui.ToastThread;

/**
 * Handles phone-state broadcasts. While a call rings and incoming lookup is enabled, it shows the
 * same toast as OutgoingCallReceiver for the caller's number, and ToastThread keeps it up.
 */
public class IncomingCallReceiver extends OutgoingCallReceiver {

    public IncomingCallReceiver() {
        enabledKey = "inChecked";
        numberExtra = TelephonyManager.EXTRA_INCOMING_NUMBER;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            super.onReceive(context, intent);
            // No toast is built for an unknown number, and ToastThread must not wait on a null one.
            if (toast != null) {
                new ToastThread(this).start();
            }
        }
    }
}

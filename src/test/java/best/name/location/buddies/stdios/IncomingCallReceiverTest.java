/*
 * Sends phone state broadcasts to the incoming call receiver and checks the caller toast. It
 * reuses the contacts provider, database copy, settings writer and toast reader from
 * OutgoingCallReceiverTest. A ringing known number gets the same name, operator and circle toast
 * as an outgoing call, placed at the stored position. A ToastThread then shows that same toast
 * again.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Toast;

import app.dialcode.ui.ToastThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiverTest {

    /**
     * Builds a phone-state-changed intent carrying the call state and the incoming number as
     * extras.
     */
    static Intent phoneState(String state, String number) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    @Test
    public void ringingCallShowsToastAndToastThreadShowsItFiveMoreTimes() throws Exception {
        OutgoingCallReceiverTest.device();
        OutgoingCallReceiverTest.settings("inChecked", true, "0");
        RuntimeEnvironment.getApplication().sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "9810012345"));
        ShadowLooper.idleMainLooper();
        // Position "0" puts the toast at the top, stretched horizontally.
        assertEquals(" Ravi Kumar\n Airtel\n Delhi|" + R.drawable.airtel + "|" + (Gravity.TOP | Gravity.FILL_HORIZONTAL),
                OutgoingCallReceiverTest.toast());
        Toast toast = ShadowToast.getLatestToast();
        // Waits up to 12 seconds for each running ToastThread so every repeat has been shown
        // before counting: six in all, each the same Toast object.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ToastThread) {
                thread.join(12000);
            }
        }
        assertEquals(6, ShadowToast.shownToastCount());
        assertSame(toast, ShadowToast.getLatestToast());
    }

    /** Each broadcast gets a new receiver, as the system creates one per broadcast. */
    static void receive(String state, String number) {
        new IncomingCallReceiver().onReceive(RuntimeEnvironment.getApplication(), phoneState(state, number));
    }

    @Test
    public void unknownNumber_otherStates_andSwitchedOff() {
        OutgoingCallReceiverTest.device();
        // Only outChecked is turned off here, yet the ringing unknown number still gets a toast,
        // so that key doesn't gate incoming calls.
        OutgoingCallReceiverTest.settings("outChecked", false, "0");
        receive(TelephonyManager.EXTRA_STATE_RINGING, "5550001234");
        assertEquals("Number not found", ShadowToast.getTextOfLatestToast());
        // Off-hook and idle states show nothing; after inChecked is turned off, a ringing known
        // number shows nothing either, which leaves the single toast.
        receive(TelephonyManager.EXTRA_STATE_OFFHOOK, "9810012345");
        receive(TelephonyManager.EXTRA_STATE_IDLE, "9810012345");
        OutgoingCallReceiverTest.settings("inChecked", false, "0");
        receive(TelephonyManager.EXTRA_STATE_RINGING, "9810012345");
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

/*
 * Checks the exit screen's app lists, store links and buttons by clicking through them and reading
 * back the started intents and the latest dialog. The three lists are filled asynchronously, so
 * the first test waits for the last one before asserting. Each dialog button click is followed by
 * draining the main looper before its effect is checked.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    // Three lists from exit_apps.csv, a tap asks and Yes opens the store page;
    // Rate, Home and Exit (No keeps the screen, Yes closes it).
    @Test
    public void listsStoreLinksAndButtons() throws Exception {
        Best_ExitActivity exit = Robolectric.buildActivity(Best_ExitActivity.class).setup().get();
        // lists and apps are parallel: list i is expected to show apps[i]'s name at position 1,
        // and its store link uses apps[i]'s package name.
        int[] lists = {R.id.list_primary, R.id.list_secondary, R.id.list_tertiary};
        String[][] apps = {{"Google Phone", "com.google.android.dialer"},
                {"Google Messages", "com.google.android.apps.messaging"},
                {"Google Keep", "com.google.android.keep"}};
        // Polls up to 100 rounds of 50 ms, about five seconds, for the third list to get an
        // adapter, draining the main looper each round so posted results are delivered; only the
        // third list is polled.
        for (int i = 0; i < 100 && ((ListView) exit.findViewById(lists[2])).getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 3; i++) {
            ListView list = exit.findViewById(lists[i]);
            // Each list holds two entries, and the app's name sits at index 1, which is also the
            // row clicked.
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(apps[i][0], list.getAdapter().getItem(1));
            shadowOf(list).performItemClick(1);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to open " + apps[i][0] + " in Google Play Store?",
                    shadowOf(ask).getMessage().toString());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("market://details?id=" + apps[i][1],
                    shadowOf(exit).getNextStartedActivity().getDataString());
        }

        exit.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=best.name.location.buddies.stdios",
                shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.btn_exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(confirm).getMessage().toString());
        // No dismisses the dialog and leaves the screen running; the second Exit tap then confirms
        // with Yes and the screen finishes.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btn_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(exit.isFinishing());
    }

    // Home goes back to the home screen and closes the exit screen.
    @Test
    public void homeButtonReturnsHome() {
        Best_ExitActivity exit = Robolectric.buildActivity(Best_ExitActivity.class).setup().get();
        exit.findViewById(R.id.btn_home).performClick();
        assertEquals(Best_HomeActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }
}

/*
 * Checks the caller toast shown for outgoing calls against a fake contacts provider and the app's
 * copied number database, and provides helpers that IncomingCallReceiverTest reuses. settings
 * stores the on/off switch and the position before a call, the receiver looks the number up, and
 * toast() reads the resulting custom toast back as one string. Positions "0", "1" and "2" are
 * expected at top, centre and bottom, each stretched horizontally.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dialcode.ui.OldDataMigrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutgoingCallReceiverTest {

    /** The device's contacts: one person, for Phone.CONTENT_URI and PhoneLookup queries. */
    public static class Contacts extends ContentProvider {
        static final String NAME = "Ravi Kumar", NUMBER = "+91 98100 12345";

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            // Rows carry a display name, a number and a null photo URI.
            MatrixCursor c = new MatrixCursor(new String[]{"display_name", "data1", "photo_uri"});
            // Plain phone queries always get the one contact; phone_lookup queries get it only
            // when PhoneNumberUtils.compare matches the URI's last path segment against the stored
            // number.
            if (!uri.getPath().startsWith("/phone_lookup") || PhoneNumberUtils.compare(NUMBER, uri.getLastPathSegment())) {
                c.addRow(new Object[]{NAME, NUMBER, null});
            }
            return c;
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String sel, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    /** What the splash does on first run, and the device's contacts. */
    static void device() {
        new OldDataMigrator(RuntimeEnvironment.getApplication()).copyDatabase();
        // Registers the provider under the contacts authority, so the app's contacts queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    static void settings(String key, boolean on, String pos) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(key, on).putString("pos", pos).commit();
    }

    /** The custom toast's [icon, text] as "text|icon id|gravity". */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        LinearLayout view = (LinearLayout) toast.getView();
        // The toast view is expected to be a LinearLayout with the icon at child 0 and the text at
        // child 1.
        return ((TextView) view.getChildAt(1)).getText() + "|"
                + shadowOf(((ImageView) view.getChildAt(0)).getDrawable()).getCreatedFromResId()
                + "|" + toast.getGravity();
    }

    static final int FILL = Gravity.FILL_HORIZONTAL;

    @Before
    public void setUp() {
        device();
    }

    @Test
    public void newOutgoingCallShowsContactOperatorAndStateAtStoredPosition() {
        settings("outChecked", true, "2");
        // Sent as a real broadcast, so the registered receiver handles it once the main looper is
        // drained; position "2" is expected at the bottom.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "9810012345"));
        ShadowLooper.idleMainLooper();
        assertEquals(" Ravi Kumar\n Airtel\n Delhi|" + R.drawable.airtel + "|" + (Gravity.BOTTOM | FILL), toast());
    }

    /** Each call gets a new receiver, as the system creates one per broadcast. */
    static void call(String number) {
        new OutgoingCallReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
    }

    @Test
    public void numberForms_pakistanTable_notFound_andSwitchedOff() {
        settings("outChecked", true, "0");
        // A + prefixed number with no contact match shows the number itself with operator Idea and
        // circle Haryana; a +92 number then shows Mobilink, Pakistan and the moblink icon at
        // centre position "1".
        call("+919812345678");
        assertEquals(" +919812345678\n Idea\n Haryana|" + R.drawable.idea + "|" + (Gravity.TOP | FILL), toast());
        settings("outChecked", true, "1");
        call("+923001234567");
        assertEquals(" +923001234567\n Mobilink\n Pakistan|" + R.drawable.moblink + "|" + (Gravity.CENTER_VERTICAL | FILL), toast());
        // An unmatched number gets a plain "Number not found" toast; with outChecked off, the
        // known number shows nothing, so the count stays at 3.
        call("5550001234");
        assertEquals("Number not found", ShadowToast.getTextOfLatestToast());
        settings("outChecked", false, "1");
        call("9810012345");
        assertEquals(3, ShadowToast.shownToastCount());
        settings("outChecked", true, "1");
        // Ten-digit numbers beginning 91 and 92 without a + are expected as not found, which
        // brings the count to 5.
        call("9198123456");
        assertEquals("Number not found", ShadowToast.getTextOfLatestToast());
        call("9231234567");
        assertEquals("Number not found", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ShadowToast.shownToastCount());
    }
}

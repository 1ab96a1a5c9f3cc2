/*
 * Runs the contacts screen against a built contacts provider. It checks each row's operator and
 * state lookup, the long-press menu for calling, texting and blocking, and the details screen a
 * tap opens. It also checks how numbers with country prefixes or too few digits are shown. It uses
 * the open, await, text and icon helpers from Best_Search_CallActivityTest, and open is what
 * registers Contacts under the contacts authority.
 */
package best.name.location.buddies.stdios;

import static best.name.location.buddies.stdios.Best_Search_CallActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Best_All_ContactsActivityTest {

    /** The device's contacts: id, name, has_phone_number, number. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds an id, a name, a has-number flag and the number as typed. The row whose
         * flag is 0 does not appear in the list, so six rows give five.
         */
        static final String[][] ROWS = {{"1", "Ravi", "1", "98101 23456"}, {"2", "Sam", "1", "+91 98120-12345"},
                {"3", "Joe", "1", "1 201 555 0100"}, {"4", "Kid", "1", "123"}, {"5", "Nobody", "0", ""},
                {"6", "Anu", "1", "91981 23456"}};
        /**
         * Every cursor handed out is kept, so the screen can be checked to have closed each one.
         */
        static final List<Cursor> OPENED = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // The first path segment picks the table. "contacts" returns every row, "phone_lookup"
            // returns names whose digits-only number equals the last segment, and "data" returns
            // the number of the contact named in the selection.
            String what = uri.getPathSegments().get(0);
            MatrixCursor c = new MatrixCursor(what.equals("contacts") ? new String[]{"_id", "display_name", "has_phone_number"}
                    : new String[]{what.equals("phone_lookup") ? "display_name" : "data1"});
            for (String[] r : ROWS) {
                if (what.equals("contacts")) c.addRow(new Object[]{r[0], r[1], r[2]});
                else if (what.equals("phone_lookup") && r[3].replaceAll("\\D", "").equals(uri.getLastPathSegment())) c.addRow(new Object[]{r[1]});
                else if (what.equals("data") && sel.equals("contact_id = " + r[0])) c.addRow(new Object[]{r[3]});
            }
            OPENED.add(c);
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Best_All_ContactsActivity a;
    ListView list;

    @Before
    public void setUp() throws Exception {
        // The list is static, so it is cleared, or cursors from the other test would be checked
        // too.
        Contacts.OPENED.clear();
        a = open(R.id.btn_contacts, Best_All_ContactsActivity.class);
        list = a.findViewById(R.id.calllog_listview);
        // The list fills after setup, so the test waits until the adapter exists and a row is laid
        // out.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    /** Row i's operator, state, number and name as shown, and its icon. */
    String row(int i) {
        // Builds a fresh view from the adapter, so rows that are not laid out can still be read.
        View v = list.getAdapter().getView(i, null, list);
        return text(v, R.id.tv5) + "|" + text(v, R.id.tv3) + "|" + text(v, R.id.tv4) + "|" + text(v, R.id.tv1);
    }

    void menu(int item) {
        // Always long-presses the first row, then clicks the given item in the newest dialog; the
        // tests use 0 for call, 1 for message and 2 for block.
        list.getChildAt(0).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.getListView().performItemClick(null, item, 0);
    }

    @Test
    public void listsContactsWithOperatorsAndMenuAndDetailsWork() throws Exception {
        // The typed number "98101 23456" is shown and dialled with the space removed.
        assertEquals("Airtel|Delhi|9810123456|Ravi", row(0));

        menu(0);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810123456", call.getDataString());
        menu(1);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("9810123456", sms.getStringExtra("address"));
        menu(2);
        assertEquals("Contact added to Blocklist.", ShadowToast.getTextOfLatestToast());
        // Blocking writes to the callblocking database, which is opened directly to confirm just
        // one row was added.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("callblocking").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT personname, mobilenumber FROM callblocktable", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Ravi 9810123456", c.getString(0) + " " + c.getString(1));
            assertEquals(1, c.getCount());
        }

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The tap's intent builds a real details activity, so its fields and buttons can be
        // checked.
        Best_Contact_CallActivity details = Robolectric.buildActivity(Best_Contact_CallActivity.class, next).setup().get();
        assertEquals("Ravi 9810123456 Airtel Delhi", text(details, R.id.tv1) + " " + text(details, R.id.tv2) + " "
                + text(details, R.id.tv3) + " " + text(details, R.id.tv4));
        assertEquals(R.drawable.airtel, icon(details, R.id.icon));
        details.findViewById(R.id.call).performClick();
        call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810123456", call.getDataString());
        details.findViewById(R.id.msg).performClick();
        sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("9810123456", sms.getStringExtra("address"));
    }

    @Test
    public void prefixRulesStripCountryCodesAndShortNumbersAreNotFound() {
        // Five entries from six contacts, since the one with no phone number is left out.
        assertEquals(5, list.getAdapter().getCount());
        // "+91 98120-12345" is shown as 919812012345 yet still finds the 9812 operator, so the
        // leading 91 is skipped only for the lookup.
        assertEquals("Idea|Haryana|919812012345|Sam", row(1));
        // A leading 1 before a three-digit area code gives the USA area-code result for 201.
        assertEquals("USA Area Code|New Jersey|12015550100|Joe", row(2));
        assertEquals("Number not found.||123|Kid", row(3));
        // This ten-digit number keeps its leading 91 and finds no operator.
        assertEquals("Number not found.||9198123456|Anu", row(4));
        // Every cursor the provider handed out must be closed by now.
        for (Cursor c : Contacts.OPENED) assertTrue(c.isClosed());
    }
}

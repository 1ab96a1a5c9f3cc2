/*
 * Checks the number-locator screen and holds the helpers that the other screen tests import. open
 * puts the number database in place, registers the contacts provider, clicks a home button and
 * builds the screen from the intent home started. search picks a country, types a number, submits
 * and waits for any progress dialog, then returns the input's error or null. The tests cover a
 * known prefix with its contact and map marker, the share item, input errors, USA area codes and
 * Pakistani operators.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialcode.ui.OldDataMigrator;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Best_Search_CallActivityTest {
    Best_Search_CallActivity a;

    /** Puts the number database in place as the splash does, registers contacts, opens the screen from home. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        new OldDataMigrator(RuntimeEnvironment.getApplication()).copyDatabase();
        // The provider is registered under the authority that the contacts URIs use, so the
        // screens' queries reach it.
        Robolectric.setupContentProvider(Best_All_ContactsActivityTest.Contacts.class, "com.android.contacts");
        Best_HomeActivity home = Robolectric.buildActivity(Best_HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails early if the button opened some other screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from home's own intent carries over whatever it holds.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Polls up to 200 times at 50 ms each, about 10 s, running queued main-thread work between
     * checks, and fails if done is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int icon(Activity a, int id) {
        // Gives the drawable resource id the image was built from, for comparing with R.drawable
        // values.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Before
    public void setUp() {
        a = open(R.id.btn_locator, Best_Search_CallActivity.class);
    }

    String search(int country, String number) throws InterruptedException {
        a.countrySpinner.setSelection(country);
        // Lets the selection callback run before the number is typed, so that country's hint and
        // length rules apply.
        ShadowLooper.idleMainLooper();
        EditText input = a.findViewById(R.id.et1);
        input.setText(number);
        a.findViewById(R.id.submit).performClick();
        // Waits only when the screen has made a progress dialog.
        if (a.progressDialog != null) await(() -> !a.progressDialog.isShowing());
        return input.getError() == null ? null : input.getError().toString();
    }

    String map() {
        // The map fragment's view is read as a TextView, and markers are checked by their "place:
        // lat, lng" start.
        return ((TextView) a.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
    }

    @Test
    public void knownPrefixShowsOperatorStateContactMarkerAndShareSendsStoreLink() throws Exception {
        assertNull(search(0, "9810123456"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mainviewlay).getVisibility());
        assertEquals("Airtel", text(a, R.id.operator));
        assertEquals("Delhi", text(a, R.id.state));
        assertEquals("Ravi", text(a, R.id.name));
        assertEquals(R.drawable.airtel, icon(a, R.id.operatorImage));
        // The prefix 9810 places the marker at Delhi, 28.61, 77.21.
        assertTrue(map(), map().startsWith("Delhi: 28.61, 77.21"));

        // The share item sends a chooser that wraps an ACTION_SEND, whose text is the store page
        // for this package.
        shadowOf(a).clickMenuItem(R.id.menu_like);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=best.name.location.buddies.stdios",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Dropping the table makes the next lookup fail in the database; the search then sets no
        // error but hides the result.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("dontcopycodelocation").getPath(), null, 0)) {
            db.execSQL("DROP TABLE mobileNumberfinder");
        }
        assertNull(search(0, "9811123456"));
        assertEquals(View.GONE, a.findViewById(R.id.mainviewlay).getVisibility());
    }

    @Test
    public void inputErrorsAndUnknownPrefix() throws Exception {
        assertEquals("Please enter any number.", search(0, "  "));
        // Minimum lengths differ by country: 4 digits at index 0 and 3 at index 1.
        assertEquals("Please enter atlest 4 numbers.", search(0, "981"));
        assertEquals("Please enter atlest 3 numbers.", search(1, "20"));
        assertEquals("Phone number not found.", search(0, "1234"));
        assertEquals(View.GONE, a.findViewById(R.id.mainviewlay).getVisibility());
        // A number of the same length as the accepted "3112345" is rejected, so its prefix
        // decides.
        assertEquals("Phone number not found.", search(3, "3612345"));
    }

    @Test
    public void usaUsesThreeDigitPrefixAndPakistanItsFixedOperators() throws Exception {
        assertNull(search(1, "201"));
        // Choosing USA changes the hint, and three digits are enough since the area code is what
        // is looked up.
        assertEquals("First 3 or 10 digits.", a.phoneInput.getHint().toString());
        assertEquals("USA Area Code", text(a, R.id.operator));
        assertEquals("New Jersey", text(a, R.id.state));
        assertEquals("USA", text(a, R.id.country));
        // No contact matches this number, so the name view is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.name).getVisibility());
        assertTrue(map(), map().startsWith("New Jersey: 40.73, -74.08"));

        // The operator follows from the prefix, the state shows the country, and the map uses one
        // fixed point for Pakistan.
        assertNull(search(3, "3001234567"));
        assertEquals("Mobilink", text(a, R.id.operator));
        assertEquals("Pakistan", text(a, R.id.state));
        assertEquals(R.drawable.moblink, icon(a, R.id.operatorImage));
        assertTrue(map(), map().startsWith("Pakistan: 24.86, 67.01"));
        assertNull(search(3, "3112345"));
        assertEquals("ZONG", text(a, R.id.operator));
        assertEquals(R.drawable.zong, icon(a, R.id.operatorImage));
    }
}

/*
 * Checks both tabs of the ISD screen opened from home. A country name gives its code, and an
 * unknown name sets an error. An ISD code lists its countries, and an unknown or blank code sets
 * an error. When the first-run copy left the database without tables, the code screens still open
 * but show an error toast.
 */
package best.name.location.buddies.stdios;

import static best.name.location.buddies.stdios.Best_Search_CallActivityTest.*;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import app.dialcode.ui.CountryCodeFragment;
import app.dialcode.ui.OldDataMigrator;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Best_ISDCodeActivityTest {

    @Test
    public void countryGivesIsdCodeAndIsdCodeListsItsCountries() {
        Best_ISDCodeActivity a = open(R.id.btn_isd, Best_ISDCodeActivity.class);
        View byCountry = null, byCode = null;
        // The fragments are told apart by type: the CountryCodeFragment searches by country, and
        // the other one by code.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CountryCodeFragment) byCountry = f.getView(); else byCode = f.getView();
        }
        AutoCompleteTextView country = byCountry.findViewById(R.id.autoCompleteTvCountry);
        country.setText("India");
        byCountry.findViewById(R.id.search).performClick();
        // A known country shows the result block holding its code.
        assertEquals(View.VISIBLE, byCountry.findViewById(R.id.rellayout1).getVisibility());
        assertEquals("91", text(byCountry, R.id.isdcodeval));
        country.setText("Atlantis");
        byCountry.findViewById(R.id.search).performClick();
        assertEquals("Invalid Country name.", country.getError().toString());

        AutoCompleteTextView code = byCode.findViewById(R.id.autoCompleteTvIsdCode);
        code.setText("1");
        byCode.findViewById(R.id.search).performClick();
        assertEquals(View.VISIBLE, byCode.findViewById(R.id.rellayout2).getVisibility());
        ListView list = byCode.findViewById(R.id.isd_list);
        // Code 1 matches two countries; row 1 is the second of them.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Canada 1", text(row, R.id.tv1) + " "
                + text(row, R.id.tv2));
        code.setText("999");
        byCode.findViewById(R.id.search).performClick();
        assertEquals("Invalid ISD code.", code.getError().toString());
        // A failed search also hides the result block that the earlier search showed.
        assertEquals(View.GONE, byCode.findViewById(R.id.rellayout2).getVisibility());
        // A code of only a space counts as empty and gets its own message.
        code.setText(" ");
        byCode.findViewById(R.id.search).performClick();
        assertEquals("Enter any ISD code.", code.getError().toString());
    }

    // A first-run copy that failed after opening leaves the database without its tables.
    @Test
    public void codeScreensOpenWithADatabaseErrorWhenTheCopyFailed() {
        // Only the migrator's helper database is opened and closed, without copyDatabase, so the
        // file exists but holds no tables.
        SQLiteOpenHelper opened = new OldDataMigrator(RuntimeEnvironment.getApplication()).helper;
        opened.getWritableDatabase().close();
        Robolectric.buildActivity(Best_ISDCodeActivity.class).setup();
        Best_STDCodeActivity std = Robolectric.buildActivity(Best_STDCodeActivity.class).setup().get();
        // The city suggestions are empty, as there is nothing to read.
        assertEquals(0, ((AutoCompleteTextView) std.findViewById(R.id.autoCompleteTvCity)).getAdapter().getCount());
        // The two screens together show three toasts, the last of them the database error.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("exception at db.", ShadowToast.getTextOfLatestToast());
    }
}

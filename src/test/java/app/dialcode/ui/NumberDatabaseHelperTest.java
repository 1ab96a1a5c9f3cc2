/*
 * Checks the NumberDatabaseHelper lookups against the data that OldDataMigrator copies into place.
 * The lookups cover a mobile prefix, cities by STD code, countries by ISD code, and codes by city
 * or by country. Unknown keys give empty lists, not null.
 */
package app.dialcode.ui;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberDatabaseHelperTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Appends each row's name with a trailing ';', so two rows read "A;B;" and their order is
     * checked as well.
     */
    static String names(List<OperatorInfo> rows) {
        StringBuilder s = new StringBuilder();
        for (OperatorInfo r : rows) s.append(r.name).append(';');
        return s.toString();
    }

    @Test
    public void lookupsReturnTheMatchingRows() {
        // The copy runs before the helper is built, so the helper reads the shipped data.
        new OldDataMigrator(context).copyDatabase();
        NumberDatabaseHelper db = new NumberDatabaseHelper(context);

        List<OperatorInfo> rows = db.getMobileNumberInfo("9812");
        assertEquals(1, rows.size());
        OperatorInfo r = rows.get(0);
        assertEquals("Idea Haryana 8 30.7333 76.7794", r.operatorName + " " + r.name + " " + r.iconVal + " " + r.lat + " " + r.lang);
        assertTrue(db.getMobileNumberInfo("9999").isEmpty());

        assertEquals("Hyderabad;Secunderabad;", names(db.getCitiesByStdCode("40")));
        assertEquals("United States;Canada;", names(db.getCountriesByIsdCode("1")));
        // The numeric code is carried in iconVal, here 141 for the city and 44 for the country
        // below.
        assertEquals(141, db.getStdCodesByCity("jaipur").get(0).iconVal);
        assertEquals(44, db.getIsdCodesByCountry("United Kingdom").get(0).iconVal);
        assertTrue(db.getIsdCodesByCountry("Atlantis").isEmpty());
    }
}

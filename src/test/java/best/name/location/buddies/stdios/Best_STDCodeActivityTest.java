/*
 * Checks the STD screen opened from home. The city field suggests the cities from the database,
 * and a known city shows its code with a leading zero. An unknown city hides the result block and
 * sets an error on the field.
 */
package best.name.location.buddies.stdios;

import static best.name.location.buddies.stdios.Best_Search_CallActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Best_STDCodeActivityTest {

    @Test
    public void cityGivesCodeWithLeadingZeroSuggestsCitiesAndRejectsUnknown() {
        Best_STDCodeActivity a = open(R.id.btn_std, Best_STDCodeActivity.class);
        AutoCompleteTextView city = a.findViewById(R.id.autoCompleteTvCity);
        // Eleven suggestions, in the order the adapter holds them.
        assertEquals(11, city.getAdapter().getCount());
        assertEquals("Secunderabad", city.getAdapter().getItem(6));

        city.setText("mumbai");
        a.findViewById(R.id.submit).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rellayout1).getVisibility());
        // The city is shown as typed, in lowercase.
        assertEquals("mumbai", text(a, R.id.citynameVal));
        // The code is shown with its leading zero, as "022".
        assertEquals("022", text(a, R.id.stdcodeVal));

        city.setText("Atlantis");
        a.findViewById(R.id.submit).performClick();
        // The result block shown for the earlier city is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.rellayout1).getVisibility());
        assertEquals("Invalid City name.", city.getError().toString());
    }
}

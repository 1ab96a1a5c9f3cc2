/*
 * Checks that the settings screen and the PreferenceClass screen share the default shared
 * preferences. Changes made through the switches and the position spinner on one
 * Best_SettingActivity appear in the stored values, in a second instance and on the preference
 * screen. On a fresh install both switches start checked.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // The switches and the position are stored and shown again on reopening, also by
    // PreferenceClass.
    @Test
    public void settingsAreStoredAndShownAgain() {
        Best_SettingActivity first = Robolectric.buildActivity(Best_SettingActivity.class).setup().get();
        assertTrue(first.incomingSwitch.isChecked());
        assertTrue(first.outgoingSwitch.isChecked());
        first.incomingSwitch.performClick();
        first.positionSpinner.setSelection(2);
        // The spinner's selection callback is posted to the main looper, so the looper must be
        // idled before the stored position is read.
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(first);
        assertFalse(prefs.getBoolean("inChecked", true));
        // The position is stored as the string index "2", which the spinner shows again as BOTTOM.
        assertEquals("2", prefs.getString("pos", null));

        Best_SettingActivity again = Robolectric.buildActivity(Best_SettingActivity.class).setup().get();
        assertFalse(again.incomingSwitch.isChecked());
        assertTrue(again.outgoingSwitch.isChecked());
        assertEquals("BOTTOM", again.positionSpinner.getSelectedItem());
        again.outgoingSwitch.performClick();
        // The switch click is written at once, with no looper idling, unlike the spinner change.
        assertFalse(prefs.getBoolean("outChecked", true));

        PreferenceClass screen = Robolectric.buildActivity(PreferenceClass.class).setup().get();
        assertFalse(((CheckBoxPreference) screen.findPreference("inChecked")).isChecked());
        assertFalse(((CheckBoxPreference) screen.findPreference("outChecked")).isChecked());
        assertEquals("2", ((ListPreference) screen.findPreference("pos")).getValue());
    }
}

/*
 * Saves the settings spinner's selected position under "pos" in the activity's preferences on
 * every selection, and commits it synchronously.
 */
package app.dialcode.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import best.name.location.buddies.stdios.Best_SettingActivity;

public class SpinnerPositionListener implements AdapterView.OnItemSelectedListener {
    public final Best_SettingActivity activity;

    public SpinnerPositionListener(final Best_SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        final SharedPreferences.Editor edit = activity
                .preferences.edit();
        // The position is stored as text, so position 2 becomes "2" and readers must parse it. A
        // spinner also reports its initial selection, so that one is saved too.
        edit.putString("pos", String.valueOf(position));
        edit.commit();

    }

    /**
     * When nothing is selected, the last saved "pos" is kept.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> arg0) {
        // Ignore
    }
}

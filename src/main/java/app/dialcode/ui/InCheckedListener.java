/*
 * Each click copies the incoming switch's current checked state into the "inChecked" preference
 * through the activity's editor, and commits it synchronously.
 */
package app.dialcode.ui;

import android.view.View;

import best.name.location.buddies.stdios.Best_SettingActivity;

public class InCheckedListener implements View.OnClickListener {
    public final Best_SettingActivity activity;

    public InCheckedListener(final Best_SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(final View v) {
        // Both branches store the same value isChecked() returns.
        if (activity.incomingSwitch.isChecked()) {
            activity.editor.putBoolean("inChecked", true);
            activity.editor.commit();
        } else {
            activity.editor.putBoolean("inChecked", false);
            activity.editor.commit();
        }
    }
}

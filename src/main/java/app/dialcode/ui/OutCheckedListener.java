/*
 * Each click copies the outgoing switch's checked state into the "outChecked" preference through
 * the activity's editor, and commits it synchronously.
 */
package app.dialcode.ui;

import android.view.View;

import best.name.location.buddies.stdios.Best_SettingActivity;

public class OutCheckedListener implements View.OnClickListener {
    public final Best_SettingActivity activity;

    public OutCheckedListener(final Best_SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(final View v) {
        // Both branches store exactly what isChecked() returns.
        if (activity.outgoingSwitch.isChecked()) {
            activity.editor.putBoolean("outChecked", true);
            activity.editor.commit();
        } else {
            activity.editor.putBoolean("outChecked", false);
            activity.editor.commit();
        }
    }
}

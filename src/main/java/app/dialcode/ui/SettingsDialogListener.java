/*
 * Answers a dialog button on the main screen by requesting fine location permission. Every button
 * does this, since which is not checked.
 */
package app.dialcode.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import best.name.location.buddies.stdios.MainActivity;

public class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SettingsDialogListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The result returns to the activity tagged REQUEST_LOCATION.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MainActivity.REQUEST_LOCATION);
    }
}

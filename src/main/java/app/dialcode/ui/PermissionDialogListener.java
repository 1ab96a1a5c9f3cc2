/*
 * Handles the buttons of the camera permission dialog on the main screen, asking the system for
 * camera access again when the positive button is pressed.
 */
package app.dialcode.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import best.name.location.buddies.stdios.MainActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionDialogListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * OK asks for the camera again; Cancel only closes the dialog.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The result comes back to the activity's permission callback tagged with
            // REQUEST_CAMERA.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MainActivity.REQUEST_CAMERA);
        } else {
            dialog.dismiss();
        }
    }
}

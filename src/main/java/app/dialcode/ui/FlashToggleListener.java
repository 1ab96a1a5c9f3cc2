/*
 * Toggles the camera flash from a button on the camera activity, keeping the on or off state in
 * the activity's flashOn field and showing it in the button icon. From Build.VERSION_CODES.M on,
 * it first makes sure the camera permission is granted; older versions skip that check. On either
 * path, an alert is shown instead when the device reports no flash feature.
 */
package app.dialcode.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import best.name.location.buddies.stdios.CameraActivity;
import best.name.location.buddies.stdios.R;

public class FlashToggleListener implements View.OnClickListener
{
    public final CameraActivity activity;

    public FlashToggleListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Runtime permissions exist only from API 23; below that the permission is granted at
        // install time, so the else branch goes straight to the feature check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                // The flash is not toggled on this click; the request result comes back with code
                // 100.
                activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 100);
            } else if (!activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                AlertDialog alert = new AlertDialog.Builder(activity).create();
                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                alert.setTitle("No Camera Flash");
                alert.setMessage("The device's camera doesn't support flash.");
                // The OK handler only logs; the alert closes by itself when the button is pressed.
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FlashUnsupportedOkListener(this));
                alert.show();
            } else if (activity.flashOn) {
                // The flash is switched first and the flag and icon follow, so a throw from
                // setFlashlight leaves flashOn and the icon unchanged.
                activity.setFlashlight(false);
                activity.flashOn = false;
                activity.flashButton.setImageResource(R.drawable.ic_flash_off);
            } else {
                activity.setFlashlight(true);
                activity.flashOn = true;
                activity.flashButton.setImageResource(R.drawable.ic_flash);
            }
        } else if (!activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            alert.setTitle("No Camera Flash");
            alert.setMessage("The device's camera doesn't support flash.");
            // This is the same alert as in the API 23 branch, with a separate but matching OK
            // handler.
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new FlashUnsupportedOkListenerLegacy(this));
            alert.show();
        } else if (activity.flashOn) {
            activity.setFlashlight(false);
            activity.flashOn = false;
            activity.flashButton.setImageResource(R.drawable.ic_flash_off);
        } else {
            activity.setFlashlight(true);
            activity.flashOn = true;
            activity.flashButton.setImageResource(R.drawable.ic_flash);
        }
    }
}

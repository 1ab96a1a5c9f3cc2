/*
 * Places a phone call to the activity's number once the permission library reports the call
 * permission as granted; a denial does nothing.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import best.name.location.buddies.stdios.Best_UserDetailsActivity;

import java.util.ArrayList;

public class CallPermissionListener implements com.gun0912.tedpermission.PermissionListener
{
    public final Best_UserDetailsActivity activity;

    public CallPermissionListener(Best_UserDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted()
    {
        // ACTION_CALL dials at once instead of opening the dialer, which is why it needs
        // CALL_PHONE.
        Intent callIntent = new Intent("android.intent.action.CALL");
        // The number is appended as it is, so phone "12345" gives tel:12345 and a null phone gives
        // tel:null.
        callIntent.setData(Uri.parse(new StringBuilder("tel:").append(activity.phone).toString()));
        // Only a granted permission starts the call. Otherwise the intent is dropped without
        // notice.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(callIntent);
        }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> arGrantedPermissions)
    {

    }
}

/*
 * Handles the result of the permission request started from the number search screen. When
 * granted, it sets the global AppMode.mode to 12, opens the user-details screen with extras taken
 * from the search screen's phone input, and shows an interstitial if the network is available.
 * When denied, it lists the denied permissions in a toast.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.widget.Toast;

import app.ui.util.AppMode;
import best.name.location.buddies.stdios.Best_SearchNumberActivity;
import best.name.location.buddies.stdios.Best_UserDetailsActivity;

import java.util.ArrayList;

public class PermissionCallback implements com.gun0912.tedpermission.PermissionListener {
    public final Best_SearchNumberActivity activity;

    public PermissionCallback(final Best_SearchNumberActivity searchNumberActivity) {
        this.activity = searchNumberActivity;
    }

    @Override
    public void onPermissionGranted() {
        AppMode.mode = 12;
        final Intent intent = new Intent(activity,
                Best_UserDetailsActivity.class);
        // "phone" holds the full number, "concode" the selected country code, and "onlyNumber" the
        // national number turned into a String by concatenating with "".
        intent.putExtra("phone", activity.phoneInput.getNumber());
        intent.putExtra("concode", activity.selectedCountryCode);
        intent.putExtra("onlyNumber", "" + activity.phoneInput.getPhoneNumber().getNationalNumber());
        intent.putExtra("locationn",
                activity.describeNumber(activity.phoneInput.getNumber()));
        // The details screen is started before the ad, so the ad shows over it.
        activity.startActivity(intent);

        if (activity.isNetworkAvailable()) {
            Best_SearchNumberActivity.showInterstitialAd(activity);
        }
    }

    @Override
    public void onPermissionDenied(final ArrayList<String> permissions) {
        // ArrayList.toString() renders the names in brackets, for example "[a, b]".
        final String message = "Permission Denied\n" + permissions.toString();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

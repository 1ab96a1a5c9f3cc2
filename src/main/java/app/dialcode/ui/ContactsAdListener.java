/*
 * Ad callbacks bound to the home activity: loads and load failures are ignored, and only closing
 * the ad moves the user on.
 */
package app.dialcode.ui;

import android.content.Intent;

import best.name.location.buddies.stdios.Best_All_ContactsActivity;
import best.name.location.buddies.stdios.Best_HomeActivity;

public class ContactsAdListener extends com.google.android.gms.ads.AdListener {
    public final Best_HomeActivity activity;
    public ContactsAdListener(Best_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
    @Override
    public void onAdClosed() {
        // Starts the all-contacts screen first, then calls onNavigated on the same home activity.
        activity.startActivity(new Intent(activity.getApplicationContext(), Best_All_ContactsActivity.class));

        activity.onNavigated();
    }
}

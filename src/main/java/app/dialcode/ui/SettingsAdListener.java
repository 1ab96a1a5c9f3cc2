/*
 * Ties an ad's close event on the home screen to moving into settings, so the screen change waits
 * until the ad is gone.
 */
package app.dialcode.ui;

import android.content.Intent;

import best.name.location.buddies.stdios.Best_HomeActivity;
import best.name.location.buddies.stdios.Best_SettingActivity;

/**
 * Opens the settings screen, then calls onNavigated; the other two callbacks do nothing.
 */
public class SettingsAdListener extends com.google.android.gms.ads.AdListener {
    public final Best_HomeActivity activity;

    public SettingsAdListener(Best_HomeActivity activity) {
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
        activity.startActivity(new Intent(activity, Best_SettingActivity.class));

        // Called after startActivity, so the home screen hears of the move once the settings
        // screen has been requested.
        activity.onNavigated();
    }
}

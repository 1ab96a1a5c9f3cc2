/*
 * Opens settings. When Best_SplashActivity.version is below 3.2, it shows the settings
 * interstitial if one is loaded, and otherwise starts Best_SettingActivity. For 3.2 and above it
 * starts PreferenceClass. Any exception is swallowed.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.view.View;

import best.name.location.buddies.stdios.Best_HomeActivity;
import best.name.location.buddies.stdios.Best_SettingActivity;
import best.name.location.buddies.stdios.Best_SplashActivity;
import best.name.location.buddies.stdios.PreferenceClass;

/**
 * Launch the settings.
 */
public class SettingClickListener implements View.OnClickListener {
    public final Best_HomeActivity home;

    public SettingClickListener(final Best_HomeActivity homeActivity) {
        home = homeActivity;
    }

    @Override
    public void onClick(final View arg0) {
        try {
            // For example, version 3.1 takes the first branch, while 3.2 and above skip the ad and
            // go to PreferenceClass.
            if (Best_SplashActivity.version < 3.2) {
                if (home.settingInterstitial.isLoaded()) {
                    // When the ad is shown, this click opens no settings screen itself.
                    home.settingInterstitial.show();
                } else {
                    home.startActivity(new Intent(home, Best_SettingActivity.class));
                }
            } else {
                home.startActivity(new Intent(home.getApplicationContext(), PreferenceClass.class));
            }
        } catch (final Exception e) {
            // Ignore
        }
    }
}

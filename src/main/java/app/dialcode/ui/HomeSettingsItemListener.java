package app.dialcode.ui;

import android.content.Intent;

import best.name.location.buddies.stdios.Best_HomeActivity;
import best.name.location.buddies.stdios.Best_SettingActivity;

/**
 * Opens the settings screen, then calls onNavigated; d and a(int) do nothing.
 */
public class HomeSettingsItemListener extends e.d.b.a.a.a_2 {
    public final Best_HomeActivity activity;

    public HomeSettingsItemListener(Best_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
    }

    @Override
    public void a(int selectedIndex) {
    }

    @Override
    public void a() {
        activity.startActivity(new Intent(activity, Best_SettingActivity.class));

        activity.onNavigated();
    }
}

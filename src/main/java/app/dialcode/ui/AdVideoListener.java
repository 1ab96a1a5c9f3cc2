package app.dialcode.ui;

import com.startapp.android.publish.adsCommon.VideoListener;

import best.name.location.buddies.stdios.PreferenceClass;

public class AdVideoListener implements VideoListener {
    public final PreferenceClass activity;

    public AdVideoListener(final PreferenceClass preferenceClass) {
        this.activity = preferenceClass;
    }

    /**
     * The app gives no reward for a watched video.
     */
    @Override
    public void onVideoCompleted() {
    }
}

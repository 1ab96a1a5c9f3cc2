package app.dialcode.ui;

import best.name.location.buddies.stdios.MainActivity;

public class CompassAdListener extends com.google.android.gms.ads.AdListener {
    public final MainActivity activity;

    public CompassAdListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The ad was shown on Back, so closing it finishes the compass screen.
     */
    @Override
    public void onAdClosed() {
        activity.finish();
    }
}

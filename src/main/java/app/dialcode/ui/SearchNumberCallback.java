package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_SearchNumberActivity;

public class SearchNumberCallback extends com.google.android.gms.ads.AdListener {
    public final Best_SearchNumberActivity activity;

    public SearchNumberCallback(final Best_SearchNumberActivity searchNumberActivity) {
        super();
        this.activity = searchNumberActivity;
    }

    /**
     * onAdClosed() reloads the interstitial through the activity's static helper; the others do
     * nothing.
     */
    @Override
    public void onAdClosed() {
        Best_SearchNumberActivity.loadInterstitialAd(activity);
    }

    @Override
    public void onAdFailedToLoad(final int result) {
        // Ignore
    }

    @Override
    public void onAdLoaded() {
        // Ignore
    }
}

package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_SplashActivity;

public class InterstitialAdListener extends com.google.android.gms.ads.AdListener
{
    public final Best_SplashActivity activity;
    
    public InterstitialAdListener(Best_SplashActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed()
    {
        activity.openHome();
    }
    
    /**
     * Does nothing and leaves isAdPending set, so a timer task can still move the splash on.
     */
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        
    }
    
    @Override
    public void onAdLoaded()
    {
        // Show the ad only if the splash screen is still waiting for it
        if (activity.interstitialAd.isLoaded()) {
            if (activity.isAdPending) {
                // Cleared before the call below so the timer tasks, which check this flag, do not
                // also navigate.
                activity.isAdPending = false;
                activity.interstitialAd.show();
            }
        }
    }
}

package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_SplashActivity;

public class InterstitialAdListener extends e.d.b.a.a.a_2
{
    public final Best_SplashActivity activity;
    
    public InterstitialAdListener(Best_SplashActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void a()
    {
        activity.goToNextScreen();
    }
    
    /**
     * Does nothing and leaves waitingForAd set, so a timer task can still move the splash on.
     */
    @Override
    public void a(int errorCode)
    {
        
    }
    
    @Override
    public void d()
    {
        // Show the ad only if the splash screen is still waiting for it
        if (Best_SplashActivity.getInterstitialAd(activity).a()) {
            if (activity.waitingForAd) {
                // Cleared before the call below so the timer tasks, which check this flag, do not
                // also navigate.
                activity.waitingForAd = false;
                Best_SplashActivity.getInterstitialAd(activity).a.c();
            }
        }
    }
}

package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_SplashActivity;

import java.util.TimerTask;

public class SplashStartTask extends TimerTask
{
    public final Best_SplashActivity activity;
    
    public SplashStartTask(Best_SplashActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        // Runs on the Timer's thread. Once InterstitialAdListener.onAdLoaded() clears isAdPending, this
        // task never navigates.
        if (activity.isAdPending) {
            activity.openHome();
        }
    }
}

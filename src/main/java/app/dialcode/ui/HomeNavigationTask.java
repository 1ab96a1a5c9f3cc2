/*
 * Timer task that opens the home screen only while the splash still has isAdPending set, reaching
 * the activity through the copy task's outer field.
 */
package app.dialcode.ui;

import best.name.location.buddies.stdios.Best_SplashActivity;

import java.util.TimerTask;

public class HomeNavigationTask extends TimerTask
{
    public final Best_SplashActivity.DatabaseCopyTask owner;

    public HomeNavigationTask(Best_SplashActivity.DatabaseCopyTask p)
    {
        super();
        owner = p;
    }

    @Override
    public void run()
    {
        if (owner.outer.isAdPending) {
            owner.outer.openHome();
        }
    }
}

/*
 * Finishes the camera activity when its ad is closed, so dismissing the ad also leaves the screen;
 * a failed load leaves the screen open.
 */
package app.dialcode.ui;

import best.name.location.buddies.stdios.CameraActivity;

public class CameraAdListener extends com.google.android.gms.ads.AdListener
{
    public final CameraActivity activity;

    public CameraAdListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {

    }
}

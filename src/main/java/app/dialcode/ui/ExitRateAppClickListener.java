/*
 * When the view is clicked, opens this app's own store page, trying the market: scheme first and
 * the web page second.
 */
package app.dialcode.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import best.name.location.buddies.stdios.Best_ExitActivity;

public class ExitRateAppClickListener implements View.OnClickListener
{
    public final Best_ExitActivity activity;
    
    public ExitRateAppClickListener(Best_ExitActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        Uri gpUri = Uri.parse(new StringBuilder("market://details?id=").append(activity.getApplicationContext().getPackageName()).toString());
        Intent gpIntent = new Intent(Intent.ACTION_VIEW, gpUri);
        try {
            activity.startActivity(gpIntent);
        } catch (ActivityNotFoundException e) {
            // No app handles market: links, so the same id is sent to the web address; if nothing
            // handles that either, this second startActivity throws out of onClick.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(activity.getApplicationContext().getPackageName()).toString())));
        }
    }
}

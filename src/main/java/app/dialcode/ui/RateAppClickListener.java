/*
 * Opens this app's store page. It tries a market: URI first and falls back to the web store URL
 * when no installed app handles that scheme.
 */
package app.dialcode.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import best.name.location.buddies.stdios.Best_HomeActivity;

/**
 * Open the app's page in the Google Play Store.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final Best_HomeActivity home;

    public RateAppClickListener(final Best_HomeActivity homeActivity) {
        home = homeActivity;
    }

    @Override
    public void onClick(final View arg0) {
        // The package name comes from the running app, so the link always points at this app's own
        // listing.
        final String url = "market://details?id=" + home.getApplicationContext().getPackageName();
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            home.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            // Same id over http, used only after the market: attempt throws
            // ActivityNotFoundException.
            home.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + home.getApplicationContext().getPackageName())));
        }
    }
}

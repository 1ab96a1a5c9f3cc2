/*
 * Starts directions between the two route fields. If either trimmed field is shorter than two
 * characters, it shows a toast. A source of "Current Location" opens Google navigation to the
 * destination; any other source opens a Maps URL with both addresses.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import best.name.location.buddies.stdios.Best_Route_Finder;

public class RouteSearchClickListener implements View.OnClickListener {
    public final Best_Route_Finder activity;

    public RouteSearchClickListener(final Best_Route_Finder routeFinderActivity) {
        this.activity = routeFinderActivity;
    }

    @Override
    public void onClick(final View arg0) {
        final String destinationAddress = Best_Route_Finder.getDestinationInput(activity).getText().toString().trim();
        final String sourceAddress = Best_Route_Finder.getSourceInput(activity).getText().toString().trim();

        // Both fields must have at least two characters after trimming; for example, "A" as
        // destination is rejected.
        if (destinationAddress.length() > 1 && sourceAddress.length() > 1) {
            // Matching ignores case, so "current location" typed by hand also takes the navigation
            // branch.
            if (sourceAddress.equalsIgnoreCase("Current Location")) {
                // A google.navigation URI carries only the destination, so the route starts from
                // where the device is.
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
                        .parse("google.navigation:q=" + Uri.encode(destinationAddress)));
                activity.startActivity(intent);

            } else {
                // Uri.encode escapes spaces and characters such as "&" so they cannot split the
                // saddr and daddr parameters.
                final Intent intent = new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr="
                                + Uri.encode(sourceAddress) + "&daddr="
                                + Uri.encode(destinationAddress)));
                // Limits the intent to the Google Maps app; if that package is missing,
                // startActivity throws ActivityNotFoundException.
                intent.setPackage("com.google.android.apps.maps");
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "Please Enter Source & Destination",
                    Toast.LENGTH_SHORT).show();
        }
    }
}

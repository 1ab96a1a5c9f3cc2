/*
 * Resets the route screen's source field to "Current Location", the text RouteSearchClickListener
 * treats as a request to navigate from the device's position.
 */
package app.dialcode.ui;

import android.view.View;

import best.name.location.buddies.stdios.Best_Route_Finder;

public class ResetRouteClickListener implements View.OnClickListener {
    public final Best_Route_Finder activity;

    public ResetRouteClickListener(final Best_Route_Finder routeFinderActivity) {
        this.activity = routeFinderActivity;
    }

    @Override
    public void onClick(final View v) {
        // The field is cleared and then rewritten, so the final text is always "Current Location".
        Best_Route_Finder.getSourceInput(activity).setText("");
        Best_Route_Finder.getSourceInput(activity).setText("Current Location");
    }
}

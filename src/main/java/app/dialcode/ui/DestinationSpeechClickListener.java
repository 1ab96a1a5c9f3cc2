/*
 * Passes a click on the destination speech button to the route finder screen. It holds only the
 * activity it was built with.
 */
package app.dialcode.ui;

import android.view.View;

import best.name.location.buddies.stdios.Best_Route_Finder;

public class DestinationSpeechClickListener implements View.OnClickListener {
    /**
     * The screen passed to triggerDestinationSpeech on every click.
     */
    public final Best_Route_Finder activity;

    public DestinationSpeechClickListener(final Best_Route_Finder routeFinderActivity) {
        this.activity = routeFinderActivity;
    }

    @Override
    public void onClick(final View arg0) {
        // Delegates to the activity's static triggerDestinationSpeech; SourceSpeechClickListener
        // calls the source counterpart.
        Best_Route_Finder.triggerDestinationSpeech(activity);
    }
}

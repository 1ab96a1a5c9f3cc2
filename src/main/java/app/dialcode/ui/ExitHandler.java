/*
 * Dispatches messages for the exit screen. A what of 0, 1 or 2 shows the activity's primary,
 * secondary or tertiary item list through its static show methods, each only when that list is
 * non-empty. Any other what is ignored.
 */
package app.dialcode.ui;

import android.os.Handler;
import android.os.Message;

import best.name.location.buddies.stdios.Best_ExitActivity;

public class ExitHandler extends Handler {
    public final Best_ExitActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so messages are
     * handled on that thread.
     */
    public ExitHandler(final Best_ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
        case 0:
            if (activity.primaryItems.size() > 0)
                Best_ExitActivity.showPrimaryItems(activity, activity.primaryItems);
            break;
        case 1:
            if (activity.secondaryItems.size() > 0)
                Best_ExitActivity.showSecondaryItems(activity, activity.secondaryItems);
            break;
        case 2:
            if (activity.tertiaryItems.size() > 0)
                Best_ExitActivity.showTertiaryItems(activity, activity.tertiaryItems);
            break;
        default:
            break;
        }
    }
}

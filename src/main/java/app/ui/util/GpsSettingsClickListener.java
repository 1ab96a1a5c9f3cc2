/*
 * Positive-button handler for the GPS dialog: it calls onSettings on the helper's
 * LocationSettingsListener, then marks location as enabled on that same helper.
 */
package app.ui.util;

import android.content.DialogInterface;

public class GpsSettingsClickListener implements DialogInterface.OnClickListener {

    public final LocationHelper owner;

    public GpsSettingsClickListener(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LocationHelper.getListener(owner).onSettings();
        owner.isLocationEnabled = true;
    }
}

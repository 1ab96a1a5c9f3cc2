/*
 * Does the same as the other no-flash OK handler, but is attached by the branch for versions below
 * Build.VERSION_CODES.M.
 */
package app.dialcode.ui;

import android.content.DialogInterface;
import android.util.Log;

public class FlashUnsupportedOkListenerLegacy implements DialogInterface.OnClickListener
{
    public FlashUnsupportedOkListenerLegacy(FlashToggleListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("er", "The device's camera doesn't support flash.");
    }
}

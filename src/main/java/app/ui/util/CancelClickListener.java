/*
 * Negative-button handler for LocationHelper's GPS dialog that only cancels the dialog, whatever
 * button index it gets.
 */
package app.ui.util;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(LocationHelper owner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}

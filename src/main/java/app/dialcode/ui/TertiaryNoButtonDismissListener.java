/*
 * Closes the tertiary list's store dialog when No is pressed; the owner argument is not stored.
 */
package app.dialcode.ui;

import android.content.DialogInterface;

public class TertiaryNoButtonDismissListener implements DialogInterface.OnClickListener
{
    public TertiaryNoButtonDismissListener(TertiaryStoreConfirmItemListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

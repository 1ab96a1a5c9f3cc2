/*
 * Closes the secondary list's store dialog when No is pressed; the owner argument is not stored.
 */
package app.dialcode.ui;

import android.content.DialogInterface;

public class SecondaryNoButtonDismissListener implements DialogInterface.OnClickListener
{
    public SecondaryNoButtonDismissListener(SecondaryStoreConfirmItemListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

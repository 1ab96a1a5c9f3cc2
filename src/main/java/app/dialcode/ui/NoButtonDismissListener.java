/*
 * Dismisses the store confirmation dialog when No is pressed; the owner argument is unused.
 */
package app.dialcode.ui;

import android.content.DialogInterface;

public class NoButtonDismissListener implements DialogInterface.OnClickListener
{
    public NoButtonDismissListener(StoreConfirmItemListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the alert handed to the constructor rather than the dialog passed to onClick; the exit
 * activity argument is accepted but not stored.
 */
package app.dialcode.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import best.name.location.buddies.stdios.Best_ExitActivity;

public class DismissAlertListener implements DialogInterface.OnClickListener
{
    public final AlertDialog dialog;

    public DismissAlertListener(Best_ExitActivity activity, AlertDialog d)
    {
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface di, int which)
    {
        dialog.dismiss();
    }
}

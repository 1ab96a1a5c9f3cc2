package app.dialcode.ui;

import android.content.DialogInterface;

public class NoButtonDismissListenerQ implements DialogInterface.OnClickListener
{
    /**
     * The owner is not kept. The button only closes the dialog.
     */
    public NoButtonDismissListenerQ(StoreConfirmItemListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

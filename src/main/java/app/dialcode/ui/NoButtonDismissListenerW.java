package app.dialcode.ui;

import android.content.DialogInterface;

public class NoButtonDismissListenerW implements DialogInterface.OnClickListener
{
    public NoButtonDismissListenerW(StoreConfirmItemListenerW owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package app.dialcode.ui;

import android.content.DialogInterface;

public class NoButtonDismissListenerT implements DialogInterface.OnClickListener
{
    public NoButtonDismissListenerT(StoreConfirmItemListenerT owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

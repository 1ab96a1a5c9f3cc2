/*
 * Opens the store page for the item at the stored index, using its detail as the package id.
 */
package app.dialcode.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class StoreOpenYesListener implements DialogInterface.OnClickListener
{
    public final StoreConfirmItemListener owner;
    public final int index;
    
    public StoreOpenYesListener(StoreConfirmItemListener p, int pos)
    {
        owner = p;
        index = pos;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try {
            Intent callIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((RecordHolder) owner.items.get(index)).detail));
            owner.activity.context.startActivity(callIntent1);
        } catch (android.content.ActivityNotFoundException anfe) {
            // Without a market handler, the web page is opened instead and the dialog is
            // dismissed.
            owner.activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(((RecordHolder) owner.items.get(index)).detail).toString())));
            dialog.dismiss();
        }
    }
}

/*
 * On Yes, opens the store page for the chosen tertiary-list row. It tries a market: link first,
 * and the web store page if no app handles that link.
 */
package app.dialcode.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class TertiaryStoreOpenYesListener implements DialogInterface.OnClickListener
{
    public final TertiaryStoreConfirmItemListener owner;
    /**
     * Row position captured when the dialog opened; owner.items must still have that index when
     * Yes is clicked.
     */
    public final int index;
    
    public TertiaryStoreOpenYesListener(TertiaryStoreConfirmItemListener p, int pos)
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
            // Runs only when no app handles market: links. This start is not caught, and only this
            // path dismisses the dialog.
            owner.activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(((RecordHolder) owner.items.get(index)).detail).toString())));
            dialog.dismiss();
        }
    }
}

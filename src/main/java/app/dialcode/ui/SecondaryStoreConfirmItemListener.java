/*
 * Asks for confirmation before a tapped row of the exit screen's secondary list opens in the
 * store, and hands the row position to the Yes listener.
 */
package app.dialcode.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import best.name.location.buddies.stdios.Best_ExitActivity;
import best.name.location.buddies.stdios.R;

import java.util.ArrayList;

public class SecondaryStoreConfirmItemListener implements AdapterView.OnItemClickListener
{
    public final Best_ExitActivity activity;
    /**
     * The same RecordHolder list the ListView's labels were built from, so a row position indexes
     * it directly.
     */
    public final ArrayList items;
    
    public SecondaryStoreConfirmItemListener(Best_ExitActivity activity, ArrayList item_list)
    {
        this.activity = activity;
        items = item_list;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Title and message both use the row's label, e.g. label Notes gives "Do you want to open
        // Notes in Google Play Store?".
        new AlertDialog.Builder(activity, R.style.CustomDialogTheme).setTitle(((RecordHolder) items.get(position)).label)
            .setMessage(new StringBuilder("Do you want to open ").append(((RecordHolder) items.get(position)).label).append(" in Google Play Store?").toString()).setPositiveButton("Yes", new SecondaryStoreOpenYesListener(this, position))
            .setNegativeButton("No", new SecondaryNoButtonDismissListener(this)).show();
    }
}

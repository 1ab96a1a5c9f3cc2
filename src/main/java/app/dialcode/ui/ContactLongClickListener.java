/*
 * Records the long-pressed row in the shared static selectedPosition. It returns false so the long
 * press is not consumed and the list's default handling, such as a context menu, can still run.
 */
package app.dialcode.ui;

import android.view.View;
import android.widget.AdapterView;

import best.name.location.buddies.stdios.Best_All_ContactsActivity;

public class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * The activity argument is not stored.
     */
    public ContactLongClickListener(final Best_All_ContactsActivity allContactsActivity) {
        // Ignore
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> arg0, final View arg1, final int arg2,
            final long arg3) {
        Best_All_ContactsActivity.selectedPosition = arg2;
        return false;
    }
}

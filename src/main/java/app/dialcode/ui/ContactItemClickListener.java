/*
 * Handles a tap on a contact row. It stores the tapped position and bumps the ad counter in the
 * activity's static fields, then either shows the loaded interstitial or, if none is loaded, opens
 * the call screen directly.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import best.name.location.buddies.stdios.Best_All_ContactsActivity;
import best.name.location.buddies.stdios.Best_Contact_CallActivity;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {
    public final Best_All_ContactsActivity activity;

    public ContactItemClickListener(final Best_All_ContactsActivity allContactsActivity) {
        activity = allContactsActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2,
            final long arg3) {
        // Any exception, including one from the interstitial calls, is swallowed, so a failed tap
        // does nothing visible.
        try {
            // The position is stored before either branch, so it is set whether show() runs or the
            // call screen opens.
            Best_All_ContactsActivity.selectedPosition = arg2;
            Best_All_ContactsActivity.adCounter++;

            // When show() runs, this method starts no screen itself.
            if(activity.interstitial.isLoaded()){
                activity.interstitial.show();
            }else{
                activity.startActivity(new Intent(activity.getApplicationContext(), Best_Contact_CallActivity.class));
            }

        } catch (final Exception e) {
            // Ignore
        }
    }
}

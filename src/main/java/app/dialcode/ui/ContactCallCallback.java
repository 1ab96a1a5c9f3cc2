package app.dialcode.ui;

import android.content.Intent;

import best.name.location.buddies.stdios.Best_All_ContactsActivity;
import best.name.location.buddies.stdios.Best_Contact_CallActivity;

public class ContactCallCallback extends com.google.android.gms.ads.AdListener {
    public final Best_All_ContactsActivity activity;

    public ContactCallCallback(final Best_All_ContactsActivity allContactsActivity) {
        super();
        this.activity = allContactsActivity;
    }

    /**
     * Opens the call screen, the same target the item click uses when isLoaded() returns false; onAdFailedToLoad
     * does nothing.
     */
    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(
                activity.getApplicationContext(),
                Best_Contact_CallActivity.class));
    }

    @Override
    public void onAdFailedToLoad(final int result) {
        // Ignore
    }
}

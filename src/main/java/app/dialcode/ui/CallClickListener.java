/*
 * Places a phone call to the number typed on the call screen: each click reads the activity's
 * numberText, trims it, prefixes "tel:" and starts an ACTION_CALL intent, and shows a short toast
 * if any step throws.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import best.name.location.buddies.stdios.Best_Contact_CallActivity;

public class CallClickListener implements View.OnClickListener {
    public final Best_Contact_CallActivity activity;

    public CallClickListener(final Best_Contact_CallActivity contactCallActivity) {
        this.activity = contactCallActivity;
    }

    @Override
    public void onClick(final View v) {
        try {
            final Intent callIntent = new Intent(Intent.ACTION_CALL);
            // Only surrounding whitespace is removed, so inner spaces or dashes are passed in the
            // tel: URI as typed.
            callIntent.setData(Uri.parse("tel:" + activity.numberText.getText().toString().trim()));
            activity.startActivity(callIntent);
        } catch (final Exception exx) {
            Toast.makeText(activity, "Sorry, Exception Occured", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * When its view is clicked, opens a messaging app addressed to the number shown on the contact
 * call screen. If starting it throws, a short toast appears instead.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import best.name.location.buddies.stdios.Best_Contact_CallActivity;

public class MessageClickListener implements View.OnClickListener {
    public final Best_Contact_CallActivity activity;

    public MessageClickListener(final Best_Contact_CallActivity contactCallActivity) {
        this.activity = contactCallActivity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // Opens the messaging app with the shown number, as the contacts list's Message item.
            final Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            // The blank sms_body leaves the text empty, and trim drops spaces around the shown
            // number, e.g. " 98765 " becomes "98765".
            smsIntent.putExtra("sms_body", "");
            smsIntent.putExtra("address", activity.numberText.getText().toString().trim());
            smsIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(smsIntent);
        } catch (final Exception exx) {
            // Any failure, including no app to handle the intent, ends here instead of leaving the
            // click unhandled.
            Toast.makeText(activity, "Sorry, Exception Occured", Toast.LENGTH_SHORT).show();
        }
    }
}

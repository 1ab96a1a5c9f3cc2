/*
 * Checks a typed phone number and starts a lookup. Each tap hides both result layouts, clears the
 * input's error and takes the trimmed text. It then applies a minimum length that depends on the
 * country spinner's selected id, derives a prefix, pads short inputs to ten characters, and runs
 * the activity's LookupTask.
 */
package app.dialcode.ui;

import android.view.View;
import android.widget.Toast;

import best.name.location.buddies.stdios.Best_Search_CallActivity;

public class NumberSearchClickListener implements View.OnClickListener {
    public final Best_Search_CallActivity activity;

    public NumberSearchClickListener(final Best_Search_CallActivity searchCallActivity) {
        this.activity = searchCallActivity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // Both layouts are hidden before any check, so an earlier result disappears even when
            // this input is rejected.
            activity.mainLayout.setVisibility(View.GONE);
            activity.mapLayout.setVisibility(View.GONE);

            activity.phoneInput.setError(null);

            activity.phoneNumber = activity.phoneInput.getText().toString().trim();
            if (activity.phoneNumber != null && activity.phoneNumber.length() > 0) {
                // A selected id of 1 or more needs at least 3 characters, and id 0 (or no
                // selection) needs at least 4; for example, "12" with id 2 gets the 3-number
                // message.
                if (activity.countrySpinner.getSelectedItemId() >= 1
                        && activity.phoneNumber.length() > 0
                        && activity.phoneNumber.length() < 3) {
                    activity.showError("Please enter atlest 3 numbers.");
                } else if (activity.countrySpinner.getSelectedItemId() < 1
                        && activity.phoneNumber.length() > 0
                        && activity.phoneNumber.length() < 4) {
                    activity.showError("Please enter atlest 4 numbers.");
                } else {
                    if (activity.countrySpinner.getSelectedItemId() >= 1
                            && activity.phoneNumber.length() >= 3) {
                        // For example, "0421" with id 1 gives prefix "042".
                        activity.prefix = activity.phoneNumber.substring(0, 3);
                        // The parse result is discarded; a first character that is not a digit
                        // throws NumberFormatException, the outer catch swallows it, and no lookup
                        // starts.
                        Integer.parseInt(activity.phoneNumber.substring(0, 1));
                    } else if (activity.countrySpinner.getSelectedItemId() < 1
                            && activity.phoneNumber.length() >= 4) {
                        activity.prefix = activity.phoneNumber.substring(0, 4);
                        Integer.parseInt(activity.phoneNumber.substring(0, 1));
                    }
                    // Both paddings reach ten characters: "123" becomes "123XXXXXXX" and "0421"
                    // becomes "0421XXXXXX". After the first padding the length is 10, so the
                    // second check cannot also fire.
                    if (activity.phoneNumber.length() == 3) {
                        activity.phoneNumber = activity.phoneNumber + "XXXXXXX";
                    }
                    if (activity.phoneNumber.length() == 4) {
                        activity.phoneNumber = activity.phoneNumber + "XXXXXX";
                    }
                    // LookupTask is an inner class, so it is created on this activity and reads
                    // the prefix and phoneNumber set above.
                    try {
                        activity.new LookupTask()
                                .execute();
                    } catch (final Exception e) {
                        Toast.makeText(activity.getApplicationContext(), "exeption at g", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                activity.showError("Please enter any number.");
            }
        } catch (final Exception e) {
            // Ignore
        }
    }
}

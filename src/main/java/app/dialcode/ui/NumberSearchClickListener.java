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
            // Result panels are hidden and the error cleared first, so a failed check shows
            // nothing from the previous search.
            activity.resultLayout.setVisibility(View.GONE);
            activity.infoLayout.setVisibility(View.GONE);

            activity.numberInput.setError(null);

            activity.enteredNumber = activity.numberInput.getText().toString().trim();
            // The input is trimmed first, so spaces alone count as empty.
            if (activity.enteredNumber != null && activity.enteredNumber.length() > 0) {
                // Spinner ids of 1 and above need at least three digits; id 0 needs four.
                if (activity.regionSpinner.getSelectedItemId() >= 1
                        && activity.enteredNumber.length() > 0
                        && activity.enteredNumber.length() < 3) {
                    activity.showError("Please enter atlest 3 numbers.");
                } else if (activity.regionSpinner.getSelectedItemId() < 1
                        && activity.enteredNumber.length() > 0
                        && activity.enteredNumber.length() < 4) {
                    activity.showError("Please enter atlest 4 numbers.");
                } else {
                    if (activity.regionSpinner.getSelectedItemId() >= 1
                            && activity.enteredNumber.length() >= 3) {
                        // The first three characters, or four for id 0, become the prefix.
                        activity.numberPrefix = activity.enteredNumber.substring(0, 3);
                        // A non-digit first character throws NumberFormatException, which the
                        // outer catch swallows, so no search starts.
                        Integer.parseInt(activity.enteredNumber.substring(0, 1));
                    } else if (activity.regionSpinner.getSelectedItemId() < 1
                            && activity.enteredNumber.length() >= 4) {
                        activity.numberPrefix = activity.enteredNumber.substring(0, 4);
                        Integer.parseInt(activity.enteredNumber.substring(0, 1));
                    }
                    // Short input is padded to ten characters, e.g. "021" becomes "021XXXXXXX" and
                    // "0212" becomes "0212XXXXXX".
                    if (activity.enteredNumber.length() == 3) {
                        activity.enteredNumber = activity.enteredNumber + "XXXXXXX";
                    }
                    if (activity.enteredNumber.length() == 4) {
                        activity.enteredNumber = activity.enteredNumber + "XXXXXX";
                    }
                    // A failure starting the task shows a toast here instead of reaching the outer
                    // catch.
                    try {
                        activity.new SearchTask(null)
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

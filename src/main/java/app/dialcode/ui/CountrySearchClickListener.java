/*
 * Runs a country search. It hides the previous result, steps the fragment's searchCount, closes
 * and replaces the fragment's database helper, and queries ISD codes for the trimmed country text.
 * It then shows the match or marks the field with an error.
 */
package app.dialcode.ui;

import android.view.View;

public class CountrySearchClickListener implements View.OnClickListener {
    public final CountryCodeFragment fragment;

    public CountrySearchClickListener(final CountryCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // One try covers the whole search, so any failure leaves the result layout hidden with no
        // message.
        try {
            fragment.resultLayout.setVisibility(View.GONE);
            // Counts 0, 1, 2, 3 and back to 0: when the increment reaches 4 it is reset at once.
            fragment.searchCount++;
            if (fragment.searchCount == 4) {
                fragment.searchCount = 0;
            }

            final String valCountry = fragment.countryField.getText().toString().trim();
            // The old helper is closed before it is replaced, so only the newest one's database is
            // left for onDestroyView to close.
            fragment.dbHelper.close();
            fragment.dbHelper = new NumberDatabaseHelper(fragment.context);
            fragment.results = fragment.dbHelper.getIsdCodesByCountry(valCountry);
            if (fragment.results.size() > 0) {
                // Each matching row overwrites the same two views, so only the last row's code
                // stays visible. The name shown is the typed text, not a stored value.
                for (final OperatorInfo opf : fragment.results) {
                    fragment.countryNameView.setText(valCountry);// country
                    // The code is shown as stored, with no leading "0" added.
                    fragment.isdCodeView.setText(String.valueOf(opf.iconVal));// isdCode
                    fragment.resultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.showError(true, "Invalid Country name.");
            }
        } catch (final Exception e) {
            // Ignore
        }
    }
}

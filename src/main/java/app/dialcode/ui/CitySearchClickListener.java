package app.dialcode.ui;

import android.view.View;

public class CitySearchClickListener implements View.OnClickListener {
    public final CityCodeFragment fragment;

    public CitySearchClickListener(final CityCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.resultLayout.setVisibility(View.GONE);
        final String valCity = fragment.cityField.getText().toString().trim();
        // A new helper is built on every tap and replaces the fragment's.
        // Its database is closed first, so the one onDestroyView closes is the only one left open.
        fragment.dbHelper.close();
        fragment.dbHelper = new NumberDatabaseHelper(fragment.context);
        fragment.results = fragment.dbHelper.getStdCodesByCity(valCity);
        if (fragment.results.size() > 0) {
            // Every match writes to the same views, so only the last row's code stays shown.
            for (final OperatorInfo opf : fragment.results) {
                fragment.cityNameView.setText(valCity);
                // A leading zero is added, e.g. code 22 shows as "022".
                fragment.stdCodeView.setText("0" + String.valueOf(opf.iconVal));
                fragment.resultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.showError(true, "Invalid City name.");
        }
    }
}

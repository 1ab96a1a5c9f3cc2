/*
 * Builds the country dialling-code screen. onCreateView inflates the layout and finds the views,
 * loads the country column of each isdcodes row into countryNames for the autocomplete field, and
 * gives the search button a CountrySearchClickListener. That listener reads and replaces this
 * fragment's public fields (dbHelper, results, searchCount and the result views) on every tap.
 * onDestroyView closes the current helper, and showError puts a red message on the country field.
 */
package app.dialcode.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import best.name.location.buddies.stdios.R;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeFragment extends android.support.v4.app.Fragment {
    public Button searchButton;
    public RelativeLayout resultLayout;
    public TextView countryNameView;
    public TextView isdCodeView;
    public AutoCompleteTextView countryField;
    public String[] countryNames;
    public NumberDatabaseHelper dbHelper;
    public Context context;
    /**
     * Starts as an empty list so results is never null before the first search; each search
     * replaces it with the helper's returned list.
     */
    public List<OperatorInfo> results = new ArrayList<OperatorInfo>();
    /**
     * The search listener adds one per tap and wraps 4 back to 0, so starting at 3 makes the first
     * tap yield 0, then 1, 2, 3, 0 and so on.
     */
    public int searchCount = 3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The application context feeds the adapter and each NumberDatabaseHelper the search
        // listener creates later.
        context = this.getActivity().getApplicationContext();
        // Inflate the view for this fragment
        final View v = inflater.inflate(R.layout.best_countrycode_fragment, container, false);

        try {
            searchButton = (Button) v.findViewById(R.id.search);

            resultLayout = (RelativeLayout) v.findViewById(R.id.rellayout1);
            countryNameView = (TextView) v.findViewById(R.id.countrynameVal);
            isdCodeView = (TextView) v.findViewById(R.id.isdcodeval);

            countryField = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTvCountry);
        } catch (final Exception e) {
        }

        // As in the city fragment, a database error shows a toast and leaves no suggestions.
        try {
            // This helper's database stays open after the query; the search listener closes it and
            // swaps in a new helper on each tap.
            dbHelper = new NumberDatabaseHelper(context);
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            final Cursor cursor = db.rawQuery("SELECT country FROM isdcodes", null);
            final String[] names;
            // A table with no rows yields a zero-length array, not null, so the adapter is always
            // given a valid list.
            if (cursor.getCount() <= 0) {
                names = new String[0];
            } else {
                // Filled in cursor order; for example, five rows put the first country at names[0]
                // and the last at names[4].
                names = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    names[i] = cursor.getString(cursor.getColumnIndex("country"));
                    i++;
                }
            }
            // The cursor is closed before the array is published; the database itself remains open
            // until replaced or until onDestroyView.
            cursor.close();
            countryNames = names;
        } catch (final Exception e) {
            countryNames = new String[0];
            Toast.makeText(this.getActivity(), "exception at db.", Toast.LENGTH_SHORT).show();
        }

        // Suggestions use the single_item layout. The search button is then given a
        // CountrySearchClickListener that holds this fragment and reads its fields at tap time.
        countryField.setAdapter(new ArrayAdapter<String>(context, R.layout.single_item, countryNames));

        // set Our Button's onclicklistener
        searchButton.setOnClickListener(new CountrySearchClickListener(this));
        return v;
    }

    /**
     * Closes the database that the helper from onCreateView opened, for the suggestions and for
     * each search.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbHelper.close();
    }

    /**
     * Shows the red message on the country field only when error is true. A null message fails at
     * length(), and the catch swallows it.
     */
    public void showError(final boolean error, final String message) {
        try {
            final ForegroundColorSpan fgcs = new ForegroundColorSpan(Color.RED);
            final SpannableStringBuilder ssbuilder = new SpannableStringBuilder(message);
            ssbuilder.setSpan(fgcs, 0, message.length(), 0);
            if (error)
                countryField.setError(ssbuilder);
        } catch (final Exception e) {
            // Ignore
        }
    }
}

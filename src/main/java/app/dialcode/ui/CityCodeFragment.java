/*
 * Builds the city dialling-code screen. onCreateView inflates the layout and finds the views,
 * reads the city column of each stdcodes row into cityNames to feed the autocomplete field, and
 * gives the submit button a CitySearchClickListener. That listener reads and replaces this
 * fragment's public fields (dbHelper, results and the result views) on each tap, so they are
 * shared state between the two classes. showError puts a red message on the city field.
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

import java.util.List;

public class CityCodeFragment extends android.support.v4.app.Fragment {
    public Button submitButton;
    public RelativeLayout resultLayout;
    public TextView cityNameView, stdCodeView;
    public AutoCompleteTextView cityField;
    public String[] cityNames;
    public NumberDatabaseHelper dbHelper;
    public Context context;
    public List<OperatorInfo> results;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The application context is kept so the adapter, and the helper the search listener
        // builds on each tap, do not hold the activity.
        context = this.getActivity().getApplicationContext();
        // Inflate the view for this fragment
        final View v = inflater.inflate(R.layout.best_citycode_fragment, container, false);
        try {
            submitButton = (Button) v.findViewById(R.id.submit);

            resultLayout = (RelativeLayout) v.findViewById(R.id.rellayout1);
            cityNameView = (TextView) v.findViewById(R.id.citynameVal);
            stdCodeView = (TextView) v.findViewById(R.id.stdcodeVal);

            cityField = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTvCity);

        } catch (final Exception e) {
        }

        try {
            dbHelper = new NumberDatabaseHelper(context);
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            final Cursor cursor = db.rawQuery("SELECT city FROM stdcodes", null);
            final String[] names;
            // An empty table gives a zero-length array rather than null, so the adapter below
            // still gets a valid list, just with no suggestions.
            if (cursor.getCount() <= 0) {
                names = new String[0];
            } else {
                // The array is sized from getCount() and filled in cursor order; for example,
                // three rows fill names[0], names[1] and names[2].
                names = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    names[i] = cursor.getString(cursor.getColumnIndex("city"));
                    i++;
                }
            }
            // Only the cursor is closed here; the database stays open, held by dbHelper, until a
            // search replaces the helper or onDestroyView runs.
            cursor.close();
            cityNames = names;
        } catch (final Exception e) {
            // On a database error this toast appears, and the autocomplete offers no suggestions.
            cityNames = new String[0];
            final Toast toast = Toast.makeText(this.getActivity(), "exception at db.",
                    Toast.LENGTH_SHORT);
            toast.show();
        }

        // Each suggestion uses the single_item row layout; with an empty cityNames the field still
        // takes typed text but shows no drop-down.
        cityField.setAdapter(new ArrayAdapter<String>(context,
                R.layout.single_item, cityNames));

        // set Our Button's onclicklistener
        submitButton.setOnClickListener(new CitySearchClickListener(this));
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
     * Sets the red message on the city field only when error is true; with false the span is built
     * and then dropped. A null message throws at length(), and the catch swallows it.
     */
    public void showError(final boolean error, final String message) {
        try {
            final ForegroundColorSpan fgcs = new ForegroundColorSpan(Color.RED);
            final SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                    message);
            // The span runs from index 0 to the message length, so the whole text is red; for
            // "Invalid City name." that is 0 to 18.
            ssbuilder.setSpan(fgcs, 0, message.length(), 0);
            if (error)
                cityField.setError(ssbuilder);
        } catch (final Exception e) {
            // Ignore
        }
    }
}

/*
 * Builds the ISD code search tab. onCreateView inflates the layout and reads every isdcode value
 * from the isdcodes table into an array that backs the input's autocomplete suggestions. It then
 * hands this fragment to IsdSearchClickListener for the search button. The database helper opened
 * there lives until onDestroyView closes it. showError marks the input with a red error, and
 * CountryAdapter renders country rows from the fragment's countryData list.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import best.name.location.buddies.stdios.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IsdCodeFragment extends android.support.v4.app.Fragment {

    public Button searchButton;
    public AutoCompleteTextView isdCodeInput;
    public int searchCount = 3;
    public ListView isdList;
    public List<OperatorInfo> items;
    public NumberDatabaseHelper dbHelper;
    public RelativeLayout searchLayout;
    public String[] isdCodes;
    public Context context;
    public ArrayList<HashMap<String, String>> countryData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // Keeps the application context from getActivity(); the database helper and the adapter below are
        // built from it.
        this.context = getActivity().getApplicationContext();


        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.best_isdcode_fragment, viewGroup, false);
        try {
            searchButton = v.findViewById(R.id.search);

            searchLayout = v.findViewById(R.id.rellayout2);
            isdCodeInput = v.findViewById(R.id.autoCompleteTvIsdCode);
            isdList = v.findViewById(R.id.isd_list);

        } catch (Exception ignored) {
        }
        // A failed query or open shows a toast and leaves isdCodes empty.
        try {

            dbHelper = new NumberDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // There is no ORDER BY, so the suggestions follow whatever row order SQLite returns.
            Cursor mCursor = db.rawQuery("SELECT isdcode FROM isdcodes", null);
            String[] codes;
            if (mCursor.getCount() <= 0) {
                codes = new String[0];
            } else {
                // The array is sized from getCount so the loop fills exactly one slot per row. An
                // empty table takes the branch above and gives a zero-length array, which leaves
                // the autocomplete with no suggestions.
                codes = new String[mCursor.getCount()];
                int j = 0;
                while (mCursor.moveToNext()) {
                    // The column index is looked up again for each row; getString returns the
                    // stored value as text even if it was stored as a number.
                    codes[j] = mCursor.getString(mCursor.getColumnIndex("isdcode"));
                    j++;
                }
            }
            mCursor.close();
            isdCodes = codes;
        } catch (Exception ignored) {
            isdCodes = new String[0];
            Toast.makeText(getActivity(), "exception at db.", Toast.LENGTH_SHORT).show();
        }
        // Both the success path and the catch assign isdCodes, so the adapter always gets an array
        // here, possibly empty.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.single_item, isdCodes);
        isdCodeInput.setAdapter(adapter);
        // The listener receives this fragment itself, whose fields are all public.
        searchButton.setOnClickListener(new IsdSearchClickListener(this));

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
     * Sets a red error message on the ISD input only when isValid is true; with false nothing
     * changes. A null msg throws inside the try and is swallowed, so no error is shown.
     */
    public void showError(boolean isValid, String msg) {
        try {
            // Initialize a new foreground color span instance
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);

            // Initialize a new spannable string builder instance
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(msg);

            // Apply the text color span
            ssBuilder.setSpan(
                    foregroundColorSpan,
                    0,
                    msg.length(),
                    0
            );
            if (isValid) {
                isdCodeInput.setError(ssBuilder);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * getCount and getItem use the items list given to the constructor, but getView reads its text
     * from the outer fragment's countryData at the same position. Both lists must therefore line
     * up row for row.
     */
    public class CountryAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public ArrayList<HashMap<String, Object>> items;

        public CountryAdapter(Context context, ArrayList data) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            this.inflater = LayoutInflater.from(context);
            // Hold the data passed to the adapter
            this.items = data;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift whenever rows are inserted or removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles convertView when the list offers one. Only a freshly inflated row gets a
            // new ViewHolder in its tag, so later binds skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.best_country_list, null);
                holder = new ViewHolder();
                holder.isdCodeText = (TextView) convertView.findViewById(R.id.tv2);
                holder.countryText = (TextView) convertView.findViewById(R.id.tv1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A missing row or key throws and is swallowed, and the row keeps whatever text a
                // recycled view already showed.
                holder.isdCodeText.setText(countryData.get(position).get("isdcodeval").toString());
                holder.countryText.setText(countryData.get(position).get("country").toString());
            } catch (Exception ignored) {
            }
            return convertView;
        }

        /**
         * Caches the two text views of one row: tv2 shows the ISD code value and tv1 shows the
         * country name.
         */
        class ViewHolder {
            public TextView isdCodeText, countryText;
        }
    }
}

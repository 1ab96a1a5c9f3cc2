/*
 * Looks up the countries for the ISD code typed into the fragment and shows them in its list. Each
 * click clears the previous results and hides the result area, which becomes visible again only if
 * the lookup finds a row.
 */
package app.dialcode.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

public class IsdSearchClickListener implements View.OnClickListener
{
    public final IsdCodeFragment owner;

    public IsdSearchClickListener(IsdCodeFragment p)
    {
        owner = p;
    }

    @Override
    public void onClick(View v)
    {
        try {
            owner.searchCount++;
            owner.searchLayout.setVisibility(View.GONE);
            owner.countryData.clear();
            // Because of the trim, input made only of spaces counts as empty and gets the
            // enter-a-code error.
            String isdCode = owner.isdCodeInput.getText().toString().trim();
            if (isdCode.length() > 0) {
                owner.dbHelper.close();
                owner.dbHelper = new NumberDatabaseHelper(owner.context);
                owner.items = owner.dbHelper.getCountriesByIsdCode(isdCode);
                if (owner.items.size() > 0) {
                    for (OperatorInfo info : owner.items) {
                        HashMap<String,String> map = new HashMap<String,String>();
                        map.put("country", info.name);
                        map.put("isdcodeval", isdCode);
                        owner.countryData.add(map);
                        owner.searchLayout.setVisibility(View.VISIBLE);
                    }
                    // Each map carries the country and the code as typed; for example, code 123
                    // matching two rows gives two maps, both with isdcodeval 123.
                    owner.isdList.setAdapter(owner.new CountryAdapter(owner.context, owner.countryData));
                } else {
                    owner.showError(true, "Invalid ISD code.");
                }
            } else {
                owner.showError(true, "Enter any ISD code.");
            }
        } catch (Exception e) {
            Toast.makeText(owner.getActivity(), "exception at db.", Toast.LENGTH_SHORT).show();
        }
    }
}

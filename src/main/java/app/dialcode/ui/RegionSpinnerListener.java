/*
 * Updates the phone input for the chosen region. Each selection clears any error and sets a hint:
 * "First 3 or 10 digits." for USA, CANADA or PAKISTAN, and "First 4 or 10 digits." for anything
 * else.
 */
package app.dialcode.ui;

import android.view.View;
import android.widget.AdapterView;

import best.name.location.buddies.stdios.Best_Search_CallActivity;

public class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Best_Search_CallActivity activity;

    public RegionSpinnerListener(final Best_Search_CallActivity searchCallActivity) {
        this.activity = searchCallActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        // The hint is the only effect; the digit minimum enforced at search time is in
        // NumberSearchClickListener and depends on the selected item id, not this text.
        String itemSelected = parent.getItemAtPosition(position).toString();

        if (itemSelected == "USA") {
            activity.phoneInput.setError(null);
            activity.phoneInput.setHint("First 3 or 10 digits.");
        } else if (itemSelected == "CANADA") {
            activity.phoneInput.setError(null);
            activity.phoneInput.setHint("First 3 or 10 digits.");
        } else if (itemSelected == "PAKISTAN") {
            activity.phoneInput.setError(null);
            activity.phoneInput.setHint("First 3 or 10 digits.");
        } else {
            activity.phoneInput.setError(null);
            activity.phoneInput.setHint("First 4 or 10 digits.");
        }
    }

    /**
     * With nothing selected, the hint and error stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Ignore
    }
}

package app.dialcode.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public class SpinnerAdapters {

    /**
     * Hands back the array's own strings, so RegionSpinnerListener's reference checks match.
     */
    public class ItemAdapter extends ArrayAdapter<String> {
        public ItemAdapter(Context context, int resource, String[] items) {
            super(context, resource, items);
        }
    }
}

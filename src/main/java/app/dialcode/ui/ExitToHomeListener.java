/*
 * Leaves the exit screen for the home screen on click.
 */
package app.dialcode.ui;

import android.content.Intent;
import android.view.View;

import best.name.location.buddies.stdios.Best_ExitActivity;
import best.name.location.buddies.stdios.Best_HomeActivity;

public class ExitToHomeListener implements View.OnClickListener {
    public final Best_ExitActivity activity;

    public ExitToHomeListener(Best_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent in = new Intent(activity.getApplicationContext(), Best_HomeActivity.class);
        activity.startActivity(in);
        // Finishing after home has started removes the exit screen from the back stack, so Back
        // from home does not return to it.
        activity.finish();
    }
}

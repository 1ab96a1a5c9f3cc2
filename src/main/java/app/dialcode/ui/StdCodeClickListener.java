package app.dialcode.ui;

import android.content.Intent;
import android.view.View;

import best.name.location.buddies.stdios.Best_HomeActivity;
import best.name.location.buddies.stdios.Best_STDCodeActivity;

/**
 * Start the STD codes browser.
 */
public class StdCodeClickListener implements View.OnClickListener {
    public final Best_HomeActivity home;

    public StdCodeClickListener(final Best_HomeActivity homeActivity) {
        home = homeActivity;
    }

    @Override
    public void onClick(final View arg0) {
        // When isLoaded() returns true only show() runs here, and the STD codes browser is not started by
        // this click.
        if(home.stdInterstitial.isLoaded()){
            home.stdInterstitial.show();
        }else{
            home.startActivity(new Intent(home.getApplicationContext(), Best_STDCodeActivity.class));
        }
    }
}

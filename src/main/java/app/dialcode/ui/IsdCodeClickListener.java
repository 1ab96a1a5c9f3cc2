package app.dialcode.ui;

import android.content.Intent;
import android.view.View;

import best.name.location.buddies.stdios.Best_HomeActivity;
import best.name.location.buddies.stdios.Best_ISDCodeActivity;

/**
 * Start the ISD codes browser.
 */
public class IsdCodeClickListener implements View.OnClickListener {
    public final Best_HomeActivity home;

    public IsdCodeClickListener(final Best_HomeActivity homeActivity) {
        home = homeActivity;
    }

    @Override
    public void onClick(final View arg0) {
        // When isLoaded() returns true only show() runs here, and the ISD codes browser is not started by
        // this click.
        if(home.isdInterstitial.isLoaded()){
            home.isdInterstitial.show();
        }else{
            home.startActivity(new Intent(home.getApplicationContext(), Best_ISDCodeActivity.class));
        }
    }
}

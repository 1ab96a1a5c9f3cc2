/*
 * Home screen that routes each button to another screen, with interstitial ads in front of some of
 * them. onCreate builds four interstitials, each loading at once with the same ad unit id. Only
 * the settings and contacts ads get a listener, and each of those listeners is given this
 * activity. Four buttons are handled by listener classes built with this activity. The other six
 * buttons share onClick, which starts its screen directly, except contacts, which shows its ad
 * first when one is ready. onNavigated asks again for the two ads that carry listeners, and back
 * replaces this screen with the exit screen.
 */
package best.name.location.buddies.stdios;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.dialcode.ui.ContactsAdListener;
import app.dialcode.ui.SettingsAdListener;
import app.dialcode.ui.IsdCodeClickListener;
import app.dialcode.ui.RateAppClickListener;
import app.dialcode.ui.SettingClickListener;
import app.dialcode.ui.StdCodeClickListener;

/**
 * Home screen that the splash opens: one button per screen of the app. Back opens the exit
 * screen.
 */
public class Best_HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each interstitial is created and starts its first load in onCreate, so all four are null
     * before that.
     */
    public InterstitialAd stdInterstitial;
    public InterstitialAd isdInterstitial;
    public InterstitialAd settingInterstitial;
    public InterstitialAd contactsInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_home);

        // With null, no listener is set on the std and isd ads.
        stdInterstitial = newInterstitial(null);
        isdInterstitial = newInterstitial(null);
        // These listeners are given this activity.
        settingInterstitial = newInterstitial(new SettingsAdListener(this));
        contactsInterstitial = newInterstitial(new ContactsAdListener(this));

        // These four buttons never reach onClick, which has no case for them.
        findViewById(R.id.btn_std).setOnClickListener(new StdCodeClickListener(this));
        findViewById(R.id.btn_isd).setOnClickListener(new IsdCodeClickListener(this));
        findViewById(R.id.btn_settings).setOnClickListener(new SettingClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
        // The remaining six buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btn_locator, R.id.btn_search_number, R.id.btn_contacts,
                R.id.btn_route, R.id.btn_compass, R.id.btn_policy}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Sets the ad unit id from resources and the listener passed in, then starts loading at once,
     * so an ad may be ready by the first click; the caller keeps the returned object.
     */
    public final InterstitialAd newInterstitial(AdListener listener) {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.google_full_id));
        interstitial.setAdListener(listener);
        interstitial.loadAd(new AdRequest.Builder().build());
        return interstitial;
    }

    /**
     * Called once an interstitial's listener has opened its screen: the shown ads are asked for
     * again.
     */
    public void onNavigated() {
        // Only these two are requested again; the std and isd ads keep their first load.
        settingInterstitial.loadAd(new AdRequest.Builder().build());
        contactsInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View v) {
        // An id with no case here falls through, and nothing is started.
        switch (v.getId()) {
            case R.id.btn_locator:
                startActivity(new Intent(this, Best_Search_CallActivity.class));
                break;
            case R.id.btn_search_number:
                startActivity(new Intent(this, Best_SearchNumberActivity.class));
                break;
            case R.id.btn_contacts:
                // As for the other interstitials, a loaded ad is shown and its listener opens the
                // screen once it closes.
                if (contactsInterstitial.isLoaded()) {
                    contactsInterstitial.show();
                } else {
                    // With no ad loaded yet, the screen opens straight away, so the click still
                    // leads somewhere.
                    startActivity(new Intent(this, Best_All_ContactsActivity.class));
                }
                break;
            case R.id.btn_route:
                startActivity(new Intent(this, Best_Route_Finder.class));
                break;
            case R.id.btn_compass:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btn_policy:
                startActivity(new Intent(this, Activity_Policy.class));
                break;
        }
    }

    /**
     * Home is finished, so the exit screen's home button starts it anew and Exit leaves the app.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Best_ExitActivity.class));
        finish();
    }
}

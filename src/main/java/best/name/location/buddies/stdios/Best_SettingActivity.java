/*
 * Shows the settings screen and fills it from the default shared preferences. The two switches
 * take the booleans inChecked and outChecked, both true by default. The position spinner takes the
 * string pos, parsed as an index into TOP, CENTER and BOTTOM. SpinnerPositionListener,
 * InCheckedListener and OutCheckedListener receive the activity, so they can use its preferences
 * and editor fields.
 */
package best.name.location.buddies.stdios;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.Switch;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.SpinnerAdapters;
import app.dialcode.ui.SpinnerPositionListener;
import app.dialcode.ui.InCheckedListener;
import app.dialcode.ui.OutCheckedListener;

import com.google.android.gms.ads.AdRequest;

@SuppressLint("NewApi")
public class Best_SettingActivity extends AppCompatActivity {

    public int position;

    /**
     * Spinner labels; the stored pos value is the index into this array, so 0 selects TOP.
     */
    public String[] positions = {"TOP", "CENTER", "BOTTOM"};
    public Spinner positionSpinner;

    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.onBackPressed();
    }

    public SharedPreferences preferences;
    /**
     * Created once in onCreate from preferences, so the listeners can share one editor.
     */
    public SharedPreferences.Editor editor;

    public Switch incomingSwitch;
    public Switch outgoingSwitch;

    public boolean incomingChecked;
    public boolean outgoingChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_setting_main);

        StartAppSDK.init(this, getString(R.string.ApplicationID), false);

        StartAppAd.disableSplash();

        try {

            AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            preferences = PreferenceManager.getDefaultSharedPreferences(this);

            editor = preferences.edit();

            incomingSwitch = (Switch) findViewById(R.id.incoming);
            outgoingSwitch = (Switch) findViewById(R.id.outgoing);

            incomingChecked = preferences.getBoolean("inChecked", true);
            outgoingChecked = preferences.getBoolean("outChecked", true);

            positionSpinner = (Spinner) findViewById(R.id.infoPos);

            // pos is stored as a string; a value that is not an int throws here, and the catch
            // skips the rest of setup, including the switch states and all listeners.
            position = Integer.parseInt(preferences.getString("pos", "0"));

            incomingSwitch.setChecked(incomingChecked);
            outgoingSwitch.setChecked(outgoingChecked);

            positionSpinner.setAdapter(new SpinnerAdapters().new
                    ItemAdapter(getApplicationContext(),
                    R.layout.simple_spinner_item, positions));

            positionSpinner.setOnItemSelectedListener(new
                    SpinnerPositionListener(this));
            // Called after the adapter is set so the spinner has items to select; the listener is
            // already attached by this point.
            positionSpinner.setSelection(position);

            incomingSwitch.setOnClickListener(new InCheckedListener(this));
            outgoingSwitch.setOnClickListener(new OutCheckedListener(this));

        } catch (Exception e) {

        }

    }

}

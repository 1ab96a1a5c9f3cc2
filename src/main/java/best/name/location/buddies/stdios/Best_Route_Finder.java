/*
 * Activity screen where the user enters a source place and a destination place, by typing or by
 * speaking. onCreate inflates the layout, loads a banner ad and initialises the StartApp SDK. It
 * then binds the two text fields, the three image buttons and the submit button, and gives each
 * button a listener object built with this activity. The static accessors and trigger methods let
 * those listener objects reach the fields and start the two speech requests. Each speech request
 * starts the system recogniser with its own request code, and onActivityResult uses that code to
 * pick the field that receives the text.
 */
package best.name.location.buddies.stdios;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.ResetRouteClickListener;
import app.dialcode.ui.SourceSpeechClickListener;
import app.dialcode.ui.DestinationSpeechClickListener;
import app.dialcode.ui.RouteSearchClickListener;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

@SuppressLint("NewApi")
public class Best_Route_Finder extends AppCompatActivity {

    /**
     * Null until onCreate binds them from the layout, so anything reading them through the static
     * accessors depends on onCreate having run first.
     */
    public EditText sourceInput, destinationInput;
    public ImageView currentLocationButton, currentLocationVoiceButton, destinationVoiceButton;
    public Button submitButton;

    /**
     * Built when the activity object is constructed, with this activity; onBackPressed forwards
     * the back press to it.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Last phrase recognised for each field, kept here and also copied into the matching EditText.
     */
    public String sourceText, destinationText;
    
    /**
     * The static helpers take the activity as an argument, so a listener object that holds only
     * that reference can read the fields and start speech input.
     */
    public static EditText getSourceInput(Best_Route_Finder bestRouteFinder) {
        return bestRouteFinder.sourceInput;
    }

    public static void triggerSourceSpeech(Best_Route_Finder bestRouteFinder) {
        bestRouteFinder.startSourceSpeech();
    }

    public static void triggerDestinationSpeech(Best_Route_Finder bestRouteFinder) {
        bestRouteFinder.startDestinationSpeech();
    }


    public static EditText getDestinationInput(Best_Route_Finder bestRouteFinder) {
        return bestRouteFinder.destinationInput;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 100: speech result for the source place, 101: for the destination place
        if (i == 100) {
            // A cancelled recognition or a missing intent leaves the field as it was. The first
            // candidate in EXTRA_RESULTS is taken.
            if (i2 == RESULT_OK && intent != null) {
                // The recognised text replaces whatever was typed in sourceInput, and it is also
                // kept in sourceText.
                this.sourceText = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
                this.sourceInput.setText(this.sourceText);
            }
        } else if (i == 101 && i2 == RESULT_OK && intent != null) {
            this.destinationText = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            this.destinationInput.setText(this.destinationText);
        }
    }

	@Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startAppAd.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.best_route_find);
        // getSupportActionBar() returns null when the theme has no action bar, and the resulting
        // exception is ignored so the rest of the screen still loads.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));
            getSupportActionBar().setTitle("Route Finder");
        } catch (Exception ignored) {
        }
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());

        // The SDK is initialised with the application id string resource before splash ads are
        // turned off.
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        this.currentLocationButton = (ImageView) findViewById(R.id.btn_curnt_loc);
        this.currentLocationButton.setOnClickListener(new ResetRouteClickListener(this));
        this.currentLocationVoiceButton = (ImageView) findViewById(R.id.btn_current_loc_voice);
        this.destinationVoiceButton = (ImageView) findViewById(R.id.btn_destination_loc_voice);
        this.currentLocationVoiceButton.setOnClickListener(new SourceSpeechClickListener(this));
        this.destinationVoiceButton.setOnClickListener(new DestinationSpeechClickListener(this));
        // Listeners are attached before sourceInput and destinationInput are bound; this works
        // because a listener only runs on a later click, when both fields are already set.
        this.sourceInput = (EditText) findViewById(R.id.et_srcc);
        this.destinationInput = (EditText) findViewById(R.id.autoComplete);
        this.submitButton = (Button) findViewById(R.id.submit);
        this.submitButton.setOnClickListener(new RouteSearchClickListener(this));
    }

    /**
     * Requests free-form recognition in the device's default locale with a spoken prompt; request
     * code 100 sends the result to the source field in onActivityResult.
     */
    public final void startSourceSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please Tell The Name of the Source Place");
        startActivityForResult(intent, 100);
    }

    /**
     * Same request as startSourceSpeech but with code 101, which onActivityResult maps to the
     * destination field; the two codes must stay different.
     */
    public final void startDestinationSpeech() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please Tell The Name of the Destination Place");
        startActivityForResult(intent, 101);
    }
}

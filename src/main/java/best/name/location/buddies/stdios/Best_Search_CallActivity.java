/*
 * Looks up the operator and region for a phone number typed on screen and shows them with a map
 * marker. onCreate wires the views, ads, country spinner and submit button listener, hides the
 * result and map layouts, and asks the map fragment for its map through MapReadyListener.
 * LookupTask queries the database for the prefix field off the main thread, then fills the result
 * views, reads the contact name through lookupContactName and calls showMapLocation. The Pakistan
 * spinner entry skips the database and maps two-digit prefixes from a fixed list. The fields
 * operatorInfos, prefix, phoneNumber and contactName carry data between these steps, and map must
 * be set before showMapLocation can draw anything.
 */
package best.name.location.buddies.stdios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.PhoneLookup;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.SpinnerAdapters;
import app.dialcode.ui.MapReadyListener;
import app.dialcode.ui.RegionSpinnerListener;
import app.dialcode.ui.NumberSearchClickListener;
import app.dialcode.ui.OperatorInfo;
import app.dialcode.ui.NumberDatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.List;

public class Best_Search_CallActivity extends AppCompatActivity
{



    /**
     * Result views filled by LookupTask.onPostExecute; all are looked up in onCreate, and a failed
     * lookup leaves them null.
     */
    public TextView operatorText;
    public TextView nameText;
    public TextView stateText;
    public TextView countryText;
    public ProgressDialog progressDialog;
    public ImageView operatorImage;

    /**
     * Static, so the last shown coordinates and title outlive this instance; every result
     * overwrites them before passing them to showMapLocation.
     */
    public static String country, latitude, longitude;

    public Button submitButton;

    /**
     * Not assigned anywhere in this class; showMapLocation wraps its use in a catch, so while it
     * is null the map stays empty.
     */
    public GoogleMap map;

    /**
     * Written by LookupTask.doInBackground and read in onPostExecute; set to null when the
     * database call throws.
     */
    public List<OperatorInfo> operatorInfos;

    public RelativeLayout mapLayout;
    public RelativeLayout mainLayout;

    /**
     * Indexed directly by operator.iconVal in onPostExecute, so the order here must match that
     * numbering. An index outside 0..24 throws there and only a toast is shown.
     */
    public Integer[] operatorImages = {
            R.drawable.invalid, R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm,
            R.drawable.datacom, R.drawable.mtnldolphin, R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile,
            R.drawable.mtsindia, R.drawable.pingcdma, R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm,
            R.drawable.spicecommunications, R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo, R.drawable.tataindicom,
            R.drawable.uninor, R.drawable.virginmobilecdma, R.drawable.virginmobilegsm, R.drawable.vodafone,R.drawable.videoconmobile,R.drawable.reliancejio,
    };

    /**
     * Indexed by fixed constants in the Pakistan branch of onPostExecute: 1 for prefix 30, 5 for
     * 31, 4 for 32, 3 for 33, 2 for 34, and 0 for 35.
     */
    public Integer[] pakistanOperatorImages = {
            R.drawable.invalid, R.drawable.moblink, R.drawable.telenor, R.drawable.ufone, R.drawable.warid,
            R.drawable.zong
    };

    /**
     * Labels for countrySpinner; onPostExecute treats selected id 3, the index of PAKISTAN here,
     * as the Pakistan case.
     */
    public String[] countries = {"INDIA", "USA", "CANADA", "PAKISTAN",};

    public Context context;
    public Spinner countrySpinner;
    /**
     * Query key for NumberDatabaseHelper in doInBackground; the Pakistan branch overwrites it with
     * the first two characters of phoneNumber.
     */
    public String prefix;
    public EditText phoneInput;
    public SharedPreferences preferences;
    /**
     * Set by lookupContactName to the first matching contact's display name, or null when nothing
     * matches or the query fails.
     */
    public String contactName;
    /**
     * Trimmed text of phoneInput, written by lookupContactName; the Pakistan branch reads it
     * without refreshing it first.
     */
    public String phoneNumber;


    /**
     * Built with the activity as its context when the activity is constructed; onBackPressed loads
     * and shows it.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Lets the activity handle Back first, then loads the StartApp ad and passes the back event to
     * it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.loadAd();
        startAppAd.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_call_search);

        // Initialises the StartApp SDK with the ApplicationID string before any other StartApp
        // call; disableSplash then turns off its splash ad.
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);

        StartAppAd.disableSplash();


        // Any exception in setup jumps to the empty catch at the end, so the remaining steps are
        // skipped silently; for example a null mapLayout makes the Play services check throw, and
        // the ad, spinner and button are never wired.
        try {

            context = this.getApplicationContext();

            preferences = PreferenceManager.getDefaultSharedPreferences(this);

            // View lookups, the map request and the action bar styling share one catch, so a
            // failure here leaves later fields null but lets setup go on.
            try {

                operatorText = (TextView) findViewById(R.id.operator);
                operatorImage = (ImageView) findViewById(R.id.operatorImage);

                stateText = (TextView) findViewById(R.id.state);
                nameText = (TextView) findViewById(R.id.name);
                countryText = (TextView) findViewById(R.id.country);

                mapLayout = (RelativeLayout) findViewById(R.id.maplay);
                mainLayout = (RelativeLayout) findViewById(R.id.mainviewlay);

                phoneInput = (EditText) findViewById(R.id.et1);
                submitButton = (Button) findViewById(R.id.submit);

                countrySpinner = (Spinner) findViewById(R.id.spincountry);

                try {
                    // getMapAsync hands the map to MapReadyListener later; a missing fragment
                    // throws here and is ignored.
                    SupportMapFragment supportMapFragment = (SupportMapFragment)
                            getSupportFragmentManager().findFragmentById(R.id.map);
                    supportMapFragment.getMapAsync(new MapReadyListener(this));
                } catch (Exception e) {

                }

                // getSupportActionBar returns null when the theme has no action bar; the resulting
                // NullPointerException lands in the surrounding catch.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));


            }

            catch(Exception e) {

            }

            // 0 means Google Play services are available
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)

                    != 0) {

                mapLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),
                                "Sorry, 3D Maps are not Supported your Device",
                                Toast.LENGTH_SHORT).show();
            }

            // Both result layouts start hidden whether or not Play services are present; only a
            // successful lookup in onPostExecute makes them visible.
            mapLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);

            AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // ItemAdapter is an inner class of SpinnerAdapters, so an outer instance is created
            // just to construct it.
            countrySpinner.setAdapter(new SpinnerAdapters().new ItemAdapter(getApplicationContext(),
                                R.layout.simple_spinner_item, countries));

            // Both listeners receive the activity itself, so they can reach its public fields and
            // inner types.
            countrySpinner.setOnItemSelectedListener(new RegionSpinnerListener(this));

            submitButton.setOnClickListener(new NumberSearchClickListener(
                                this));

            }

            catch(Exception e){

            }

        }


        /**
         * Runs the prefix query off the main thread and shows the result on it: onPreExecute shows
         * a blocking dialog, doInBackground fills operatorInfos, and onPostExecute dismisses the
         * dialog and updates the views. prefix is read when doInBackground starts, so it must be
         * set before execute.
         */
        public class LookupTask extends AsyncTask<String, Void, String> {


            @Override
            public void onPreExecute() {

                progressDialog = new ProgressDialog(
                                Best_Search_CallActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // Not cancelable, so the user waits until onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

            }

            @Override
            public String doInBackground(String... params) {

                // On failure operatorInfos is cleared, so size() in onPostExecute throws and
                // nothing is shown.
                try {

                    NumberDatabaseHelper dbHelper = new NumberDatabaseHelper(
                            Best_Search_CallActivity.this);
                    operatorInfos = dbHelper.getMobileNumberInfo(prefix);

                } catch (Exception e) {
                    operatorInfos = null;
                }

                // Passed to onPostExecute as result but not read there; that method works from the
                // shared fields.
                return prefix;
            }

            @Override
            public void onPostExecute(String result) {

                try {

                    // Dismissed first so the dialog closes even when a later step throws into the
                    // empty catch at the end.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The Pakistan case ignores operatorInfos and maps the first two characters of
                    // phoneNumber. For example 3451234567 gives 34, which shows Telenor with
                    // pakistanOperatorImages[2]; 2112345678 gives 21, which is not listed, so an
                    // error is shown. A number shorter than two characters makes substring throw,
                    // and nothing is shown.
                    if (countrySpinner.getSelectedItemId() == 3) {

                        prefix = phoneNumber.substring(0, 2);

                        if (prefix.equals("31") || prefix.equals("32")
                                || prefix.equals("33") || prefix.equals("34")
                                || prefix.equals("35") || prefix.equals("30")) {

                            if (prefix.equals("30")) {

                                operatorText.setText("Mobilink");
                                operatorImage
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        pakistanOperatorImages[1]));

                            } else if (prefix.equals("31")) {

                                operatorText.setText("ZONG");
                                operatorImage
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        pakistanOperatorImages[5]));

                            } else if (prefix.equals("32")) {

                                operatorText.setText("Warid");
                                operatorImage
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        pakistanOperatorImages[4]));

                            } else if (prefix.equals("33")) {

                                operatorText.setText("Ufone");
                                operatorImage
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        pakistanOperatorImages[3]));
                            } else if (prefix.equals("34")) {

                                operatorText.setText("Telenor");
                                operatorImage
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        pakistanOperatorImages[2]));
                            } else if (prefix.equals("35")) {

                                operatorText.setText("SCOM");
                                operatorImage
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        pakistanOperatorImages[0]));
                            }

                            // Hides the contact and country rows and puts the country into
                            // stateText, then places the marker at the same fixed coordinates for
                            // every prefix.
                            stateText.setText("Pakistan");
                            nameText.setVisibility(View.GONE);
                            countryText.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            mapLayout.setVisibility(View.VISIBLE);
                            latitude = "24.8600";
                            longitude = "67.0100";
                            country = "Pakistan";
                            showMapLocation(latitude, longitude, country);

                        }

                        else {

                            showError("Phone number not found.");

                        }
                    }

                    else {

                        // A null operatorInfos throws here and the outer catch hides it; an empty
                        // list reports the number as not found.
                        if (operatorInfos.size() > 0) {

                            try {

                                operatorImage.setVisibility(View.VISIBLE);

                                // Each entry overwrites the same views, and showMapLocation clears
                                // the map before adding its marker, so with several entries only
                                // the last one stays on screen.
                                for (OperatorInfo operator : operatorInfos) {

                                    // Used only for the log line. For example operatorName "X", name "Y" and iconVal 3
                                    // give "XY3".
                                    String name = operator.operatorName
                                            + operator.name
                                            + operator.iconVal;

                                    stateText.setText("State: ");
                                    operatorText.setText(operator.operatorName);
                                    stateText.setText(operator.name);

                                    try {


                                        // Re-reads phoneInput into phoneNumber and queries
                                        // contacts on the main thread, once per entry.
                                        lookupContactName();

                                        if (contactName != null) {

                                            nameText.setVisibility(View.VISIBLE);
                                            nameText.setText(contactName);
                                            countryText.setVisibility(View.GONE);

                                        } else {

                                            contactName = null;
                                            nameText.setVisibility(View.GONE);
                                            countryText.setText(countrySpinner.getSelectedItem().toString());
                                            countryText.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {

                                    }

                                    mapLayout.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.VISIBLE);

                                    // An iconVal outside operatorImages throws here after the
                                    // layouts are already visible; the catch below shows a toast
                                    // and ends the loop.
                                    operatorImage
                                            .setImageDrawable(getResources()
                                                    .getDrawable(
                                                            operatorImages[operator.iconVal]));

                                    Log.d("Name: ", name);

                                    // lat is used as latitude and lang as longitude. country takes name,
                                    // the same value shown in stateText.
                                    latitude = operator.lat;
                                    longitude = operator.lang;
                                    country = operator.name;

                                    showMapLocation(latitude, longitude, country);

                                }

                            } catch (Exception exc) {

                                // Catches a failure from any entry in the loop, including a bad
                                // image index.
                                Toast.makeText(getApplicationContext(), "Exception at map", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            showError("Phone number not found.");
                        }
                    }

                } catch (Exception ex) {

                }

            }

        }

        /**
         * Looks the trimmed input up through the contacts PhoneLookup filter URI and keeps the
         * DISPLAY_NAME of the first row. Without contacts permission, or with a null cursor, the
         * call throws and contactName stays null, which onPostExecute shows as the country row
         * instead of a name.
         */
        public void lookupContactName() {

            Cursor cursor = null;

            try {

                // Cleared first so a name found for an earlier number is not shown for this one.
                contactName = null;

                phoneNumber = phoneInput.getText().toString().trim();

                Uri uri = Uri.withAppendedPath(
                        PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phoneNumber));

                cursor = this.getApplicationContext()
                        .getContentResolver()
                        .query(uri,

                                new String[]{PhoneLookup.DISPLAY_NAME},
                                null, null, null

                        );

                if (cursor.moveToFirst()) {

                    contactName = cursor
                            .getString(cursor
                                    .getColumnIndex(PhoneLookup.DISPLAY_NAME));

                }
                cursor.close();

            } catch (Exception e) {

                contactName = null;
            }

        }

        /**
         * Sets message as the input field's error, coloured red by a ForegroundColorSpan over its
         * full length; for "Phone number not found." the span runs from 0 to 23.
         */
        public void showError(String message) {

            try {

                ForegroundColorSpan fgcspan = new ForegroundColorSpan(
                                Color.RED);
                SpannableStringBuilder ssbuilder = new SpannableStringBuilder(
                                message);
                ssbuilder.setSpan(fgcspan, 0, message.length(), 0);
                phoneInput.setError(ssbuilder);

            }

            catch(Exception e){

            }

        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    /**
     * The share item sends a plain-text Play Store link built from the package name through a
     * chooser, then returns menuResult; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent sendIntent;
        int id = item.getItemId();
// noinspection SimplifiableIfStatement
        if (id == R.id.menu_like) {
            String text = "http://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName();
            sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "Subject Here");
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(sendIntent,
                    "Application Share"));
            return  menuResult ;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returned after the share item is handled; it starts false and nothing in this class changes
     * it.
     */
    public Boolean menuResult = false ;



    /**
     * The parameters shadow the static fields of the same names. title is attached to the marker.
     */
    public final void showMapLocation(String latitude, String longitude, String title) {

        // When no active network is reported, a toast is shown but the method goes on, so the
        // marker can still be placed offline.
        try {

            ConnectivityManager connectivityManager;

            NetworkInfo activeNetInfo = null;

            try {

                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                activeNetInfo = connectivityManager.getActiveNetworkInfo();

            } catch (Exception ex) {

            }

            boolean isOnline = false;

            // Only a missing NetworkInfo counts as offline; an active network that is not yet
            // connected still counts as online.
            isOnline = (activeNetInfo != null);

            try {

                if (!isOnline)
                    Toast.makeText(Best_Search_CallActivity.this,
                            "Please connect Internet to view the Maps ",
                            Toast.LENGTH_SHORT).show();

                // Both strings must parse as decimals: 24.8600 and 67.0100 become 24.86 and 67.01,
                // while a null or non-numeric value throws and the map is left untouched.
                Double lati = Double.parseDouble(latitude);
                Double longi = Double.parseDouble(longitude);

                try {

                    // Works only when map is set; if it is null this line throws and nothing else
                    // runs.
                    map.getUiSettings().setZoomControlsEnabled(true);
                    map.getUiSettings().setCompassEnabled(true);
                    map.getUiSettings().setMyLocationButtonEnabled(true);
                    map.getUiSettings().setRotateGesturesEnabled(true);

                    MarkerOptions marker = null;
                    CameraUpdate cameraUpdate = null;

                    // Clearing first keeps at most one marker on the map.
                    map.clear();

                    marker = new MarkerOptions();
                    marker.position(new LatLng(lati, longi));
                    marker.title(title);

                    map.addMarker(marker);

                    // Centres on the point at zoom 5 with no tilt and no bearing; moveCamera jumps
                    // there without animation.
                    CameraPosition cameraPosition = new CameraPosition(
                            new LatLng(lati, longi), 5, 0, 0);

                    cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);

                    map.moveCamera(cameraUpdate);

                } catch (Exception e) {

                }

            } catch (Exception e) {

            }

        } catch (Exception e) {

        }

    }

}

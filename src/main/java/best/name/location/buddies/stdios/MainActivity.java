/*
 * Runs a single screen that shows a compass heading, magnetic field strength, a two-axis tilt
 * readout, a bubble level and the current address, with banner and interstitial ads. The
 * CompassHelper built in onCreate feeds onHeading, onMagnitude, onTilt, onTiltFound and
 * onTiltLost. The activity also listens to raw sensors itself: onSensorChanged smooths
 * accelerometer samples, computeBallOffset turns them into a bubble position, and animateBall
 * moves the bubble there. Location work starts from permission and settings results or onResume;
 * startLocationUpdate passes coordinates to GetLocationGPSAsyncTask, and updateData writes the
 * resulting address. Sensor listeners are registered in onResume and removed in onPause, and the
 * connectivity receiver lives from onCreate to onDestroy.
 */
package best.name.location.buddies.stdios;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import best.name.location.buddies.stdios.json.MyTextView;
import best.name.location.buddies.stdios.utils.GetLocationGPSAsyncTask;
import best.name.location.buddies.stdios.utils.UpdateLocationGps;

import com.google.android.gms.ads.AdView;

import app.dialcode.ui.CompassAdListener;
import app.dialcode.ui.ConnectivityReceiver;
import app.dialcode.ui.PermissionDialogListener;
import app.dialcode.ui.SettingsDialogListener;
import app.ui.util.SensorReadingListener;
import app.ui.util.AppConfig;
import app.ui.util.AzimuthSmoother;
import app.ui.util.NoSensorDialog;
import app.ui.util.CompassHelper;
import app.ui.util.CompassListener;
import app.ui.util.LocationSettingsListener;
import app.ui.util.ExitListener;
import app.ui.util.LocationHelper;
import app.ui.util.LocationStore;
import app.ui.util.NetworkUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the callback interfaces of its own helpers, so CompassHelper, LocationHelper, the
 * dialogs and the async task all report straight back into this activity.
 */
public class MainActivity extends AppCompatActivity implements CompassListener,
        View.OnClickListener, SensorReadingListener, ExitListener, UpdateLocationGps, LocationSettingsListener, SensorEventListener {


    public ImageView ballView;
    public ImageView lineCenterView;

    public CompassHelper compassHelper;
    public SensorManager sensorManager;
    public LocationHelper locationHelper;
    public TextView locationText;

    /**
     * Low-pass filtered accelerometer state; it stays null until the first accelerometer event,
     * and after that lowPassFilter updates this same array in place.
     */
    public float[] accelerometerValues;
    public float[] magneticValues;
//Google ad

    public InterstitialAd adManager;

    public LinearLayout mapButton, shareButton, locationButton,flashButton;
    public TextView degreeText;
    /**
     * Last target handed to animateBall, so the next animation starts where the previous one left
     * the bubble.
     */
    public double lastX;
    public double lastY;
    /**
     * When true, sensor events still recompute the offset but the bubble is not animated.
     */
    public boolean skipAnimation;

    /**
     * Holds the latest latitude, longitude and address as startLocationUpdate and updateData
     * report them.
     */
    public LocationStore locationStore;
    public double latitude;
    public double longitude;
    public BroadcastReceiver connectivityReceiver;

    public MyTextView magneticText;
    public MyTextView xText;
    public MyTextView yText;

    /**
     * Bubble offset in pixels from the level's centre, written by computeBallOffset; animateBall
     * receives it negated.
     */
    public double ballX;
    public double ballY;
    public ImageView clockedView;
    public ImageView bubbleView;


    /**
     * Angle averager fed with the recent azimuth window in onSensorChanged.
     */
    public AzimuthSmoother azimuthSmoother = new AzimuthSmoother();


    /**
     * Weight of each new sample in lowPassFilter; 1 follows the raw sensor exactly and values near
     * 0 react slowly.
     */
    public float filterFactor = 0.3f; // Adjust this value (0-1) for different smoothing effects

    public GetLocationGPSAsyncTask locationTask;

    public Sensor orientationSensor;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;

    /**
     * At 0, accelerometer events drive the bubble and onResume registers the orientation sensor.
     */
    public int mode = 0;
    /**
     * Sliding window holding at most the five most recent azimuths in degrees, oldest first.
     */
    public List<Double> azimuthHistory = new ArrayList<>(); // Store recent azimuth values


    /**
     * Request code for the location permission request; onActivityResult restarts location updates
     * when it sees this code.
     */
    public final static int REQUEST_LOCATION = 99;
    /**
     * Request code for the camera permission, handled in onRequestPermissionsResult.
     */
    public final static int REQUEST_CAMERA = 100;
    /**
     * Tags the location-settings screen that onSettings opens.
     */
    final static int CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getSupportActionBar returns null when the theme has no action bar; the empty catch lets
        // setup continue in that case.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));
            getSupportActionBar().setTitle("GPS Compass");
        } catch (Exception e) {
        }
        //Creating the adview
        //Requesting to load the ad.

        AdView adView = (AdView) findViewById(R.id.banner_ad);
        adView.loadAd(new AdRequest.Builder().build());


        // The interstitial is loaded here so it can be ready for onBackPressed, which only shows
        // it once isLoaded reports true.
        adManager = new InterstitialAd(this);
        adManager.setAdUnitId(getString(R.string.google_full_id));
        adManager.setAdListener(new CompassAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adManager.loadAd(adRequest);

        // The store starts with an empty address until updateData supplies a real one.
        locationStore = new LocationStore();
        locationStore.onAddressChanged("");

        locationText = (TextView) findViewById(R.id.home__tv_location);
        locationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        locationText.setSelected(true);
        // onResume compares against this exact text to tell that no address has arrived yet, so
        // both strings must stay identical.
        locationText.setText("Wait...");
        locationText.setOnClickListener(this);
        magneticText = (MyTextView) findViewById(R.id.home__tv_magnetic);
        xText = (MyTextView) findViewById(R.id.home__tv_x);
        yText = (MyTextView) findViewById(R.id.home__tv_y);
        ballView = (ImageView) findViewById(R.id.home_iv_ball);
        lineCenterView = (ImageView) findViewById(R.id.home_iv_line_center);

        mapButton = (LinearLayout) findViewById(R.id.home__iv_bt_map);
        flashButton = (LinearLayout) findViewById(R.id.home__iv_bt_flash);
        locationButton = (LinearLayout) findViewById(R.id.home__iv_bt_location);
        shareButton = (LinearLayout) findViewById(R.id.home__iv_bt_share);

        locationButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        degreeText = (TextView) findViewById(R.id.home__tv_c);
        // The activity is passed in three roles, matching the listener interfaces it implements.
        compassHelper = new CompassHelper(this, this, this);

        // The no-sensor dialog is shown only while AppConfig.isSensorAvailable is false.
        if (!AppConfig.isSensorAvailable) {
            new NoSensorDialog(this, this).show();
        }

        // The compass and level images are attached after construction and before onResume
        // registers the helper's sensor listeners.
        compassHelper.compassImage = (ImageView) findViewById(R.id.home_iv_compass);
        compassHelper.levelImage = ballView;

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        clockedView = (ImageView) findViewById(R.id.home__iv_bt_clocked);
        bubbleView = (ImageView) findViewById(R.id.bubble);

        // getDefaultSensor returns null on devices without that sensor type.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);


        // Returns false and starts a request or rationale dialog when fine location is not
        // granted; the result is not used here.
        checkLocationPermission();

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the pair must stay in these two
        // callbacks.
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, intentFilter);
        if (NetworkUtil.getConnectivityStatus(MainActivity.this) == NetworkUtil.TYPE_NOT_CONNECTED) {
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection...", 100).show();
        }

    }

    /**
     * Static entry point for classes that hold this activity and need a fresh location fetch.
     */
    public static void refreshLocation(MainActivity mainActivity) {
        mainActivity.startLocationUpdate();
    }


    @Override
    public void onExit() {
        finish();
    }


    @Override
    public void onSettings() {
        // Opens the system location-source settings screen and tags the launch with CODE.
        startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), CODE);
    }

    @Override
    public void onTiltFound() {
        // A valid tilt swaps the static centre line for the moving ball.
        lineCenterView.setVisibility(View.GONE);
        ballView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTiltLost() {
        ballView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result carrying REQUEST_LOCATION starts a new location fetch; any other code is
        // ignored.
        switch (requestCode) {
            case REQUEST_LOCATION:
                startLocationUpdate();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Back finishes the activity only when adManager.isLoaded() returns false.
        if (adManager.isLoaded()) {
            adManager.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the flash button has an action here; other registered views fall through the switch
        // without effect.
        switch (v.getId()) {

            case R.id.home__iv_bt_flash:
                // Below Android 6.0 permissions are granted at install time, so the camera screen
                // opens with no runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startActivity(new Intent(this, CameraActivity.class));
                } else {
                    if (checkCameraPermission()) {
                        startActivity(new Intent(this, CameraActivity.class));
                    }
                }
        }
    }

    /**
     * Returns true only when the camera is already granted; otherwise it fires the system request
     * and returns false, and onRequestPermissionsResult opens the camera later.
     */
    public boolean checkCameraPermission() {

        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> permissions = new ArrayList<String>();
        if (camera != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        // The list can hold at most the camera entry, so a non-empty list means the permission is
        // missing.
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, params, REQUEST_CAMERA);
        } else
            return true;

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Maps each permission to its grant result so the camera outcome can be read by name.
        Map<String, Integer> perms = new HashMap<String, Integer>();
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Seeded as granted and then overwritten by the real result for the camera entry.
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // An empty result array happens when the request is interrupted; nothing is done
                // in that case.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(this, CameraActivity.class));
                    } else {
                        // The rationale check is true when the user denied without choosing never
                        // to be asked again; then a dialog explains the need, and otherwise only a
                        // toast points to settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            alertDialog.setMessage("Permission required for this app");
                            PermissionDialogListener listener = new PermissionDialogListener(this);
                            alertDialog.setPositiveButton("OK", listener);
                            alertDialog.setNegativeButton("Cancel", listener);
                            alertDialog.create().show();
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
        // Stops GPS callbacks to the helper so it no longer receives updates after the activity
        // ends.
        if (locationHelper != null) locationHelper.locationManager.removeUpdates(locationHelper);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops both sensor streams while paused; onResume registers them again.
        compassHelper.sensorManager.unregisterListener(compassHelper);

        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        compassHelper.sensorManager.registerListener(compassHelper, compassHelper.accelerometer,
                SensorManager.SENSOR_DELAY_GAME);
        compassHelper.sensorManager.registerListener(compassHelper, compassHelper.magnetometer,
                SensorManager.SENSOR_DELAY_GAME);

        // Retries the location fetch only while no address has arrived and a helper already exists
        // from an earlier fetch.
        if (locationText.getText().toString().equals("Wait...")) {

            if (locationHelper != null) {
                startLocationUpdate();
            }
        }

        if (mode == 0) {
            sensorManager.registerListener(this, orientationSensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        sensorManager.registerListener(this, orientationSensor,
                SensorManager.SENSOR_DELAY_GAME);

        sensorManager.registerListener(this, accelerometerSensor,
                SensorManager.SENSOR_DELAY_GAME);

        sensorManager.registerListener( this, magneticSensor,
                SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // In mode 0 every accelerometer sample moves the bubble immediately, without waiting for
        // magnetic data.
        if (mode == 0) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The sample is cloned because the platform reuses event.values; on the first
                // event the clone itself becomes the filter state.
                accelerometerValues = lowPassFilter(event.values.clone(), accelerometerValues, filterFactor); // Apply filter
                computeBallOffset();

                if (!skipAnimation) {
                    animateBall(bubbleView, new double[]{lastX, lastY},
                            new double[]{-ballX, -ballY}, 210);
                    lastX = -ballX;
                    lastY = -ballY;
                }
            }
        }

        // Requires both accelerometer and magnetic readings before a rotation matrix can be built.
        if (accelerometerValues != null && magneticValues != null) {
            float[] R = new float[9];
            float[] I = new float[9];


            // getRotationMatrix returns false when the inputs are unusable, such as during free
            // fall, and the sample is then skipped.
            if (SensorManager.getRotationMatrix(R, I, accelerometerValues, magneticValues)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                double azimuth = Math.toDegrees(orientation[0]); // In degrees
                azimuthHistory.add(azimuth);
                // Dropping the oldest entry keeps the window at five; for example the sixth
                // azimuth pushes out the first.
                if (azimuthHistory.size() > 5) {
                    azimuthHistory.remove(0); // Keep only the last 5 values
                }

                // Smooth the azimuth value
                if (azimuthHistory.size() > 1) {
                    azimuthSmoother.averageAngle(azimuthHistory);
                }

                computeBallOffset();

                if (!skipAnimation) {
                    animateBall(bubbleView, new double[]{lastX, lastY},
                            new double[]{-ballX, -ballY}, 210);
                    lastX = -ballX;
                    lastY = -ballY;
                }
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        compassHelper.sensorManager.unregisterListener(compassHelper);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Needs a non-null accelerometerValues; the bubble position comes from the gravity direction
     * alone, not its strength.
     */
    public final void computeBallOffset() {
        // Calculate the total force of the gravity based on x, y, and z
        double totalForce = Math.sqrt(accelerometerValues[0]
                * accelerometerValues[0] + accelerometerValues[1]
                * accelerometerValues[1] + accelerometerValues[2]
                * accelerometerValues[2]);
        // Dividing by the vector length makes each component the cosine of the angle between
        // gravity and that axis, so it lies between -1 and 1.
        double[] normalized = new double[]{
                (accelerometerValues[0] / totalForce), // x
                (accelerometerValues[1] / totalForce), // y
                (accelerometerValues[2] / totalForce) // z
        };
        double pitch = Math.toDegrees(Math.acos(normalized[2])); // pitch (up-down tilt)
        double roll = Math.toDegrees(Math.asin(normalized[0]));  // roll (left-right tilt)
        double azimuth = Math.toDegrees(Math.asin(normalized[1]));

        ballX = -roll;
        ballY = azimuth;

        // Largest distance the bubble can travel from the centre of the level
        double offset = clockedView.getWidth() / 2 - bubbleView.getWidth() / 2;

        // Example: a 400 px level and an 80 px bubble give an offset of 200 - 40 = 160; normalized
        // x of 0.5 gives ballX = -80, and a phone lying flat (0, 0, 1) gives 0, the centre. Before
        // layout both widths are 0, so the bubble stays centred.
        ballX = -normalized[0] * offset; //  Roll
        ballY = normalized[1] * offset;
    }

    /**
     * Each call creates a new async task, since an AsyncTask can run only once, and a new
     * LocationHelper.
     */
    public final void startLocationUpdate() {
        locationTask = new GetLocationGPSAsyncTask(MainActivity.this, this);
        // The helper it replaces stops its location updates first.
        if (locationHelper != null) locationHelper.locationManager.removeUpdates(locationHelper);
        // A new helper replaces the old one; the old helper's updates are removed just before
        // this.
        locationHelper = new LocationHelper(MainActivity.this,this);
        //Check whether GPS tracking is enabled//
        if (locationHelper.isLocationEnabled) {

            //Fetch latitude
            Location lastLocation = locationHelper.lastLocation;
            // Without a last known fix, the helper's own latitude and longitude fields are used
            // unchanged.
            if (lastLocation != null) {
                locationHelper.latitude = lastLocation.getLatitude();
            }

            //Get latitude
            latitude = locationHelper.latitude;

            //Fetch longitude
            lastLocation = locationHelper.lastLocation;
            if (lastLocation != null) {
                locationHelper.longitude = lastLocation.getLongitude();
            }

            //Get longitude
            longitude = locationHelper.longitude;
            // The store is updated before the async task starts, so it already holds the
            // coordinates the task receives.
            locationStore.onLongitudeChanged(longitude);
            locationStore.onLatitudeChanged(latitude);

            //execute thread
            locationTask.execute(latitude, longitude);

        } else {
            //Gps not enabled//
            locationHelper.showGpsDialog();
        }
    }

    /**
     * Returns true only when fine location is granted. Otherwise it shows a dialog pointing to
     * settings when a rationale is due, or asks the system for the permission, and returns false.
     */
    public boolean checkLocationPermission() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                new android.app.AlertDialog.Builder(this)
                        .setTitle("GPS is settings")
                        .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                        .setPositiveButton("Setting", new SettingsDialogListener(this))
                        .create()
                        .show();

            } else {
                // The answer arrives in onRequestPermissionsResult under REQUEST_LOCATION.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
            return false;
        }
        return true;
    }


    /**
     * Receives the address text through the UpdateLocationGps callback; it also replaces the
     * "Wait..." marker, which stops the retry in onResume.
     */
    @Override
    public void updateData(String address) {
        locationText.setText(address);

        locationStore.onAddressChanged(address);

    }


    @Override
    public void onHeading(float azimuth) {
        // Each compass point covers about 45 degrees centred on its direction, for example 300
        // shows NW and 100 shows E. The int cast truncates, so 359.7 shows 359°N.
        if ((azimuth >= 0 && azimuth < 23) || (azimuth <= 360 && azimuth > 337)) {
            degreeText.setText((int) azimuth + "\u00b0N");
        } else if (azimuth >= 293 && azimuth <= 337) {
            degreeText.setText((int) azimuth + "\u00b0NW");
        } else if (azimuth >= 248 && azimuth <= 292) {
            degreeText.setText((int) azimuth + "\u00b0W");
        } else if (azimuth >= 203 && azimuth <= 247) {
            degreeText.setText((int) azimuth + "\u00b0SW");
        } else if (azimuth >= 158 && azimuth <= 202) {
            degreeText.setText((int) azimuth + "\u00b0S");
        } else if (azimuth >= 113 && azimuth <= 157) {
            degreeText.setText((int) azimuth + "\u00b0SE");
        } else if (azimuth >= 68 && azimuth <= 112) {
            degreeText.setText((int) azimuth + "\u00b0E");
        } else if (azimuth >= 23 && azimuth <= 67) {
            degreeText.setText((int) azimuth + "\u00b0NE");
        }

    }

    @Override
    public void onMagnitude(double magneticField) {
        // Rounded to whole microtesla, for example 47.6 shows 48μT.
        magneticText.setText(Math.round(magneticField) + "\u03BCT");

    }

    @Override
    public void onTilt(double x, double y) {
        // One decimal place with at least one integer digit, for example 0.25 is formatted as 0.2
        // under the default half-even rounding.
        NumberFormat nf = new DecimalFormat("#0.0");
        if (x > 0) {
            xText.setText("X " + nf.format(x) + "°");

        } else {
            xText.setText("X " + nf.format(x) + "°");
        }

        // Shifts y by 90 degrees and flips its sign, so y = -90 reads 0.0 and y = -80 reads -10.0.
        yText.setText("Y " + nf.format(-(y + 90)) + "°");
    }


    /**
     * Coordinates are pixel deltas from the view's layout position, not absolute screen positions.
     */
    public final void animateBall(View view, double[] from, double[] to, int duration) {

        TranslateAnimation anim = new TranslateAnimation((float) from[0],
                (float) to[0], (float) from[1], (float) to[1]);
        anim.setDuration(duration);
        // Fill-after keeps the view at the end point once the 210 ms run ends, and the next
        // animation starts from that point through lastX and lastY.
        anim.setFillEnabled(true);
        anim.setFillAfter(true);

        view.startAnimation(anim);
    }

    /**
     * Exponential smoothing: each element moves a fraction factor of the way toward the new
     * sample.
     */
    public float[] lowPassFilter(float[] input, float[] output, float factor) {
        // On the first call there is no history, so the raw input becomes the starting state.
        if (output == null) return input;

        for (int i = 0; i < input.length; i++) {
            // Example with factor 0.3: state 0 and input 10 give 3, then the same input gives 3 +
            // 0.3 × 7 = 5.1.
            output[i] = output[i] + factor * (input[i] - output[i]);
        }
        return output;
    }


}

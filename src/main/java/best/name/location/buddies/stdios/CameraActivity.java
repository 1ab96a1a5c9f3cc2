/*
 * Runs a camera preview under a compass and level overlay that shows heading, magnetic strength,
 * X/Y tilt and a bubble that slides as the device tilts. CompassHelper, created with this activity
 * as its listener, reports through onHeading, onMagnitude, onTilt and the tilt found/lost
 * callbacks. The activity's own SensorEventListener filters accelerometer readings into gravity
 * and moves the bubble through computeTilt and animateBubble. The camera is opened when the
 * preview surface is created and released when it is destroyed, and setFlashlight works on the
 * same Camera field. Sensor listeners are registered in onResume and removed in onPause.
 */
package best.name.location.buddies.stdios;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import best.name.location.buddies.stdios.json.MyTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.util.SensorReadingListener;
import app.ui.util.AppConfig;
import app.ui.util.AzimuthSmoother;
import app.ui.util.NoSensorDialog;
import app.ui.util.CompassHelper;
import app.ui.util.CompassListener;
import app.ui.util.ExitListener;

import app.dialcode.ui.CameraAdListener;
import app.dialcode.ui.FlashToggleListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "CutPasteId"})
public class CameraActivity extends AppCompatActivity implements
        SurfaceHolder.Callback, CompassListener, SensorReadingListener, ExitListener, SensorEventListener {

    public SurfaceView previewView;
    public SurfaceHolder surfaceHolder;
    public Camera camera;

    public ImageView flashButton;
    public boolean flashOn = false;

    public MyTextView magneticText;
    public MyTextView xText;
    public MyTextView yText;
    public TextView directionText;

    public ImageView centerLineView;
    public ImageView ballView;

    public CompassHelper compassManager;


    // Full-screen ad loaded in onCreate and checked on back press; CameraAdListener receives its
    // events.
    public InterstitialAd interstitialAd;

    // ExitListener callback; closes the screen.
    @Override
    public void onExit() {
        finish();
    }

    // Swaps the centre line for the ball once the helper reports a tilt.
    @Override
    public void onTiltFound() {
        centerLineView.setVisibility(View.GONE);
        ballView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTiltLost() {
        ballView.setVisibility(View.GONE);
    }



    @Override
    public void onBackPressed() {

        // When no ad is ready the activity closes at once; otherwise the ad is shown and this
        // method does not finish the activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_camera);



        // Hiding the action bar is attempted, and failures are ignored in case the theme has none.
        try
        {
            getSupportActionBar().hide();
        }
        catch (Exception ignored){}



        AdView mAdView = (AdView) findViewById(R.id.banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        loadInterstitialAd();


        previewView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        // Push-buffer surfaces are required for camera preview on old Android versions; newer
        // versions set the type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        flashButton = (ImageView) findViewById(R.id.home__iv_bt_flash);
        // Keeps the flash button drawn above the preview surface.
        flashButton.bringToFront();
        magneticText = (MyTextView) findViewById(R.id.home__tv_magnetic);
        xText = (MyTextView) findViewById(R.id.home__tv_x);
        yText = (MyTextView) findViewById(R.id.home__tv_y);
        ballView = (ImageView) findViewById(R.id.home_iv_ball);

        centerLineView = (ImageView) findViewById(R.id.home_iv_line_center);
        directionText = (TextView) findViewById(R.id.home__tv_c);
        flashButton.setOnClickListener(new FlashToggleListener(this));

        compassManager = new CompassHelper(this, this, this);

        // The no-sensor warning appears only while AppConfig.isSensorAvailable is false.
        if (!AppConfig.isSensorAvailable)
            new NoSensorDialog(this, this).show();

        // Hands the helper the views it updates; levelImage is the same ball view that the tilt
        // callbacks show and hide.
        compassManager.compassImage = (ImageView) findViewById(R.id.home_iv_compass);

        compassManager.levelImage = ballView;

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        clockedButton = (ImageView) findViewById( R.id.home__iv_bt_clocked );
        bubbleView = (ImageView) findViewById( R.id.bubble );
        // getDefaultSensor returns null on devices without that sensor; these fields feed the
        // registrations in onResume.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometerSensor = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
        magneticSensor = sensorManager.getDefaultSensor( Sensor.TYPE_MAGNETIC_FIELD );

    }

    // Builds the interstitial with the ad unit id from resources and starts loading it, so
    // onBackPressed can later check isLoaded.
    private void loadInterstitialAd() {


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        interstitialAd.setAdListener(new CameraAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

    }

    @Override
    public void onPause() {

        super.onPause();
        // Both listeners are removed, so no sensor events arrive while paused; onResume adds them
        // back.
        compassManager.sensorManager.unregisterListener(compassManager);

        sensorManager.unregisterListener( this );

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the helper for the accelerometer and the magnetometer at game rate, which
        // delivers updates faster than the normal UI rate.
        compassManager.sensorManager.registerListener(compassManager, compassManager.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        compassManager.sensorManager.registerListener(compassManager, compassManager.magnetometer, SensorManager.SENSOR_DELAY_GAME);

        if (sensorMode == 0) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);

        }

        // The activity itself listens to the orientation, accelerometer and magnetic sensors;
        // onSensorChanged acts on accelerometer events.
        sensorManager.registerListener( this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener( this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int j, int k) {
        // A change of size or format restarts the preview on the current surface.
        updatePreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera; on failure the method returns without a preview.
            camera = Camera.open();
            // Rotates the preview 90 degrees so it appears upright in portrait.
            camera.setDisplayOrientation(90);

            Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (RuntimeException exception) {
            System.err.println(exception);
            return;
        }


        // The preview is attached only after the camera has been opened; errors here are printed,
        // and the camera stays open.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception exception) {
            try {
                System.err.println(exception);
                return;
            } catch (RuntimeException ex1) {
                System.err.println(ex1);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Stops and frees the camera; setting the field to null lets setFlashlight open it again.
        try {
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // With no camera held, opens one. The torch needs a running preview, so a throwaway
    // SurfaceTexture serves as its target. Turning off gives the camera back to the preview while
    // its surface shows; otherwise it stops and releases the camera and clears the field.
    public void setFlashlight(boolean on) {
        if (camera == null) {
            camera = Camera.open();
        }
        Parameters parameter = camera.getParameters();
        if (on) {
            parameter.setFlashMode(Parameters.FLASH_MODE_TORCH);

            camera.setParameters(parameter);
            try {
                camera.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException e) {
            }
            camera.startPreview();
        } else {
            parameter.setFlashMode(Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameter);
            camera.stopPreview();
            Surface surface = surfaceHolder.getSurface();
            if (surface != null && surface.isValid()) {
                updatePreview();
                return;
            }

            camera.release();
            camera = null;
        }
    }

    // Restarts the preview on the holder's surface. A failing stopPreview, e.g. when no preview is
    // running, is ignored, and a failure while attaching or starting also passes silently.
    public void updatePreview() {
        Surface surface = surfaceHolder.getSurface();
        if (surface != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
            }
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                return;
            } catch (Exception e) {
            }

        }
    }

    // Maps a heading in degrees to one of eight compass points, each roughly a 45-degree sector
    // centred on N, NE, E and so on. The number shown is truncated, e.g. 45.9 gives "45°NE" and
    // 350 gives "350°N".
    @Override
    public void onHeading(float orientation) {
        if (orientation >= 0 && orientation < 23 || orientation <= 360.0f && orientation > 337) {
            directionText.setText((int) orientation + "°N");
        } else if (orientation >= 293 && orientation <= 337) {
            directionText.setText((int) orientation + "°NW");
        } else if (orientation >= 248 && orientation <= 292) {
            directionText.setText((int) orientation + "°W");
        } else if (orientation >= 203 && orientation <= 247) {
            directionText.setText((int) orientation + "°SW");
        } else if (orientation >= 158 && orientation <= 202) {
            directionText.setText((int) orientation + "°S");
        } else if (orientation >= 113 && orientation <= 157) {
            directionText.setText((int) orientation + "°SE");
        } else if (orientation >= 68 && orientation <= 112) {
            directionText.setText((int) orientation + "°E");
        } else if (orientation >= 23 && orientation <= 67) {
            directionText.setText((int) orientation + "°NE");
        }
    }

    @Override
    public void onMagnitude(double orientation) {
        // Rounds the field strength to whole microtesla, e.g. 48.6 shows "49μT".
        magneticText.setText(Math.round(orientation) + "μT");
    }

    @Override
    public void onTilt(double x, double y) {
        // One decimal place with at least one leading digit, e.g. 3.14 shows "3.1".
        DecimalFormat decim = new DecimalFormat("#0.0");

        if (x > 0) {
            xText.setText("X " + decim.format(x) + "°");
        } else {
            xText.setText("X " + decim.format(x) + "°");
        }

        // Y is shifted by 90 and negated, so an input of -90 shows 0.0 and -60 shows -30.0.
        y += 90;
        y = -y;
        yText.setText("Y " + decim.format(y) + "°");
    }


    // Weight of each new reading in lowPassFilter: 0.3 moves the filtered value 30% of the way
    // toward the new reading.
    public float smoothingFactor = 0.3f;
    // Exponential smoothing, done in place on output. With no previous state (output null) the
    // input array itself is returned and becomes the state, which is why callers pass a clone of
    // the event values. Example with alpha 0.3: output 9.0 and input 10.0 give 9.3.
    public float[] lowPassFilter(float[] input, float[] output, float alpha) {
        if (output == null) return input;

        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }

    public ImageView clockedButton;
    public ImageView bubbleView;

    public float[] gravity;
    public float[] geomagnetic;
    public Sensor orientationSensor;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;


    public AzimuthSmoother angleSmoother = new AzimuthSmoother();
    // 0 turns on the accelerometer path in onSensorChanged and the extra orientation registration
    // in onResume.
    public int sensorMode = 0;
    // The most recent azimuths in degrees, at most five, oldest first.
    public List<Double> angleHistory = new ArrayList<>();
    public SensorManager sensorManager;

    // Bubble target offsets in pixels from computeTilt; previousX/Y hold the last animated end
    // point, so each animation starts where the one before it stopped.
    public double offsetX, offsetY;
    public double previousX, previousY;


    // While true the bubble is not moved, although gravity keeps updating.
    public boolean locked;

    @Override
    public void onAccuracyChanged(Sensor s, int i) {
    }


    @Override
    public void onSensorChanged(SensorEvent e) {
        // Only accelerometer events update gravity here. The filtered copy then drives the bubble,
        // which is animated over 210 ms from its last position to the negated new offset.
        if (sensorMode == 0) {
            if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity = lowPassFilter(e.values.clone(), gravity, smoothingFactor);
                computeTilt();
                if (!locked) {

                    animateBubble(bubbleView,
                            new double[] { previousX, previousY },
                            new double[] { -offsetX, -offsetY }, 210 );

                    previousX = -offsetX;
                    previousY = -offsetY;
                }
            }
        }
        // Runs only once both gravity and geomagnetic hold readings and a rotation matrix can be
        // built from them.
        if (gravity != null && geomagnetic != null) {
            float[] R = new float[9];
            float[] I = new float[9];
            if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {

                float[] values = new float[3];
                SensorManager.getOrientation(R, values);

                double azimuth = Math.toDegrees(values[0]);

                // Keeps a sliding window of five azimuths; averaging starts once two are present.
                angleHistory.add(azimuth);
                if (angleHistory.size() > 5)
                    angleHistory.remove(0);

                if (angleHistory.size() > 1) {
                    angleSmoother.averageAngle(angleHistory);
                }

                computeTilt();
                if (!locked) {
                    animateBubble(bubbleView,
                            new double[] { previousX, previousY },
                            new double[] { -offsetX, -offsetY }, 210 );

                    previousX = -offsetX;
                    previousY = -offsetY;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Only the helper is unregistered here; the activity's own listener is removed in onPause.
    @Override
    public void onStop() {
        super.onStop();
        compassManager.sensorManager.unregisterListener(compassManager);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged( hasFocus );
    }



    // Needs gravity to be set. The vector is scaled to unit length, so each component lies in
    // -1..1, and is then multiplied by the room the bubble has: half the clocked image width minus
    // half the bubble width. For example, widths 300 and 40 give 130 px, and a normalised x of 0.5
    // gives offsetX -65.
    public final void computeTilt() {
        // Compute the ball's offsets and the angle to the origin

        double abs = Math.sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2]);

        double[] normalizedGravity = new double[3];

        normalizedGravity[0] = gravity[0] / abs;
        normalizedGravity[1] = gravity[1] / abs;
        normalizedGravity[2] = gravity[2] / abs;

        double boubleTheta = Math.toDegrees(Math.acos(normalizedGravity[2]));
        double bubbleAngleFi = -Math.toDegrees(Math.asin(normalizedGravity[0]));
        double bubbleAngleGamma = Math.toDegrees(Math.asin(normalizedGravity[1]));

        // Integer division; before layout both widths are 0, so the offsets come out 0.
        int maxWidth = clockedButton.getWidth() / 2 - bubbleView.getWidth() / 2;
        offsetX = -normalizedGravity[0] * maxWidth;
        offsetY =  normalizedGravity[1] * maxWidth;
    }


    // Moves view from values1 to values2 (x, y pairs in pixels) over duration ms. fillAfter keeps
    // the view at the end point once the animation finishes, so the bubble does not jump back.
    public final void animateBubble(View view, double[] values1, double[] values2, int duration) {
        TranslateAnimation animation =
                new TranslateAnimation((float) values1[0], (float) values2[0], (float) values1[1], (float) values2[1]);
        animation.setDuration( duration );
        animation.setFillEnabled( true );
        animation.setFillAfter( true );
        view.startAnimation( animation );
    }



}

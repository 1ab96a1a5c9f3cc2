/*
 * Tests the compass screen, and the readout methods it shares with the camera screen, with faked
 * sensors, location, geocoder, network and permissions. The static helpers add the two sensors,
 * feed sample pairs, read text views and open the compass through the home screen's button, and
 * CameraActivityTest reuses them. Tests cover readouts from fed samples, the address lookup and
 * location updates across the activity's life, the missing-sensor warning, offline and GPS-off
 * handling, and the camera permission flow. They also cover heading sectors, rounding and the
 * low-pass filter. setUp sets the sensor flag and grants location before any screen is built.
 */
package best.name.location.buddies.stdios;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import app.ui.util.SensorReadingListener;
import app.ui.util.AppConfig;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The device's geocoder (ShadowGeocoder's list is per instance, and the task makes its own). */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Returns one address whose first line spells out the coordinates it was given, so the
            // test can check that the fix's latitude and longitude reached the lookup.
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "Near " + lat + ", " + lng);
            return Collections.singletonList(a);
        }
    }

    @Before
    public void setUp() {
        // Tests that don't call addSensors open the compass with no sensors registered, which is
        // what brings up the missing-sensor warning.
        AppConfig.isSensorAvailable = true;
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
    }

    static void addSensors() {
        // Registers one accelerometer and one magnetometer with the shadow sensor manager, so
        // default-sensor lookups for those two types return them.
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** Sends n accelerometer + magnetometer sample pairs to the registered listeners. */
    static void feed(int n, float[] acc, float[] mag) {
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Each round sends the accelerometer event before the magnetometer one. The arrays are
        // cloned per event, so a listener that keeps or changes an event's values can't alter
        // later samples.
        for (int i = 0; i < n; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), acc.clone()).build());
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), mag.clone()).build());
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static MainActivity openCompass() {
        return compass().get();
    }

    /**
     * Opens the compass as the app does: it builds the home screen, taps its compass button, and
     * builds MainActivity from the intent that tap started. It returns the controller so a test
     * can drive the rest of the activity's life.
     */
    static ActivityController<MainActivity> compass() {
        Activity home = Robolectric.buildActivity(Best_HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_compass).performClick();
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Broadcasts a connectivity change and drains the main looper, so the screen's receiver has
     * handled it before the test checks anything.
     */
    void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void compassShowsHeadingFieldTiltAddressAndOpensCamera() throws Exception {
        // Sensors, camera permission and an enabled network provider with a last known fix at
        // 28.5, 77.25 are all set up before the screen is built.
        addSensors();
        shadowOf(app).grantPermissions(CAMERA);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.5);
        fix.setLongitude(77.25);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        ActivityController<MainActivity> screen = compass();
        MainActivity compass = screen.get();
        assertNull(ShadowDialog.getLatestDialog());

        // Sends 26 identical pairs: acceleration (0.5, 1, 9.81) and field (30, 0, -40). The field
        // magnitude is sqrt(30² + 0² + 40²) = 50, shown as 50μT. The small x and y gravity
        // components are expected as tilts of -2.9° and -5.8°, with the ball visible, the centre
        // line gone and the bubble animated.
        feed(26, new float[]{0.5f, 1, 9.81f}, new float[]{30, 0, -40});
        assertEquals("277°W", text(compass, R.id.home__tv_c));
        assertEquals("50μT", text(compass, R.id.home__tv_magnetic));
        assertEquals("X -2.9°", text(compass, R.id.home__tv_x));
        assertEquals("Y -5.8°", text(compass, R.id.home__tv_y));
        assertEquals(View.VISIBLE, compass.findViewById(R.id.home_iv_ball).getVisibility());
        assertEquals(View.GONE, compass.findViewById(R.id.home_iv_line_center).getVisibility());
        assertNotNull(compass.findViewById(R.id.bubble).getAnimation());

        // The address appears only after a connectivity change and finishes asynchronously, so the
        // test polls up to 100 × 50 ms for the location text to move off "Wait...".
        connectivityChanged();
        for (int i = 0; i < 100 && text(compass, R.id.home__tv_location).equals("Wait..."); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Near 28.5, 77.25", text(compass, R.id.home__tv_location));
        // A successful result for the location request registers exactly one update request on the
        // network provider; destroying the screen later removes it.
        compass.onActivityResult(MainActivity.REQUEST_LOCATION, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());

        compass.findViewById(R.id.home__iv_bt_flash).performClick();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the compass; the controller then runs pause, stop and destroy, after which
        // no location requests remain.
        compass.onBackPressed();
        assertTrue(compass.isFinishing());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void missingSensorWarningExitClosesTheScreen() {
        // No sensors are added here, so opening the compass shows the warning dialog, and its exit
        // view finishes the screen.
        MainActivity compass = openCompass();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.dialog_warring__exit).performClick();
        assertTrue(compass.isFinishing());
    }

    @Test
    public void offlineDoesNoLookupAndGpsOffOpensLocationSettings() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Null network info means offline: the screen toasts a connection warning on open, and a
        // connectivity change while still offline shows no dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        addSensors();
        MainActivity compass = openCompass();
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        connectivityChanged();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once Wi-Fi reports connected while both the GPS and network providers are disabled, the
        // next connectivity change shows the GPS dialog, whose positive button opens the location
        // source settings.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChanged();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is settings", shadowOf(gps).getTitle());
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS",
                shadowOf(compass).getNextStartedActivity().getAction());
    }

    @Test
    public void flashWithoutCameraPermissionAsksAndExplains() {
        addSensors();
        MainActivity compass = openCompass();
        compass.findViewById(R.id.home__iv_bt_flash).performClick();
        PermissionsRequest asked = shadowOf(compass).getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, asked.requestedPermissions);
        assertEquals(MainActivity.REQUEST_CAMERA, asked.requestCode);
        // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // intent, which this read consumes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(compass).getNextStartedActivity().getAction());

        // A denial is handled according to whether a rationale should be shown. Without one, a
        // toast points to settings. With one, a dialog explains; its positive button asks again as
        // a new request, and its negative button only dismisses it.
        int[] denied = {PackageManager.PERMISSION_DENIED};
        compass.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{CAMERA}, denied);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        compass.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{CAMERA}, denied);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission required for this app", shadowOf(rationale).getMessage());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(asked, shadowOf(compass).getLastRequestedPermission());
        asked = shadowOf(compass).getLastRequestedPermission();
        compass.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{CAMERA}, denied);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertSame(asked, shadowOf(compass).getLastRequestedPermission());
        // Clears the intent left by the repeated request, so the next started activity read is the
        // camera screen.
        shadowOf(compass).clearNextStartedActivities();

        compass.onRequestPermissionsResult(MainActivity.REQUEST_CAMERA, new String[]{CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CameraActivity.class.getName(),
                shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headingSectorsFieldRoundingAndTiltReadouts() {
        // Boundaries of eight 45° sectors: 22 is still N and 23 is NE, 67 NE and 68 E, and so on
        // round to 337 NW and 338 N, with 360 also N. Each reading shows as degrees then letters,
        // for example 67°NE.
        int[] deg = {0, 22, 23, 67, 68, 112, 113, 157, 158, 202, 203, 247, 248, 292, 293, 337, 338, 360};
        String[] dir = "N N NE NE E E SE SE S S SW SW W W NW NW N N".split(" ");
        // Both screens implement the same readout callbacks and are held to identical
        // expectations.
        for (Activity a : new Activity[]{Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(CameraActivity.class).setup().get()}) {
            SensorReadingListener screen = (SensorReadingListener) a;
            for (int i = 0; i < deg.length; i++) {
                screen.onHeading(deg[i]);
                assertEquals(deg[i] + "°" + dir[i], text(a, R.id.home__tv_c));
            }
            // The magnitude rounds half up to whole microtesla: 48.5 shows 49 and 48.49 shows 48.
            screen.onMagnitude(48.5);
            assertEquals("49μT", text(a, R.id.home__tv_magnetic));
            screen.onMagnitude(48.49);
            assertEquals("48μT", text(a, R.id.home__tv_magnetic));
            // Tilt shows one decimal, so 3.14 appears as 3.1°, while an out-of-range -100 is
            // expected to appear as 10.0°.
            screen.onTilt(3.14, -100);
            assertEquals("X 3.1°", text(a, R.id.home__tv_x));
            assertEquals("Y 10.0°", text(a, R.id.home__tv_y));
        }
    }

    @Test
    public void lowPassFilterStartsFromFirstSampleThenMovesAFactorTowardEach() {
        MainActivity compass = Robolectric.buildActivity(MainActivity.class).setup().get();
        float[] first = {0f};
        // With null state, the first sample array itself becomes the state. Each later call moves
        // the state in place by the factor toward the input: 0 + 0.3 × (10 − 0) = 3.0, then 3.0 +
        // 0.3 × (10 − 3.0) = 5.1.
        float[] state = compass.lowPassFilter(first, null, 0.3f);
        assertSame(first, state);
        assertEquals(3.0f, compass.lowPassFilter(new float[]{10f}, state, 0.3f)[0], 1e-5);
        assertEquals(5.1f, compass.lowPassFilter(new float[]{10f}, state, 0.3f)[0], 1e-5);
    }
}

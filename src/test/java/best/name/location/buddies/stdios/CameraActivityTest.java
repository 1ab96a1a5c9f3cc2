/*
 * Drives the camera screen under Robolectric. It covers reaching the screen from the compass's
 * flash button, starting the preview once a surface is created, showing the same compass readouts
 * from fed sensor samples, and toggling the torch. setUp supplies the sensors, the sensor flag and
 * location permission, and each test then grants camera permission and the flash feature only as
 * its case needs. Camera state is read back through the screen's camera field and the shadow
 * camera, so the surface callback has to run before that field holds a camera.
 */
package best.name.location.buddies.stdios;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ui.util.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The sensor flag and the two fake sensors let the compass part of the screen run instead
        // of warning about missing sensors; the helpers are shared with MainActivityTest.
        AppConfig.isSensorAvailable = true;
        MainActivityTest.addSensors();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
    }

    @Test
    public void previewOnCameraCompassOverlayAndTorchToggle() {
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        MainActivity compass = MainActivityTest.openCompass();
        // The compass's flash button starts the camera screen, and the intent that tap started is
        // used to build it, as a real launch would.
        compass.findViewById(R.id.home__iv_bt_flash).performClick();
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(compass).getNextStartedActivity()).setup().get();
        SurfaceView preview = screen.findViewById(R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric doesn't create the surface itself, so the test calls surfaceCreated on every
        // registered callback; that is where the camera gets opened and attached to the holder for
        // preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = screen.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());

        // Same samples as the compass test, so the same readouts are expected: the field (30, 0,
        // -40) has magnitude sqrt(900 + 0 + 1600) = 50, shown as 50μT.
        MainActivityTest.feed(26, new float[]{0.5f, 1, 9.81f}, new float[]{30, 0, -40});
        assertEquals("277°W", MainActivityTest.text(screen, R.id.home__tv_c));
        assertEquals("50μT", MainActivityTest.text(screen, R.id.home__tv_magnetic));

        ImageView flash = screen.findViewById(R.id.home__iv_bt_flash);
        // The first tap turns the torch on and swaps in the lit icon; the second turns it off,
        // releases the camera with this holder, and swaps the icon back.
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void flashAsksForCameraThenReportsNoFlash() {
        // Built directly, with neither camera permission nor the flash feature and no intent from
        // the compass.
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ImageView flash = screen.findViewById(R.id.home__iv_bt_flash);
        flash.performClick();
        assertArrayEquals(new String[]{CAMERA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA);
        // After permission is granted, a second tap finds no flash feature, shows a dialog in a
        // plain application window, and leaves the camera field null.
        flash.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Camera Flash", shadowOf(dialog).getTitle());
        assertEquals("The device's camera doesn't support flash.", shadowOf(dialog).getMessage());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, dialog.getWindow().getAttributes().type);
        assertNull(screen.camera);
    }

    @Test
    public void torchOffGivesTheCameraBackToTheShownPreview() {
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Unlike the fake holder in the first test, this one returns a real Surface from
        // getSurface. Turning the torch off then keeps the same camera open and previewing on it
        // rather than releasing it.
        Surface shown = new Surface(new SurfaceTexture(0));
        screen.surfaceHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() { return shown; }
        };
        screen.surfaceCreated(screen.surfaceHolder);
        Camera camera = screen.camera;
        ImageView flash = screen.findViewById(R.id.home__iv_bt_flash);
        flash.performClick();
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertSame(camera, screen.camera);
        assertFalse(shadowOf(camera).isReleased());
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(screen.surfaceHolder, shadowOf(camera).getPreviewDisplay());
    }
}

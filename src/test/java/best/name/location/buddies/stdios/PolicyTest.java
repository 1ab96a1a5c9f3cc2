/*
 * Runs the policy screen twice under Robolectric, first with the default emulated network and then
 * with the active network cleared, and checks the WebView's loaded address and the toast each
 * time.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    // Online the policy page loads in the WebView; offline a toast asks for a network.
    @Test
    public void loadsPolicyOnlineAndToastsOffline() {
        Activity_Policy online = Robolectric.buildActivity(Activity_Policy.class).setup().get();
        assertEquals("http://www.policy-host.example/PrivacyPolicy/app_privacy.html",
                shadowOf(online.webView).getLastLoadedUrl());
        // No toast exists yet, so the later toast check can only pass if the offline start shows
        // one.
        assertNull(ShadowToast.getLatestToast());

        // Clearing the active network info makes the second start count as offline; the first
        // activity stays built but is no longer used.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Activity_Policy.class).setup();
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
    }
}

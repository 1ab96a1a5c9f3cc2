/*
 * Clicks each home-screen button and checks which activity or store page it starts, using the
 * shadow activity's queue of started intents. Back is expected to start the exit screen and finish
 * home. The second test makes the store link unresolvable so that Rate's web fallback can be seen.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    // Each button opens its screen, Rate opens the store page, Back opens the exit screen.
    @Test
    public void buttonsOpenTheirScreens() {
        Best_HomeActivity home = Robolectric.buildActivity(Best_HomeActivity.class).setup().get();
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.btn_locator, R.id.btn_search_number, R.id.btn_contacts, R.id.btn_std,
                R.id.btn_isd, R.id.btn_route, R.id.btn_compass, R.id.btn_settings, R.id.btn_policy};
        Class<?>[] screens = {Best_Search_CallActivity.class, Best_SearchNumberActivity.class,
                Best_All_ContactsActivity.class, Best_STDCodeActivity.class, Best_ISDCodeActivity.class,
                Best_Route_Finder.class, MainActivity.class, Best_SettingActivity.class, Activity_Policy.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=best.name.location.buddies.stdios",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Back doesn't just close the screen: it starts the exit screen and finishes home.
        home.onBackPressed();
        assertEquals(Best_ExitActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    // Rate's fallback: without a store app the web store page opens.
    @Test
    public void rateFallsBackToWebStore() {
        Best_HomeActivity home = Robolectric.buildActivity(Best_HomeActivity.class).setup().get();
        String web = "http://play.google.com/store/apps/details?id=best.name.location.buddies.stdios";
        // With activity checking on, starting an intent that nothing resolves fails. Only the web
        // URL is given a resolving activity, so the market link fails and the web page is started
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }
}

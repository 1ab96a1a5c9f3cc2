/*
 * Tests the number search from end to end: the home screen opens the search screen, which checks
 * the number, the network and the permissions, then opens the details screen with extras built
 * from describeNumber. Through @Config, PlaceGeocoder replaces Geocoder for every test in the
 * class, so the details screen can place DELHI. The helpers are shared: details registers the
 * contacts provider from OutgoingCallReceiverTest, grants the asked permissions and returns the
 * intent the search starts. Permission grants belong to the application, so a grant made in a test
 * holds for its later steps.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.util.AppMode;
import net.rimoto.intlphoneinput.Country;
import net.rimoto.intlphoneinput.IntlPhoneInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchNumberTest.PlaceGeocoder.class)
public class SearchNumberTest {

    /**
     * The geocoding service: knows DELHI. (ShadowGeocoder does not answer the synchronous
     * getFromLocationName the app calls; unshadowed, it waits 15 s and throws.)
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Geocoder.isPresent is forced to true, so any caller that checks for a geocoding backend
         * goes on to the lookup.
         */
        @Implementation
        protected static boolean isPresent() { return true; }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // Any name other than the exact upper-case DELHI gives an empty list, never null.
            List<Address> list = new ArrayList<>();
            if (name.equals("DELHI")) {
                Address a = new Address(Locale.US);
                a.setLatitude(28.6139);
                a.setLongitude(77.209);
                list.add(a);
            }
            return list;
        }
    }

    /**
     * These are the three permissions the search asks for; the denied toast checked below lists
     * the same three in this order.
     */
    static final String[] ASKED = {"android.permission.READ_CONTACTS",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"};

    /** Picks the country in the input's spinner, types the number and taps Search. */
    static void search(Best_SearchNumberActivity activity, String iso, String number) {
        IntlPhoneInput input = activity.findViewById(R.id.phoneInput);
        // Relies on the IntlPhoneInput layout: child 0 is the country spinner and child 1 is the
        // number field, while the Search button is the third child of the input's parent.
        Spinner countries = (Spinner) input.getChildAt(0);
        // The loop never breaks, so if an ISO code matched twice the last match would win; a code
        // with no match leaves the spinner's current selection.
        for (int i = 0; i < countries.getCount(); i++) {
            if (((Country) countries.getItemAtPosition(i)).getIso().equals(iso)) {
                countries.setSelection(i);
            }
        }
        ((EditText) input.getChildAt(1)).setText(number);
        ((ViewGroup) input.getParent()).getChildAt(2).performClick();
    }

    static Intent details(String iso, String number) {
        // The provider is registered and the permissions granted before the activity is built, so
        // both are in place from its first lifecycle call through to the search.
        Robolectric.setupContentProvider(OutgoingCallReceiverTest.Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        Best_SearchNumberActivity activity = Robolectric.buildActivity(Best_SearchNumberActivity.class).setup().get();
        search(activity, iso, number);
        // Gives null if the search started no activity, for example when the number is rejected.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void searchChecksNumberNetworkAndPermissionsThenOpensDetails() {
        Best_HomeActivity home = Robolectric.buildActivity(Best_HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_search_number).performClick();
        // Building the search screen from the intent that the home button started checks that the
        // button leads there.
        Best_SearchNumberActivity activity = Robolectric.buildActivity(Best_SearchNumberActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // Five digits with India selected give the invalid-number toast; at this point no
        // permissions have been granted in this test.
        search(activity, "IN", "98100");
        assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService("connectivity");
        // The current network info is kept so it can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        search(activity, "IN", "9810012345");
        assertEquals("Check your Internet connection.", ShadowToast.getTextOfLatestToast());

        // Back online but still without permissions, the search stops at the permission dialog and
        // the denied toast, and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(online);
        search(activity, "IN", "9810012345");
        AlertDialog denied = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Permission denied", shadowOf(denied).getTitle());
        assertEquals("Permission Denied\n[android.permission.READ_CONTACTS, "
                + "android.permission.ACCESS_NETWORK_STATE, android.permission.INTERNET]",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the permissions are granted, the same search goes through. AppMode.mode is expected
        // to be 12 afterwards, and the extras carry the full number, the country code, the bare
        // number and describeNumber's place+carrier text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        search(activity, "IN", "9810012345");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Best_UserDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, AppMode.mode);
        assertEquals("+919810012345 91 9810012345 DELHI+AIRTEL", next.getStringExtra("phone") + " "
                + next.getStringExtra("concode") + " " + next.getStringExtra("onlyNumber") + " "
                + next.getStringExtra("locationn"));
    }

    static String text(Best_UserDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowNumberPlaceCarrierContactMarker_expandAndCall() {
        // The intent comes from a full search with India and 9810012345, so this screen gets the
        // same extras that the previous test checks.
        Best_UserDetailsActivity activity = Robolectric.buildActivity(Best_UserDetailsActivity.class,
                details("IN", "9810012345")).setup().get();
        // The username Ravi Kumar is expected to come from the contacts provider that details
        // registers.
        assertEquals("+919810012345 DELHI AIRTEL Ravi Kumar", text(activity, R.id.phonenumber) + " "
                + text(activity, R.id.location) + " " + text(activity, R.id.mobNet) + " "
                + text(activity, R.id.username));
        // PlaceGeocoder's 28.6139, 77.209 rounded to two places gives 28.61, 77.21; only the start
        // of the map text is checked.
        assertTrue(text(activity, R.id.map).startsWith("User Loaction: 28.61, 77.21"));

        View top = activity.findViewById(R.id.toplay), middle = activity.findViewById(R.id.midlelay);
        // Each click on inout toggles the top and middle layouts together, so a second click
        // restores both.
        activity.findViewById(R.id.inout).performClick();
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, middle.getVisibility());
        activity.findViewById(R.id.inout).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, middle.getVisibility());

        // The call button is taken to be the second child of the middle layout.
        View call = ((ViewGroup) middle).getChildAt(1);
        call.performClick();
        // Without CALL_PHONE the click shows a Permission denied dialog and starts nothing; once
        // the permission is granted, the same click starts ACTION_CALL for the full number.
        assertEquals("Permission denied", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:+919810012345", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void countryCodeBranches() {
        // describeNumber turns an international number into "place+carrier". Pakistani, Indian, US
        // and UK prefixes are looked up, and an unknown carrier gives a fallback word that differs
        // by country. A code with no branch, such as +971, or text that is not a number gives an
        // empty string.
        Best_SearchNumberActivity activity = Robolectric.buildActivity(Best_SearchNumberActivity.class).setup().get();
        assertEquals("Karachi+Mobilink", activity.describeNumber("+923001234567"));
        assertEquals("Karachi+Carrier Unknown", activity.describeNumber("+923991234567"));
        assertEquals("DELHI+AIRTEL", activity.describeNumber("+919810012345"));
        assertEquals("Unknown+Unknown", activity.describeNumber("+917000012345"));
        assertEquals("New York+Un Known", activity.describeNumber("+12125550123"));
        assertEquals("London+Tesco Mobile", activity.describeNumber("+447400123456"));
        assertEquals("", activity.describeNumber("+971501234567"));
        assertEquals("", activity.describeNumber("not a number"));

        // Other codes: the details screen shows the country from newisdcodes.json.
        Best_UserDetailsActivity details = Robolectric.buildActivity(Best_UserDetailsActivity.class,
                details("AE", "501234567")).setup().get();
        assertEquals("+971501234567 United Arab Emirates Unknown", text(details, R.id.phonenumber) + " "
                + text(details, R.id.location) + " " + text(details, R.id.username));
    }
}

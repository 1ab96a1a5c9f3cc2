/*
 * Drives the route finder screen through its source and destination fields, its current-location
 * and microphone buttons and its submit button, and reads the intents that submit starts. The
 * helper speak plays the speech recognizer by answering each recognition request with one result.
 * The steps run in order, so each check depends on the field text left by the step before it.
 */
package best.name.location.buddies.stdios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RouteFinderTest {

    // Too-short input toasts; "Current Location" navigates; spoken places fill the
    // fields and give the maps route.
    @Test
    public void findsRouteFromTypedAndSpokenPlaces() {
        Best_Route_Finder route = Robolectric.buildActivity(Best_Route_Finder.class).setup().get();
        EditText from = route.findViewById(R.id.et_srcc), to = route.findViewById(R.id.autoComplete);
        to.setText("Pune");
        // With the destination set, the single-letter source alone must give the toast and leave
        // no started activity.
        from.setText("A");
        route.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Source & Destination", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(route).getNextStartedActivity());

        route.findViewById(R.id.btn_curnt_loc).performClick();
        assertEquals("Current Location", from.getText().toString());
        // The source text "Current Location" selects the navigation intent that carries only the
        // destination, not the two-point maps address.
        route.findViewById(R.id.submit).performClick();
        assertEquals("google.navigation:q=Pune", shadowOf(route).getNextStartedActivity().getDataString());

        speak(route, R.id.btn_current_loc_voice, 100, "Mumbai");
        speak(route, R.id.btn_destination_loc_voice, 101, "Goa");
        assertEquals("Mumbai", from.getText().toString());
        assertEquals("Goa", to.getText().toString());
        route.findViewById(R.id.submit).performClick();
        assertEquals("http://maps.google.com/maps?saddr=Mumbai&daddr=Goa",
                shadowOf(route).getNextStartedActivity().getDataString());
    }

    /**
     * Clicks the given microphone and checks that a recognition request was started with the
     * expected request code. It then returns that same request as RESULT_OK, with words as the
     * only entry in EXTRA_RESULTS, the way a recognizer would answer.
     */
    private static void speak(Best_Route_Finder route, int mic, int requestCode, String words) {
        route.findViewById(mic).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(route).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(requestCode, asked.requestCode);
        shadowOf(route).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
    }
}

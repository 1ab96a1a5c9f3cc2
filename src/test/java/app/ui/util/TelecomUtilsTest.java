/*
 * Checks the TelecomUtils lookups. One-letter operator codes and two-letter circle codes map to
 * display names, with fallbacks for unknown codes. The SIM country comes from TelephonyManager.
 */
package app.ui.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelecomUtilsTest {

    @Test
    public void operatorAndCircleCodesMapToNamesWithFallbacks() {
        assertEquals("AIRTEL", TelecomUtils.getOperatorName("A"));
        assertEquals("VODAFONE", TelecomUtils.getOperatorName("V"));
        assertEquals("Not Allotted", TelecomUtils.getOperatorName("-"));
        // A lowercase 'a' gives the landline label, not the 'A' operator, so case matters.
        assertEquals("LANDSLINE NUMBER", TelecomUtils.getOperatorName("a"));
        assertEquals("DELHI", TelecomUtils.getCircleName("DL"));
        assertEquals("ANDHRA PRADESH", TelecomUtils.getCircleName("AP"));
        assertEquals("MUMBAI", TelecomUtils.getCircleName("MU"));
        // A circle code with no entry falls back to the country name.
        assertEquals("India", TelecomUtils.getCircleName("XX"));
    }

    @Test
    public void simCountryCodeComesFromCountryCodesOrIsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        // The ISO code set on the shadowed TelephonyManager is lowercase and comes back uppercase.
        // A code with no entry gives an empty string, not null.
        shadowOf(tm).setSimCountryIso("pk");
        assertEquals("PK", TelecomUtils.getSimCountryCode(context));
        shadowOf(tm).setSimCountryIso("zz");
        assertEquals("", TelecomUtils.getSimCountryCode(context));
    }
}

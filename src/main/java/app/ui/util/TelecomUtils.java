/*
 * Static lookups: the SIM's country code is matched against a string-array resource, and two
 * tables turn one-letter operator codes and two-letter circle codes into display names. The tables
 * compare whole, case-sensitive strings and call equals on the code directly, so a null code
 * throws NullPointerException.
 */
package app.ui.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import best.name.location.buddies.stdios.R;

public class TelecomUtils {
    public static int selectedIndex;

    /**
     * Scans the R.array.CountryCodes entries, split on commas, for one whose second field matches
     * the SIM's ISO code after trimming. It returns that field untrimmed, or an empty string when
     * nothing matches. An entry without a comma throws ArrayIndexOutOfBoundsException.
     */
    public static String getSimCountryCode(Context context)
    {
        TelephonyManager tman =
                (TelephonyManager)(context.getSystemService(Context.TELEPHONY_SERVICE));
        // The code is upper-cased with the default locale, so entries must hold upper-case codes
        // to match.
        String simCountry = tman.getSimCountryIso().toUpperCase();
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        for (String entry : countryCodes) {
            String[] ind = entry.split(",");
            // Example: an entry whose second field is " IN" matches the SIM code IN and returns "
            // IN" with its leading space.
            if (ind[1].trim().equals(simCountry.trim())) {
                return ind[1];
            }
        }
        return "";
    }

    /**
     * Unknown codes, including lower-case letters and the empty string, fall through to the
     * landline label; "-" has its own not-allotted label.
     */
    public static String getOperatorName(String OPERATORCODE) {
        String OPERATORNAMESTR = "";
        if (OPERATORCODE.equals("A")) {
            OPERATORNAMESTR = "AIRTEL";
        } else if (OPERATORCODE.equals("B")) {
            OPERATORNAMESTR = "BSNL";
        } else if (OPERATORCODE.equals("C")) {
            OPERATORNAMESTR = "AIRCEL LTD";
        } else if (OPERATORCODE.equals("D")) {
            OPERATORNAMESTR = "VIDEOCON TELECOM";
        } else if (OPERATORCODE.equals("E")) {
            OPERATORNAMESTR = "ETISALAT";
        } else if (OPERATORCODE.equals("I")) {
            OPERATORNAMESTR = "IDEA";
        } else if (OPERATORCODE.equals("L")) {
            OPERATORNAMESTR = "LOOP TELECOM LTD";
        } else if (OPERATORCODE.equals("M")) {
            OPERATORNAMESTR = "MTNL (DOLPHIN)";
        } else if (OPERATORCODE.equals("Q")) {
            OPERATORNAMESTR = "S. TEL LIMITED";
        } else if (OPERATORCODE.equals("R")) {
            OPERATORNAMESTR = "RELIANCE TELECOM PVT. LTD";
        } else if (OPERATORCODE.equals("S")) {
            OPERATORNAMESTR = "SPICE COMMUNICATIONS";
        } else if (OPERATORCODE.equals("T")) {
            OPERATORNAMESTR = "TATA TELESERVICES";
        } else if (OPERATORCODE.equals("U")) {
            OPERATORNAMESTR = "UNITECH WIRELESS";
        } else if (OPERATORCODE.equals("V")) {
            OPERATORNAMESTR = "VODAFONE";
        } else if (OPERATORCODE.equals("Y")) {
            OPERATORNAMESTR = "SISTEMA SHYAM TELESERVICES";
        } else if (OPERATORCODE.equals("-")) {
            OPERATORNAMESTR = "Not Allotted";
        } else {
            OPERATORNAMESTR = "LANDSLINE NUMBER";
        }
        return OPERATORNAMESTR;
    }

    /**
     * Starts from the country-wide default, so any code not listed, including the empty string,
     * returns India.
     */
    public static String getCircleName(String CIRCLECODE) {
        String CIRCLENAME = "India";
        // Example: "DL" gives "DELHI", but "dl" gives "India" because the match is case-sensitive.
        if (CIRCLECODE.equals("AP")) {
            CIRCLENAME = "ANDHRA PRADESH";
        } else if (CIRCLECODE.equals("AS")) {
            CIRCLENAME = "ASSAM";
        } else if (CIRCLECODE.equals("BR")) {
            CIRCLENAME = "BIHAR & JHARKHAND";
        } else if (CIRCLECODE.equals("CH")) {
            CIRCLENAME = "CHENNAI";
        } else if (CIRCLECODE.equals("DL")) {
            CIRCLENAME = "DELHI";
        } else if (CIRCLECODE.equals("GJ")) {
            CIRCLENAME = "GUJRAT";
        } else if (CIRCLECODE.equals("HP")) {
            CIRCLENAME = "HIMACHAL PRADESH";
        } else if (CIRCLECODE.equals("HR")) {
            CIRCLENAME = "HARYANA";
        } else if (CIRCLECODE.equals("JK")) {
            CIRCLENAME = "JAMMU & KASHMIR";
        } else if (CIRCLECODE.equals("KL")) {
            CIRCLENAME = "KERALA";
        } else if (CIRCLECODE.equals("KN")) {
            CIRCLENAME = "KARNATAKA";
        } else if (CIRCLECODE.equals("KO")) {
            CIRCLENAME = "KOLKATA";
        } else if (CIRCLECODE.equals("MH")) {
            CIRCLENAME = "MAHARASHTRA";
        } else if (CIRCLECODE.equals("MP")) {
            CIRCLENAME = "MADHYA PRADESH & CHHATTISGARH";
        } else if (CIRCLECODE.equals("MU")) {
            CIRCLENAME = "MUMBAI";
        } else if (CIRCLECODE.equals("NE")) {
            CIRCLENAME = "NORTH EAST";
        } else if (CIRCLECODE.equals("OR")) {
            CIRCLENAME = "ORISSA";
        } else if (CIRCLECODE.equals("PB")) {
            CIRCLENAME = "PUNJAB";
        } else if (CIRCLECODE.equals("RJ")) {
            CIRCLENAME = "RAJASTHAN";
        } else if (CIRCLECODE.equals("TN")) {
            CIRCLENAME = "TAMILNADU";
        } else if (CIRCLECODE.equals("UE")) {
            CIRCLENAME = "UTTAR PRADESH(EAST)";
        } else if (CIRCLECODE.equals("UW")) {
            CIRCLENAME = "UTTAR PRADESH(WEST) & UTTARAKHAND";
        } else if (CIRCLECODE.equals("WB")) {
            CIRCLENAME = "WEST BENGAL & ANDAMAN NIKOBAR";
        }
        return CIRCLENAME;
    }
}

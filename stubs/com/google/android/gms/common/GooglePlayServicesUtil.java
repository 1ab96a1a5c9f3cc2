// Stand-in for Play services' GooglePlayServicesUtil: the stand-in map is always available.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}

/*
 * Reacts to any broadcast it receives and ignores its contents. It asks NetworkUtil for the
 * connectivity status of the activity it was built with, and calls MainActivity.refreshLocation
 * only for Wi-Fi or mobile; any other status does nothing.
 */
package app.dialcode.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.util.NetworkUtil;

import best.name.location.buddies.stdios.MainActivity;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public ConnectivityReceiver(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    @Override
    public void onReceive(@SuppressWarnings("unused") Context context, @SuppressWarnings("unused") Intent intent) {
        int conn = NetworkUtil.getConnectivityStatus(this.activity);
        if ((conn == NetworkUtil.TYPE_WIFI) || (conn == NetworkUtil.TYPE_MOBILE)) {
            MainActivity.refreshLocation(this.activity);
        }
    }
}

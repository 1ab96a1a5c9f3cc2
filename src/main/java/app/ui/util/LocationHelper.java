/*
 * Takes a location fix from the network or GPS provider and offers a dialog that points the user
 * to the GPS settings. The constructor checks which providers are on, registers this object for
 * updates and copies the last known position into latitude and longitude. GpsSettingsClickListener
 * reaches the settings listener through getListener and sets isLocationEnabled.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Takes a last-known fix once, at construction; the update callbacks below leave latitude and
 * longitude unchanged. The owner removes the updates when it drops the helper.
 */
public class LocationHelper extends Service implements LocationListener {

    public final Context context;

    public LocationManager locationManager;
    public double latitude;
    public double longitude;
    public Location lastLocation;
    public boolean isLocationEnabled = false;
    public boolean isGpsEnabled = false;
    public boolean isNetworkEnabled = false;
    public LocationSettingsListener listener;

    /**
     * Any failure, such as a SecurityException when location permission is missing, is printed and
     * leaves the flags and coordinates at their defaults, with latitude and longitude at 0.0.
     */
    public LocationHelper(Context context, LocationSettingsListener listener) {
        this.context = context;
        this.listener = listener;

        try {
            locationManager = (LocationManager) this.context.getSystemService(LOCATION_SERVICE);
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, isLocationEnabled stays false and no updates are
            // requested.
            if (!isGpsEnabled && !isNetworkEnabled) {
                Log.i("Network", "Not networt");
            } else {
                this.isLocationEnabled = true;
                if (isNetworkEnabled) {
                    // The network provider is tried first, with updates limited to at least 60000
                    // ms and 10 m apart.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                    Log.d("Network", "Network");

                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation != null) {

                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
                // GPS is used only when the network gave no last fix, which includes the case
                // where the network provider is off.
                if (isGpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (lastLocation != null) {

                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessor for the listener, used by GpsSettingsClickListener.
     */
    public static LocationSettingsListener getListener(LocationHelper helper) {
        return helper.listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Settings runs GpsSettingsClickListener, which calls onSettings and sets isLocationEnabled;
     * Cancel only dismisses. The dialog is built on the context passed to the constructor.
     */
    public void showGpsDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
        dialog.setTitle("GPS is settings");
        dialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        dialog.setPositiveButton("Settings", new GpsSettingsClickListener(this));

        dialog.setNegativeButton("Cancel", new CancelClickListener(this));
        dialog.show();
    }
}

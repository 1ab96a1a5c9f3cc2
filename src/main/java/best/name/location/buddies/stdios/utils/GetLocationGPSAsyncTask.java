/*
 * Reverse-geocodes a latitude and longitude on a background thread with the platform Geocoder.
 * When that gives nothing, it sends a Volley request to the Google geocoding web service and
 * parses the JSON with Gson into AddressItem. Results reach the caller through
 * UpdateLocationGps.updateData. On the fallback path that means two calls: onPostExecute passes
 * currentLocation (initially "Wait..."), and parseJson passes the formatted address once a
 * non-empty reply arrives.
 */
package best.name.location.buddies.stdios.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GetLocationGPSAsyncTask extends AsyncTask<Double, Void, String> {

    /**
     * Returned by doInBackground on the fallback path and overwritten by parseJson when a reply
     * has results.
     */
    public String currentLocation = "Wait...";
    public UpdateLocationGps updateLocationGps;
    public Context mContext;

    public GetLocationGPSAsyncTask(Context context, UpdateLocationGps updateLocationGps) {
        mContext = context;
        this.updateLocationGps = updateLocationGps;
    }

    @Override
    public String doInBackground(Double... latlng) {

        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            // Asks for at most one address. On IOException, addresses stays null and the web
            // fallback runs.
            addresses = geocoder.getFromLocation(latlng[0], latlng[1], 1);

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ContentValues",e.getMessage());
        }
        Log.i("Network","tao o ben ngoai nhe + " + latlng[0] + "---" + latlng[1] );
        if (addresses != null && addresses.size() > 0) {
            // Only the first address line of the single result is reported.
            String address = addresses.get(0).getAddressLine(0);
            return address;
        } else {
            // The web request runs asynchronously. This method therefore returns currentLocation
            // ("Wait..." at first) before any reply, and parseJson reports the real address later.
            // Stopped once the one request has its reply or error.
            final com.android.volley.RequestQueue mRequestQueue;

            File cacheDir = new File(mContext.getCacheDir(), "volley");
            String userAgent = "volley/0";

            try {
                String packageName = mContext.getPackageName();
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
                userAgent = packageName + "/" + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }

            int SDK_INT = Build.VERSION.SDK_INT;
            Network network = new BasicNetwork(new HurlStack());
            Cache cache = new DiskBasedCache(cacheDir);
            // A fresh queue with a disk cache under the app cache directory is built and started
            // for this one lookup.
            mRequestQueue = new com.android.volley.RequestQueue(cache, network);
            mRequestQueue.start();

            StringRequest stringRequest= new StringRequest("https://maps.googleapis.com/maps/api/geocode/json?latlng="+latlng[0]+","+latlng[1]+"&sensor=false", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                     mRequestQueue.stop();
                     parseJson(s);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mRequestQueue.stop();
                }
            });
            mRequestQueue.add(stringRequest);


        }
        return currentLocation;
    }

    /**
     * Reports an address only when the reply's results list is non-empty; otherwise
     * currentLocation and the caller stay unchanged.
     */
    private void parseJson(String s) {
        Gson gson = new Gson();
        AddressItem ad= gson.fromJson(s,AddressItem.class);
        if(ad.getResults().size()!=0){
            currentLocation = ad.getResults().get(0).getFormatted_address();
            updateLocationGps.updateData(currentLocation);
        }
    }

    @Override
    public void onPostExecute(String addressText) {
        super.onPostExecute(addressText);
        // Runs on the UI thread with whatever doInBackground returned, either the Geocoder line or
        // currentLocation.
        updateLocationGps.updateData(addressText);
    }
}

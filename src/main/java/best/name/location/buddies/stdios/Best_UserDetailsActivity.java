/*
 * Shows the details of one looked-up phone number: a profile picture, name, number, place and
 * mobile network text, and a map that marks the place. onCreate reads intent extras according to
 * AppMode.mode and fills the text views. It sets locationQuery either from the "+"-separated
 * location extra or from a dial-code lookup in a bundled JSON asset. Both paths can end in
 * findMatchingContact, which scans the device's phone contacts for the number and fills in that
 * contact's name and photo. When the map fragment is ready it calls onMapReady, which geocodes
 * locationQuery and drops a marker there.
 */
package best.name.location.buddies.stdios;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.CallPermissionListener;
import app.ui.util.AppMode;
import app.ui.util.CountryEntry;
import app.ui.util.CountryListHolder;

import com.gun0912.tedpermission.TedPermission;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Best_UserDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Dial code without a leading '+', e.g. "92"; loadCountryInfo compares it against the JSON
     * entries with '+' put in front.
     */
    public String countryCode = "";
    public String location = "";
    public String imageUri = "";
    public String latitude = "";
    public String longitude = "";

    public CircularImageView profilePic;
    public TextView usernameText;
    public TextView phoneNumberText;
    public TextView locationText;
    public TextView mobNetText;

    /**
     * Place name passed to the geocoder in onMapReady; the default "00.00" remains in modes where
     * neither onCreate branch sets it.
     */
    public String locationQuery ="00.00";

    public GoogleMap map;

    public List<CountryEntry> countries;

    public RelativeLayout topLayout;
    public ImageView expandButton;
    /**
     * True while the map is enlarged, that is while expendClicked has hidden the top and middle
     * layouts.
     */
    public boolean expanded;
    public LinearLayout midleLayout;
    public String userName =               "";
    /**
     * Number from the "onlyNumber" extra; findMatchingContact removes its spaces and then searches
     * the contacts for it.
     */
    public String phoneNumberOnly =        "";
    public String phone =                  "";

    /**
     * Created together with the activity so that onBackPressed can forward the back event to the
     * ad SDK.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // A marker is placed from stored coordinates only when latitude holds more than three
        // characters, so the empty default skips this block.
        if ((latitude != null || latitude.equals("")) && latitude.length() > 3)
        {
            map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).title("User Loaction"));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 10));
        }
        // In these four modes the place is found by name: locationQuery is geocoded, and the first
        // result that carries coordinates gets the marker at zoom level 10.
        if (AppMode.mode == 11 || AppMode.mode == 10 || AppMode.mode == 12 || AppMode.mode == 13)
        {
            Geocoder geocoder;
            List<Address> addresses;

            // isPresent is false on devices without a geocoding backend, and then no lookup is
            // attempted.
            if (Geocoder.isPresent())
            {
                try
                {
                    geocoder = new Geocoder(this);
                    String lo = location;
                    String user = locationQuery;
                    Log.v("qwe", lo);
                    // Asks for at most five candidate addresses; entries without a latitude or
                    // longitude are dropped below, and an IOException leaves the map without a
                    // marker.
                    addresses = geocoder.getFromLocationName(user, 5);

                    List<LatLng> coords = new ArrayList<>(addresses.size());
                    for(Address a : addresses) {
                        if(a.hasLatitude() && a.hasLongitude()) {
                            coords.add(new LatLng(a.getLatitude(), a.getLongitude()));
                        }
                    }

                    if (!coords.isEmpty()) {
                        map.addMarker(new MarkerOptions().position(coords.get(0)).title("User Loaction"));
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coords.get(0), 10));
                    }

                } catch (IOException ignored) {}
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, then the ad SDK sees the back event, then finish closes
        // the activity.
        super.onBackPressed();

        startAppAd.onBackPressed();
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photoable_activity_user_details);


        AdView mAdView = (AdView) findViewById(R.id.banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Initialises the ad SDK with the app id from resources and turns off its splash ad.
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();

        // The theme may provide no action bar, so any failure while setting it up is ignored.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));
        }catch (Exception ignored){}

        phone = "";




        AppMode.init(this);


        expanded = false;
        profilePic = (CircularImageView) findViewById(R.id.pic);
        mobNetText =  (TextView) findViewById(R.id.mobNet);

        expandButton = (ImageView) findViewById(R.id.inout);
        usernameText = (TextView) findViewById(R.id.username);
        phoneNumberText = (TextView) findViewById(R.id.phonenumber);
        locationText =  (TextView) findViewById(R.id.location);

        topLayout = (RelativeLayout) findViewById(R.id.toplay);
        midleLayout = (LinearLayout)  findViewById(R.id.midlelay);

        // Mode 12 takes the country code and location from the intent; mode 13 also takes a name
        // and an image URI and always splits the location string.
        if (AppMode.mode == 12) {
            phone = getIntent().getExtras().getString("phone");
            countryCode = getIntent().getExtras().getString("concode");
            phoneNumberOnly = getIntent().getExtras().getString("onlyNumber");
            location = getIntent().getExtras().getString("locationn");

        // For the four dial codes accepted by isSpecialCountryCode the location extra already
        // carries place and network, e.g. "City+Network" gives locationQuery "City" and network
        // text "Network"; any other code gets the country name from the asset instead.
        if (isSpecialCountryCode(countryCode))
        {
            phoneNumberText.setText(phone);
            // The location extra must contain a '+', because element 1 is read right after the
            // split.
            String[] locationInfo = location.split("\\+");
            this.locationQuery = locationInfo[0];
            locationText.setText(locationInfo[0]);
            mobNetText.setText(locationInfo[1]);
            findMatchingContact();
        }else{
            loadCountryInfo(countryCode);
        }
            }
        else if (AppMode.mode == 13){

            userName = getIntent().getExtras().getString("name");
            phone = getIntent().getExtras().getString("phone");
            imageUri = getIntent().getExtras().getString("img");
            phoneNumberOnly = getIntent().getExtras().getString("onlyNumber");

            phoneNumberText.setText(phone);

            location = getIntent().getExtras().getString("locationn");

            // equals is called on userName, so the "name" extra has to be present; an empty name
            // keeps the layout's default text.
            if (userName.equals("") == false)
            {
                usernameText.setText(userName);
            }

            // With no image URI the layout's default picture stays.
            if (imageUri != null)
            {
                profilePic.setImageURI(Uri.parse(imageUri));
            }

            String[] locationInfo = location.split("\\+");
            this.locationQuery = locationInfo[0];
            locationText.setText(locationInfo[0]);
            mobNetText.setText(locationInfo[1]);
        }



        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs once the map is available, after the fields above have been set.
        mapFragment.getMapAsync(this);

    }

    /**
     * Returns true only for "92", "91", "1" and "44"; code must not be null, because equals is
     * called on it.
     */
    public boolean isSpecialCountryCode(String code)
    {
        if (code.equals("92"))
            return true;
        else if (code.equals("91"))
            return true;
        else if (code.equals("1"))
            return true;
        else if (code.equals("44"))
            return true;

        return false;
    }

    /**
     * Sets the location text and locationQuery to the country whose dialCode equals "+" +
     * countryCode, ignoring case; e.g. "44" matches an entry "+44". The first match wins, and when
     * nothing matches both keep their previous values. Ends by looking the number up in the
     * contacts.
     */
    public void loadCountryInfo(String countryCode)
    {
        phoneNumberText.setText(phone);

        String json;
        try {
            // Reads the whole asset into memory and decodes it as UTF-8 for Gson.
            InputStream is = getAssets().open("newisdcodes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            json = null;
        }
        Gson gson = new Gson();

        // Maps the JSON onto CountryListHolder, whose countries list is scanned below.
        CountryListHolder obj = gson.fromJson(json, CountryListHolder.class);
        countries = obj.countries;

        for (int i = 0; i < countries.size(); i++) {


                    if (countries.get(i).dialCode.equalsIgnoreCase("+" + countryCode)) {

                        locationText.setText(countries.get(i).countryName);
                        locationQuery = countries.get(i).countryName;
                        Log.v("ssaa", countryCode + "   " + countries.get(i).countryName);
                        Log.v("ssaa", locationQuery);
                        break;
                    }
        }

        findMatchingContact();
    }

    /**
     * Click handler from the layout: switches between the normal view and a map-only view by
     * hiding or showing the top and middle layouts and swapping the button icon.
     */
    public void expendClicked(View v)
    {
        if (expanded)
        {
            expanded = false;
            expandButton.setImageResource(R.drawable.out_map);
            topLayout.setVisibility(View.VISIBLE);
            midleLayout.setVisibility(View.VISIBLE);
        }
        else {
            expanded = true;
            expandButton.setImageResource(R.drawable.in_map);
            topLayout.setVisibility(View.GONE);
            midleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Walks every phone row in the contacts provider and stops at the first one whose number, with
     * spaces removed, contains phoneNumberOnly with spaces removed. For example, "+92 300 1234567"
     * becomes "+923001234567", which contains "3001234567". Numbers of eight characters or fewer
     * are skipped. A match sets the photo and the name where present, and the cursor is closed
     * after the loop.
     */
    public final void findMatchingContact() {
        ContentResolver cr = getContentResolver();
        Cursor curContacts = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (curContacts.moveToNext()) {

            String name = curContacts.getString(curContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNo = curContacts.getString(curContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String img_uri = curContacts.getString(curContacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

            Log.v("qwe", "Contact1 : " + name + ", Number " + phoneNo + ", image_uri " + img_uri);

            String sPhone = phoneNumberOnly.trim();
            String nPhone = stripSpaces(phoneNo);
            Log.v("uuu", nPhone);


            sPhone = sPhone.replaceAll(" ", "");

            if (phoneNo.length() > 8 && nPhone.contains(sPhone)) {

                if (img_uri != null)
                    profilePic.setImageURI(Uri.parse(img_uri));
                if (name != null)
                    usernameText.setText(name);
                break;

            }
        }
        curContacts.close();
    }

    /**
     * Click handler from the layout; placing the call is left to the permission listener.
     */
    public void phoneClicked(View v)
    {
        requestCallPermission();
    }

    /**
     * Asks for call, network-state and internet permission and shows rationale and denial dialogs;
     * CallPermissionListener receives the outcome.
     */
    public void requestCallPermission()
    {
        TedPermission.Builder builder = TedPermission.with(this);
        builder.setPermissionListener(new CallPermissionListener(this));
        builder.setRationaleTitle("Permission required");
        builder.setDeniedTitle("Permission denied");
        builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
        builder.setGotoSettingButtonText("Setting");
        builder.setPermissions(new String[]{
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET

                });
        builder.check();

    }

    /**
     * Removes only the ASCII space character and keeps tabs, dashes and brackets; e.g. "0300 123
     * 4567" gives "03001234567".
     */
    public String stripSpaces(String s) {
        String output = "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ' ')
                output += s.charAt(i);
        }
        return output;
    }
}

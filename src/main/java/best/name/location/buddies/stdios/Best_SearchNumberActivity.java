/*
 * Screen for looking up the location and carrier of a phone number. onCreate loads the layout and
 * ads, stores the SIM country in regionCode and prepares a progress dialog that the user cannot
 * cancel. searchNumberClicked checks the entered number and the connection, records the dial code
 * and requests the contacts, network-state and internet permissions, with PermissionCallback
 * receiving the result. describeNumber parses a number against regionCode and chooses a result by
 * country code. For India and Pakistan it reads bundled JSON assets and returns a
 * "location+carrier" string. The static ad helpers and the public methods can be called by the
 * callback objects that hold this activity.
 */
package best.name.location.buddies.stdios;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.ui.util.CarrierEntry;
import app.ui.util.CarrierListResponse;
import app.ui.util.NetworkEntry;
import app.ui.util.NetworkListHolder;
import app.ui.util.TelecomUtils;

import app.dialcode.ui.PermissionCallback;
import app.dialcode.ui.SearchNumberCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermission;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.rimoto.intlphoneinput.IntlPhoneInput;

public class Best_SearchNumberActivity extends AppCompatActivity {

    public IntlPhoneInput phoneInput;
    /**
     * Region that libphonenumber uses to parse numbers written without a country prefix; it is
     * empty until onCreate sets it to the result of TelecomUtils.getSimCountryCode.
     */
    public String regionCode = "";
    /**
     * Dial code of the country chosen in phoneInput, stored as text only when a search passes the
     * validity and connection checks.
     */
    public String selectedCountryCode;
    public StartAppAd startAppAd = new StartAppAd(this);
    public ProgressDialog progressDialog;
    /**
     * Created in initAds; the static helpers dereference it, so they rely on initAds having run.
     */
    public InterstitialAd interstitialAd;

    /**
     * Static helpers let callbacks outside this class request a new interstitial, or show one only
     * when its isLoaded() check passes.
     */
    public static void loadInterstitialAd(Best_SearchNumberActivity searchNumberActivity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        searchNumberActivity.interstitialAd.loadAd(adRequest);
    }

    public static void showInterstitialAd(Best_SearchNumberActivity searchNumberActivity) {
        if (searchNumberActivity.interstitialAd.isLoaded()) {
            searchNumberActivity.interstitialAd.show();
        }
    }

    /**
     * Reads the whole newindiannetworkinfo.json asset, parses it with Gson into NetworkListHolder
     * and scans networks in order. The first match returns circle name and operator name joined by
     * "+". No match, or a read failure, gives "Unknown+Unknown".
     */
    public String lookupIndianCarrier(String str) {
        try {
            InputStream openRawResource = getAssets().open("newindiannetworkinfo.json");
            byte[] buffer = new byte[openRawResource.available()];
            openRawResource.read(buffer);
            openRawResource.close();
            String json = new String(buffer, "UTF-8");
            NetworkListHolder networkInfo = new Gson().fromJson(json, NetworkListHolder.class);
            List<NetworkEntry> list = networkInfo.networks;

            // Entries are matched on the first four digits of the national number
            String substring = str.length() > 4 ? TextUtils.substring(str, 0, 4) : "";

            for (int i = 0; i < list.size(); i++) {
                Log.v("lll", list.get(i).codeName);

                if (list.get(i).codeName.equals(substring)) {
                    return TelecomUtils.getCircleName(list.get(i).cityName) + "+" + TelecomUtils.getOperatorName(list.get(i).networkName);
                }
            }
            return "Unknown+Unknown";
        } catch (IOException e) {
            e.printStackTrace();
            return "Unknown+Unknown";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startAppAd.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any exception in this block is caught and ignored, and fields that would have been
        // assigned after the failing step keep their defaults.
        try {
            setContentView(R.layout.photoable_activity_search_number);
            // With ADJUST_PAN the window is panned instead of resized when the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // initAds must run after setContentView because it looks up the banner view in the
            // layout.
            initAds();
            StartAppSDK.init(this, getString(R.string.ApplicationID), false);
            StartAppAd.disableSplash();
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));
            } catch (Exception ignored) {
            }
            this.regionCode = TelecomUtils.getSimCountryCode(this);
            this.phoneInput = (IntlPhoneInput) findViewById(R.id.phoneInput);
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("Searching");
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.setCancelable(false);
        } catch (Exception e) {
        }
    }

    public final void initAds() {
        ((AdView) findViewById(R.id.banner_ad)).loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new SearchNumberCallback(this));
        // A first interstitial request is sent right away, so an ad may already be loaded when
        // showInterstitialAd checks isLoaded().
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Requests three permissions through TedPermission, with the rationale title, denied title,
     * denied message and settings-button text set here; the outcome goes to a PermissionCallback
     * built with this activity.
     */
    public void requestContactsPermission() {
        TedPermission.Builder builder = TedPermission.with(this);
        builder.setPermissionListener(new PermissionCallback(this));
        builder.setRationaleTitle("Permission required");
        builder.setDeniedTitle("Permission denied");
        builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
        builder.setGotoSettingButtonText("Setting");
        builder.setPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"});
        builder.check();
    }

    /**
     * Returns true only when an active network exists and reports itself connecting or connected,
     * available and connected; a null active network short-circuits to false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Click handler that takes a View, as layout onClick handlers do. An invalid number shows a
     * toast and stops. A valid number goes on only when the active network is connecting or
     * connected and the mobile or Wi-Fi network is as well.
     */
    public void searchNumberClicked(View view) {
        if (!this.phoneInput.isValid()) {
            Toast.makeText(this, "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean connected = false;
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                connected = (mobileInfo != null && mobileInfo.isConnectedOrConnecting())
                        || (wifiInfo != null && wifiInfo.isConnectedOrConnecting());
            }
            if (connected) {
                // The dial code becomes text by concatenation, so 92 becomes "92". The permission
                // request that follows runs only on this branch.
                this.selectedCountryCode = "" + this.phoneInput.getSelectedCountry().getDialCode();
                Log.v("qwe", this.phoneInput.getNumber() + " " + this.phoneInput.getSelectedCountry().getDialCode() + "  " + this.phoneInput.getText() + " " + this.phoneInput.getPhoneNumber().getNationalNumber());
                requestContactsPermission();
            } else {
                Toast.makeText(this, "Check your Internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A number shorter than three digits returns "Carrier unavailable." without opening the asset.
     * Otherwise the first three digits, given a leading zero, are compared with each carrierCode
     * in newpaknetwork.json. For example 3001234567 gives "300", which is matched against "0300".
     */
    public String lookupPakistaniCarrier(String str) {
        if (str.length() < 3) {
            return "Carrier unavailable.";
        }
        try {
            InputStream openRawResource = getAssets().open("newpaknetwork.json");
            byte[] buffer = new byte[openRawResource.available()];
            openRawResource.read(buffer);
            openRawResource.close();
            String json = new String(buffer, "UTF-8");
            CarrierListResponse pakNetworkInfo = new Gson().fromJson(json, CarrierListResponse.class);

            List<CarrierEntry> list = pakNetworkInfo.carriers;

            String substring = TextUtils.substring(str, 0, 3);

            // Prefixes in the asset are stored with a leading zero
            for (int i = 0; i < list.size(); i++) {
                Log.v("lll", list.get(i).carrierCode);

                if (list.get(i).carrierCode.equals("0"+substring)) {
                    return list.get(i).carrierName;
                }
            }
            // An unmatched prefix and a failed read both give "Carrier Unknown".
            return "Carrier Unknown";
        } catch (IOException e) {
            e.printStackTrace();
            return "Carrier Unknown";
        }
    }

    // Returns "location+carrier", or an empty string when the country is not supported
    public String describeNumber(String str) {
        try {
            // A string that cannot be parsed goes to the NumberParseException branch, which also
            // returns an empty string.
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(str, this.regionCode);
            // The country code is compared as text. Codes 92, 91, 1 and 44 each have a branch, and
            // any other code is logged and gives an empty string.
            String countryCode = String.valueOf(phoneNumber.getCountryCode());
            long nationalNumber = phoneNumber.getNationalNumber();
            if (countryCode.equals("92")) {
                // For code 92 the location part is always "Karachi"; the carrier part comes from
                // lookupPakistaniCarrier, so a short number yields "Karachi+Carrier unavailable.".
                return "Karachi+" + lookupPakistaniCarrier("" + nationalNumber);
            } else if (countryCode.equals("91")) {
                // For code 91 the whole result comes from lookupIndianCarrier, including
                // "Unknown+Unknown" when no prefix matches.
                String lookupIndianCarrier = lookupIndianCarrier("" + nationalNumber);
                Log.v("qwe", lookupIndianCarrier);
                return lookupIndianCarrier;
            } else if (countryCode.equals("1")) {
                // Codes 1 and 44 return fixed strings without any lookup.
                return "New York+Un Known";
            } else {
                if (countryCode.equals("44")) {
                    return "London+Tesco Mobile";
                }
                Log.v("code", "code " + countryCode);
                Log.v("code", "national number " + nationalNumber);
                return "";
            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Log.v("code", "False" + str);
            return "";
        }
    }
}

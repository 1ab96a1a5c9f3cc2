package best.name.location.buddies.stdios;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import b.b.h.a.m;

import com.google.android.gms.ads.AdView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.data.CarrierUtils;
import app.dialcode.ui.data.IndianNetwork;
import app.dialcode.ui.data.IndianNetworkInfo;
import app.dialcode.ui.data.PakistanNetwork;
import app.dialcode.ui.data.PakistanNetworkInfo;

import app.dialcode.ui.PermissionCallback;
import app.dialcode.ui.SearchNumberCallback;

import e.d.b.a.a.c_2;
import e.d.b.a.a.g_2;
import e.e.a.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.rimoto.intlphoneinput.IntlPhoneInput;

/**
 * Looks up location and carrier for a phone number entered with a country picker, with banner and
 * interstitial ads.
 */
public class Best_SearchNumberActivity extends m {

    public IntlPhoneInput phoneInput;
    public String regionCode = "";
    public String selectedCountryCode;
    public StartAppAd startAppAd = new StartAppAd(this);
    public ProgressDialog progressDialog;
    public g_2 interstitialAd;

    /**
     * Static helpers let callbacks outside this class request a new interstitial, or show one only
     * when its a() check passes.
     */
    public static void loadInterstitialAd(Best_SearchNumberActivity searchNumberActivity) {
        g_2 interstitialAd = searchNumberActivity.interstitialAd;
        c_2 adRequest = new c_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
    }

    public static void showInterstitialAd(Best_SearchNumberActivity searchNumberActivity) {
        if (searchNumberActivity.interstitialAd.a()) {
            searchNumberActivity.interstitialAd.a.c();
        }
    }

    public String lookupIndianCarrier(String str) {
        try {
            InputStream openRawResource = getAssets().open("newindiannetworkinfo.json");
            // The whole asset is read and parsed again on every lookup.
            byte[] buffer = new byte[openRawResource.available()];
            openRawResource.read(buffer);
            openRawResource.close();
            String json = new String(buffer, "UTF-8");
            IndianNetworkInfo networkInfo = new e.d.c.m().a(json, IndianNetworkInfo.class);
            List<IndianNetwork> list = networkInfo.networks;

            // Entries are matched on the first four digits of the national number
            String substring = str.length() > 4 ? TextUtils.substring(str, 0, 4) : "";

            for (int i = 0; i < list.size(); i++) {
                Log.v("lll", list.get(i).prefix);

                // The first matching entry wins. The result is the location and operator joined by
                // "+", the form describeNumber returns.
                if (list.get(i).prefix.equals(substring)) {
                    return CarrierUtils.getLocationName(list.get(i).locationCode) + "+" + CarrierUtils.getOperatorName(list.get(i).operatorCode);
                }
            }
            // The same value is returned both when no prefix matches and when the asset cannot be
            // read.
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
        // Any exception here is swallowed. The fields assigned after the failing step, such as
        // phoneInput and progressDialog, stay null while the screen remains open.
        try {
            setContentView(R.layout.photoable_activity_search_number);
            // 32 is SOFT_INPUT_ADJUST_PAN.
            getWindow().setSoftInputMode(32);
            initAds();
            StartAppSDK.init(this, getString(R.string.ApplicationID), false);
            StartAppAd.disableSplash();
            try {
                m().c(true);
                m().a(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));
            } catch (Exception ignored) {
            }
            // This region is the default used when parsing numbers entered without a leading "+".
            this.regionCode = CarrierUtils.getRegionCode(this);
            this.phoneInput = (IntlPhoneInput) findViewById(R.id.phoneInput);
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("Searching");
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.setCancelable(false);
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void initAds() {
        ((AdView) findViewById(R.id.banner_ad)).a(new c_2.a_2().a());
        this.interstitialAd = new g_2(this);
        this.interstitialAd.a(getString(R.string.google_full_id));
        this.interstitialAd.a(new SearchNumberCallback(this));
        g_2 interstitialAd = this.interstitialAd;
        c_2 adRequest = new c_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
    }

    public void requestContactsPermission() {
        d_2.a_2 builder = d_2.a(this);
        builder.a = new PermissionCallback(this);
        builder.c = "Permission required";
        builder.e = "Permission denied";
        builder.f = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
        builder.g = "Setting";
        builder.b_4 = new String[]{"android.permission.READ_CONTACTS", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"};
        builder.a();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // All four checks must hold. A null active network means offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public void searchNumberClicked(View view) {
        // An invalid entry stops here with a toast, before any network check.
        if (!this.phoneInput.a()) {
            Toast.makeText(this, "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean connected = false;
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                // 1: Wi-Fi, 0: mobile data
                NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                connected = (mobileInfo != null && mobileInfo.isConnectedOrConnecting())
                        || (wifiInfo != null && wifiInfo.isConnectedOrConnecting());
            }
            if (connected) {
                // Only the country code is stored here. The flow continues with the permission
                // request, not with a lookup in this method.
                this.selectedCountryCode = "" + this.phoneInput.getSelectedCountry().c;
                Log.v("qwe", this.phoneInput.getNumber() + " " + this.phoneInput.getSelectedCountry().c + "  " + this.phoneInput.getText() + " " + this.phoneInput.getPhoneNumber().getNationalNumber());
                requestContactsPermission();
            } else {
                Toast.makeText(this, "Check your Internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String lookupPakistaniCarrier(String str) {
        // Numbers shorter than three digits get a different message from the one used for an
        // unmatched prefix.
        if (str.length() < 3) {
            return "Carrier unavailable.";
        }
        try {
            InputStream openRawResource = getAssets().open("newpaknetwork.json");
            byte[] buffer = new byte[openRawResource.available()];
            openRawResource.read(buffer);
            openRawResource.close();
            String json = new String(buffer, "UTF-8");
            PakistanNetworkInfo pakNetworkInfo = new e.d.c.m().a(json, PakistanNetworkInfo.class);

            List<PakistanNetwork> list = pakNetworkInfo.networks;

            // For example, national number 3001234567 gives "300", which is compared against
            // "0300".
            String substring = TextUtils.substring(str, 0, 3);

            // Prefixes in the asset are stored with a leading zero
            for (int i = 0; i < list.size(); i++) {
                Log.v("lll", list.get(i).prefix);

                if (list.get(i).prefix.equals("0"+substring)) {
                    return list.get(i).carrier;
                }
            }
            return "Carrier Unknown";
        } catch (IOException e) {
            e.printStackTrace();
            return "Carrier Unknown";
        }
    }

    // Returns "location+carrier", or an empty string when the country is not supported
    public String describeNumber(String str) {
        try {
            // Input without a "+" is read as a number in regionCode. Unparseable input returns "".
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(str, this.regionCode);
            String countryCode = String.valueOf(phoneNumber.getCountryCode());
            long nationalNumber = phoneNumber.getNationalNumber();
            // Calling codes 92, 1 and 44 give a fixed location whatever the number. Only 91 uses
            // both its location and its carrier from the asset.
            if (countryCode.equals("92")) {
                return "Karachi+" + lookupPakistaniCarrier("" + nationalNumber);
            } else if (countryCode.equals("91")) {
                String lookupIndianCarrier = lookupIndianCarrier("" + nationalNumber);
                Log.v("qwe", lookupIndianCarrier);
                return lookupIndianCarrier;
            } else if (countryCode.equals("1")) {
                return "New York+Un Known";
            } else {
                if (countryCode.equals("44")) {
                    return "London+Tesco Mobile";
                }
                Log.v("code", "code " + countryCode);
                Log.v("code", "national number " + nationalNumber);
                // Unsupported codes return "", the same value as a parse failure.
                return "";
            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Log.v("code", "False" + str);
            return "";
        }
    }
}

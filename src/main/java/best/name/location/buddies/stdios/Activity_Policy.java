/*
 * Shows a privacy policy web page with an interstitial ad, but only when a network connection is
 * present. onCreate first checks isNetworkAvailable. When it is true, onCreate builds the
 * interstitial and starts loading it, sets up the WebView, and loads the page through
 * refreshWebView; otherwise it only shows a toast and leaves both fields null. onBackPressed
 * depends on that state: a loaded interstitial is shown instead of closing, and with no
 * interstitial, or one still loading, the activity finishes.
 */
package best.name.location.buddies.stdios;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.dialcode.ui.PolicyCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Policy extends Activity {

    public WebView webView;

    public InterstitialAd interstitial;


    /**
     * True only when an active network exists and it reports connected-or-connecting, available
     * and connected; the null check comes first so the later calls never run on a missing network
     * info.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();

    }

    @Override
    public void onBackPressed() {
        // Offline, onCreate never creates the interstitial, so the null check sends back presses
        // straight to finish.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        if (isNetworkAvailable()) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.google_full_id));
            interstitial.setAdListener(new PolicyCallback(this));
            // load the interstitial ad
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            webView = (WebView) findViewById(R.id.webView);
            webView.setWebViewClient(new WebViewClient());
            // A wide viewport with overview mode fits the page to the screen width, and zoom with
            // built-in controls lets the reader enlarge it.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            this.refreshWebView(webView);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Needs webView set, which onCreate does only on the online path; the view argument is not
     * used.
     */
    public void refreshWebView(View view) {
        webView.loadUrl("http://www.policy-host.example/PrivacyPolicy/app_privacy.html");
    }


}

/*
 * Hosts a ViewPager whose pages come from TabPagerAdapter, and sets up StartApp ads around it.
 * onCreate starts the StartApp SDK with the app id from resources and turns off its splash ad. On
 * back, the activity's own back handling runs first, and then the ad is loaded and told of the
 * back press.
 */
package best.name.location.buddies.stdios;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.ui.util.TabPagerAdapter;

/**
 * Screen that finds ISD codes by country or countries by ISD code through a ViewPager.
 */
public class Best_ISDCodeActivity extends FragmentActivity {

    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startAppAd.loadAd();
        this.startAppAd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.best_isdcodes);
        // The SDK is started before the pager and its fragments are set up.
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    }
}

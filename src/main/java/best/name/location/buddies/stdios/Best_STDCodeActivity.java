/*
 * Screen that shows a ViewPager filled by StdCodePagerAdapter through the support fragment
 * manager, after initialising the StartApp SDK with splash ads turned off.
 */
package best.name.location.buddies.stdios;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import android.support.v4.app.FragmentActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.data.StdCodePagerAdapter;

public class Best_STDCodeActivity extends FragmentActivity {

    public StartAppAd startAppAd = new StartAppAd(this);
  
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On a back press a StartApp ad is loaded first and then given the back-press event.
        this.startAppAd.loadAd();
        this.startAppAd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.best_stdcodes);
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        // If setting the adapter throws, the exception is swallowed and the pager is left without
        // an adapter.
        try {
            ((ViewPager) findViewById(R.id.pager)).setAdapter(new StdCodePagerAdapter(getSupportFragmentManager()));
        } catch (Exception ignored) {
        }
    }
}

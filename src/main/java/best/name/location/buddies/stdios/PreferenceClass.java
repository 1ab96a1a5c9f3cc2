/*
 * Settings screen built from R.xml.settings. On creation it initialises the StartApp ad SDK, shows
 * an ad, loads a rewarded video, tints the list background and attaches an AdVideoListener.
 */
package best.name.location.buddies.stdios;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.AdVideoListener;

public class PreferenceClass extends PreferenceActivity{
	
	 public StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Any exception during setup is swallowed, leaving whatever steps already ran in place.
		try{
			addPreferencesFromResource(R.xml.settings);

            StartAppSDK.init(this, getString(R.string.ApplicationID), false);

            StartAppAd.disableSplash();

            startAppAd.showAd();

            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

            getListView().setBackgroundColor(Color.parseColor("#8fb2ce"));

            startAppAd.setVideoListener(new AdVideoListener(PreferenceClass.this));
		}catch(Exception e){
	    }
		
	}	

}

package com.smile.InfographweaLiveWallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.smile.InfographweaLiveWallpaper.util.AdChecker;

/**
 * Settings screen. The ad banner is created only when AdChecker allows it.
 */
public class setting extends Activity {

	private AdView adView;
	private AdRequest adRequest;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.config);
	        // When ads are off, adView stays null, which is why every lifecycle method below
	        // checks it.
	        if (AdChecker.shouldShowAds(this)) {
	        	adView = (AdView) findViewById(R.id.adView);
				// Test requests are sent only for the emulator.
				adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView.loadAd(adRequest);
	        }
	    }

	    @Override
	    protected void onDestroy() {
	    	if (adView != null) {
	    		((RelativeLayout) adView.getParent()).removeAllViews();
	    		adView.destroy();
	    	}
			super.onDestroy();
	    }
	    @Override
	    protected void onPause() {
	        if (adView != null) {
	            adView.pause();
	        }
	        super.onPause();
	    }

	    @Override
	    protected void onResume() {
	        if (adView != null) {
	            adView.resume();
	        }
	        super.onResume();
	    }
}

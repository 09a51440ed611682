/*
 * Shows a banner ad inside a settings screen: when the preference's row view is built, an AdView
 * is created for the hosting activity, added to that row, and given a new request to load.
 */
package com.smile.promopack;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smile.InfographweaLiveWallpaper.R;

public class AdPreference extends Preference {

	/**
	 * Each onCreateView call builds a new AdView and request and overwrites these fields.
	 */
	AdView adView;
	AdRequest adRequest;
	
	public AdPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		// The preference's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) getContext();
		
        // Create an ad.
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.banner_ad_unit_id));
        adView.setAdSize(AdSize.BANNER);
        adView.setVisibility(View.VISIBLE);
        adView.refreshDrawableState();
        ((LinearLayout) view).addView(adView);

        // Create an ad request.
        adRequest = new AdRequest.Builder().build();
        // Load the adView with the ad request.
        adView.loadAd(adRequest);
		return view;
	}

}

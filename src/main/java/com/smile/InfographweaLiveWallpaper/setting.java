/*
 * Shows the live wallpaper's settings screen, with an optional banner ad whose lifetime follows
 * the activity's pause, resume and destroy calls. The nested preference fragment binds every
 * preference to the named shared-preference store and sets which time controls are enabled from
 * the sync-to-time checkbox. It then attaches the click and change listeners that link the cloud
 * preset checkbox to the cloud slider and handle share, rate, title and reset.
 */
package com.smile.InfographweaLiveWallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.smile.InfographweaLiveWallpaper.util.AdChecker;
import com.smile.promopack.PromoDialog;

/**
 * The ad view is only looked up when AdChecker allows ads, so adView stays null otherwise and
 * every lifecycle method checks for null before using it.
 */
public class setting extends Activity {

	private AdView adView;
	private AdRequest adRequest;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.config);
	        if (AdChecker.shouldShowAds(this)) {
	        	adView = findViewById(R.id.adView);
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

	public static class MyPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
	{
	    PromoDialog promoDialog;

	    @Override
	    public void onCreate(Bundle bundle)
	    { 
	    	super.onCreate(bundle);

	        // Retaining the instance keeps the fragment object, and its listeners, across
	        // configuration changes of the activity.
	        setRetainInstance(true);
	        // The store name has to be set before the preferences are inflated, so that every
	        // entry reads and writes "livewallpaperservicesettings" and not the default store.
	        getPreferenceManager().setSharedPreferencesName("livewallpaperservicesettings");
	        addPreferencesFromResource(R.xml.prefer);
	        // The registered listener has an empty body; it is unregistered again in onDestroy.
	        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

	    	Preference title = findPreference("tit");
	        Preference share = findPreference("shareit");
	        Preference review = findPreference("rateit");
	        CheckBoxPreference synctime = (CheckBoxPreference) findPreference("synctime");
	        CheckBoxPreference synctap = (CheckBoxPreference) findPreference("synctap");
	        ListPreference chosescene = (ListPreference) findPreference("chosescene");
	        ListPreference chosetime = (ListPreference) findPreference("chosetime");
	        Dialogslider chosecloud = (Dialogslider) findPreference("chosecloud");
	        Dialogslider chosestar = (Dialogslider) findPreference("chosestar");
	        Dialogslider chosewind = (Dialogslider) findPreference("chosewind");
	        CheckBoxPreference choseset = (CheckBoxPreference) findPreference("choseset");
	        TimePreference1 Setsunrise = (TimePreference1) findPreference("Setsunrise");
	        TimePreference1 Setsunset = (TimePreference1) findPreference("Setsunset");
	        CheckBoxPreference fog = (CheckBoxPreference) findPreference("fog");
	        Preference reset = findPreference("reset");
	        promoDialog = new PromoDialog(getActivity());


			share.setOnPreferenceClickListener(new SharePreferenceClickListener(this));
			review.setOnPreferenceClickListener(new RatePreferenceClickListener(this));


			title.setOnPreferenceClickListener(new DialogPreferenceClickListener(this));
			// If the preset box is already ticked when the screen opens, the cloud value is forced
			// back to 100. This covers any value written while the box stayed ticked.
			if(choseset.isChecked())
	        {
	            SharedPreferences.Editor editor = chosecloud.getEditor();
	            editor.putInt("chosecloud", 100);
	            editor.apply();
	        }
	        // When syncing to time, the manual sunrise and sunset pickers are enabled. Tap sync
	        // and the manual time list are disabled, and tap sync is also unticked so the two
	        // modes never both stay on. Without sync, the opposite set is enabled.
	        if(synctime.isChecked())
	        {
	            synctap.setEnabled(false);
	            synctap.setChecked(false);
	            chosetime.setEnabled(false);
	            Setsunrise.setEnabled(true);
	            Setsunset.setEnabled(true);
	        } else
	        {
	            Setsunrise.setEnabled(false);
	            Setsunset.setEnabled(false);
	            synctap.setEnabled(true);
	            chosetime.setEnabled(true);
	        }
	        // The listener receives the same five preferences, so it can switch these enabled
	        // states when the checkbox changes later.
	        synctime.setOnPreferenceChangeListener(new TimePreferenceChangeListener(this, Setsunrise, Setsunset, synctap, chosetime));

	        chosescene.setOnPreferenceChangeListener(new ThemeChangeListener(this));
	        // The two listeners work as a pair: ticking the preset writes 100 into the slider, and
	        // moving the slider off 100 unticks the preset.
	        choseset.setOnPreferenceChangeListener(new CloudPresetListener(this, chosecloud));
	        chosecloud.setOnPreferenceChangeListener(new CloudResetListener(this, choseset));
	        reset.setOnPreferenceClickListener(new ResetPreferenceListener(this));

	    }

	    @Override
	    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s)
	    {
	    }

	    final void restartActivity()
	    {
	    	// Finishing and then starting the same intent reopens this screen. The zero
	    	// transitions around both steps hide the close-and-open animation.
	    	getActivity().finish();
	    	getActivity().overridePendingTransition(0, 0);
	        startActivity(getActivity().getIntent());
	        getActivity().overridePendingTransition(0, 0);
	    }


	    @Override
	    public void onDestroy()
	    {
	        // Unregistering here matches the registration in onCreate, so the store holds no
	        // listener for a destroyed fragment.
	        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	        super.onDestroy();
	    }
	}
}

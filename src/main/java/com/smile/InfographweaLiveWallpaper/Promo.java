/*
 * Shows the share layout, whose six buttons all route through one onClick switch: set the live
 * wallpaper, rate, share, show promos, open the developer page, or close. onCreate binds the
 * buttons and registers this activity as their listener. A banner ad lives in the static
 * AdFragment.adView, which is null until the fragment loads an ad and again after the fragment's
 * onDestroy. The fragment and this activity both pause, resume and destroy it, each first checking
 * for null.
 */
package com.smile.InfographweaLiveWallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.smile.InfographweaLiveWallpaper.util.AdChecker;
import com.smile.promopack.PromoHelper;

public class Promo extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

	private Button setWallpaperButton;
	private Button developerButton;
	private Button rateButton;
	private Button shareButton;
	private Button promoButton;
	private Button exitButton;
	private TextView weatherText;

	private TextView sunriseText;

	private TextView minTempText;

	private TextView humidityText;

	private TextView tempText;

	private TextView cloudText;

	private TextView gpsText;

	private TextView updateTimeText;

	private TextView windText;

	private TextView maxTempText;

	private TextView pressureText;

	private ImageView weatherIcon;
	private TextView statusText;
	private boolean initialized;

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
			case R.id.button7:
				Intent wallpaperIntent = new Intent();
				// On releases above JELLY_BEAN the change-wallpaper screen opens directly on this
				// package's MainActivity component; older releases get the generic live wallpaper
				// chooser.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
					wallpaperIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					String packageName = this.getPackageName();
					String className = MainActivity.class.getCanonicalName();
					wallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							new ComponentName(packageName, className));
				} else {
					wallpaperIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
				startActivityForResult(wallpaperIntent, 0);
				break;
			case R.id.button2:
				Intent rateIntent = new Intent();
				rateIntent.setAction(Intent.ACTION_VIEW);
				rateIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				// The store listing URL is built from this app's own package name.
				String rateUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
				Uri rateUri = Uri.parse(rateUrl);
				rateIntent.setData(rateUri);
				startActivity(rateIntent);
				break;
			case R.id.button1:
				PromoHelper.shareApp(this);
				break;
			case R.id.button3:
				PromoHelper.showPromo(this);
				break;
			case R.id.button4:
				Intent developerIntent = new Intent();
				developerIntent.setAction(Intent.ACTION_VIEW);
				developerIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Opens a fixed developer page through any browsable handler.
				String developerUrl = "https://play.google.com/store/apps/developer?id=GameSmileStudio";
				Uri developerUri = Uri.parse(developerUrl);
				developerIntent.setData(developerUri);
				startActivity(developerIntent);
				break;
			case R.id.button6:
				finish();
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		setWallpaperButton = findViewById(R.id.button7);
		shareButton = findViewById(R.id.button1);
		rateButton = findViewById(R.id.button2);
		promoButton = findViewById(R.id.button3);
		developerButton = findViewById(R.id.button4);
		exitButton = findViewById(R.id.button6);

		setWallpaperButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		promoButton.setOnClickListener(this);
		developerButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);

		gpsText = findViewById(R.id.valuegps);
		weatherText = findViewById(R.id.wea);
		sunriseText = findViewById(R.id.timesunrise);
		tempText = findViewById(R.id.temp);
		minTempText = findViewById(R.id.Tempmin);
		maxTempText = findViewById(R.id.tempmax);
		humidityText = findViewById(R.id.humidity);
		pressureText = findViewById(R.id.pressure);
		cloudText = findViewById(R.id.cloud);
		windText = findViewById(R.id.wind);
		updateTimeText = findViewById(R.id.timeupdate);
		weatherIcon = findViewById(R.id.iconwea);
		statusText = findViewById(R.id.text);
		initialized = true;
	}

	@Override
	protected void onDestroy() {
		// Skipped when no ad was loaded or the fragment has already cleared the field.
		if (Promo.AdFragment.adView != null) {
			Promo.AdFragment.adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home, back and sleep finish the activity on key down; returning false marks every key as
		// not consumed.
		if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_SLEEP) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Reports the settings item as handled without further action; any other item goes to the
		// superclass.
		return id == R.id.action_settings || super.onOptionsItemSelected(item);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
										  String key) {
	}

	@Override
	protected void onPause() {
		// Pauses the shared ad along with the activity; AdFragment does the same in its own
		// onPause.
		if (Promo.AdFragment.adView != null) {
			Promo.AdFragment.adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (Promo.AdFragment.adView != null) {
			Promo.AdFragment.adView.resume();
		}
		super.onResume();
	}

	/**
	 * Owns the banner: onCreateView inflates fragment_ad and onActivityCreated finds adView1 in it
	 * and loads a request. The field is static, so the activity reaches the ad without a fragment
	 * reference.
	 */
	public static class AdFragment extends Fragment {
		static AdView adView;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// When AdChecker declines, adView is not assigned, and each null check elsewhere then
			// skips it.
			if (AdChecker.shouldShowAds(getActivity())) {
				adView = getView().findViewById(R.id.adView1);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_ad, container, false);
		}

		@Override
		public void onDestroy() {
			if (adView != null) {
				// The parent is cast to RelativeLayout, so adView1 must sit directly in one; all
				// of that parent's children are removed before the ad is destroyed.
				RelativeLayout parent = (RelativeLayout) adView.getParent();
				parent.removeAllViews();
				adView.destroy();
				// Clearing the static field makes later pause, resume and destroy calls skip the
				// destroyed ad.
				adView = null;
			}
			super.onDestroy();
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onPause() {
			if (adView != null) {
				adView.pause();
			}
			super.onPause();
		}

		@Override
		public void onResume() {
			super.onResume();
			if (adView != null) {
				adView.resume();
			}
		}
	}
}

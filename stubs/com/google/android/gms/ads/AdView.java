// Stand-in for the AdMob SDK, written for this project: an empty view that records what it is
// asked to do; it reaches no network and shows no ad. Inflated from a layout, it takes the
// "adUnitId" attribute and, if an "adSize" attribute is present, AdSize.BANNER.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mLastRequest;
	private boolean mPaused, mDestroyed;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
			if ("adUnitId".equals(attrs.getAttributeName(i))) {
				mAdUnitId = attrs.getAttributeValue(i);
			} else if ("adSize".equals(attrs.getAttributeName(i))) {
				mAdSize = AdSize.BANNER;
			}
		}
	}

	public String getAdUnitId() { return mAdUnitId; }
	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }
	public AdSize getAdSize() { return mAdSize; }
	public void setAdSize(AdSize adSize) { mAdSize = adSize; }
	/** Only keeps the request. */
	public void loadAd(AdRequest adRequest) { mLastRequest = adRequest; }
	public AdRequest getLastRequest() { return mLastRequest; }
	public void pause() { mPaused = true; }
	public void resume() { mPaused = false; }
	public void destroy() { mDestroyed = true; }
	public boolean isPaused() { return mPaused; }
	public boolean isDestroyed() { return mDestroyed; }
}

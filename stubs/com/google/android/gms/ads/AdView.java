// Stand-in for the AdMob SDK, written for this project: a view that records what it is asked to
// do; it reaches no network and shows no ad, only a plain strip once an ad is asked for. It takes
// its AdSize's size (in dp), and none while it has no size. Inflated from a layout, it takes the
// "adUnitId" attribute and, if an "adSize" attribute is present, AdSize.BANNER.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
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
				int id = attrs.getAttributeResourceValue(i, 0);
				mAdUnitId = id != 0 ? context.getString(id) : attrs.getAttributeValue(i);
			} else if ("adSize".equals(attrs.getAttributeName(i))) {
				mAdSize = AdSize.BANNER;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = mAdSize == null ? 0 : Math.round(mAdSize.getWidth() * density);
		int height = mAdSize == null ? 0 : Math.round(mAdSize.getHeight() * density);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mLastRequest != null) {
			canvas.drawColor(0xFFFFB300);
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

// Stand-in for AndEngine, written for this project: a plain colour background.
package org.andengine.entity.scene.background;

public class Background {
	private float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		setColor(pRed, pGreen, pBlue);
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
}

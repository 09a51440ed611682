// Stand-in for AndEngine, written for this project: keeps its speed limits but moves at once
// (setCenter takes effect immediately, no gliding).
package org.andengine.engine.camera;

public class SmoothCamera extends BoundCamera {
	private final float mMaxVelocityX, mMaxVelocityY, mMaxZoomFactorChange;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public float getMaxVelocityX() { return mMaxVelocityX; }
	public float getMaxVelocityY() { return mMaxVelocityY; }
	public float getMaxZoomFactorChange() { return mMaxZoomFactorChange; }
}

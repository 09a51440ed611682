// Stand-in for AndEngine, written for this project: takes its speed limits but moves at once
// (setCenter takes effect immediately, no gliding).
package org.andengine.engine.camera;

public class SmoothCamera extends BoundCamera {
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}

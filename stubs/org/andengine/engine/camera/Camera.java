// Stand-in for AndEngine, written for this project: the visible area (xMin..xMax, yMin..yMax,
// y up), z clipping planes, a HUD and update handlers.
package org.andengine.engine.camera;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax, mZNear = -1, mZFar = 1;
	private HUD mHUD;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(float pXMin, float pYMin, float pXMax, float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getXMin() { return mXMin; }
	public float getXMax() { return mXMax; }
	public float getYMin() { return mYMin; }
	public float getYMax() { return mYMax; }
	public float getWidth() { return mXMax - mXMin; }
	public float getHeight() { return mYMax - mYMin; }
	public float getCenterX() { return (mXMin + mXMax) / 2; }
	public float getCenterY() { return (mYMin + mYMax) / 2; }

	/** Moves the visible area, keeping its size, so it is centred on the point. */
	public void setCenter(float pCenterX, float pCenterY) {
		float dx = pCenterX - getCenterX(), dy = pCenterY - getCenterY();
		set(mXMin + dx, mYMin + dy, mXMax + dx, mYMax + dy);
	}

	public void setZClippingPlanes(float pNearZ, float pFarZ) { mZNear = pNearZ; mZFar = pFarZ; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public boolean hasHUD() { return mHUD != null; }
	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
	public int getUpdateHandlerCount() { return mUpdateHandlers.size(); }

	/** Runs the camera's update handlers (over a copy), then updates the HUD. */
	public void onUpdate(float pSecondsElapsed) {
		Entity.runUpdateHandlers(mUpdateHandlers, pSecondsElapsed);
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}

// Stand-in for AndEngine, written for this project: a random point inside a centred rectangle.
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

public class RectangleParticleEmitter extends BaseParticleEmitter {
	private final float mWidth, mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		super(pCenterX, pCenterY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX + MathUtils.random(-mWidth * 0.5f, mWidth * 0.5f);
		pOffset[1] = mCenterY + MathUtils.random(-mHeight * 0.5f, mHeight * 0.5f);
	}
}

// Stand-in for AndEngine, written for this project: a random point on a circle's outline.
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

public class CircleOutlineParticleEmitter extends BaseParticleEmitter {
	private final float mRadius;

	public CircleOutlineParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		super(pCenterX, pCenterY);
		mRadius = pRadius;
	}


	public void getPositionOffset(float[] pOffset) {
		double angle = MathUtils.random(0f, (float) (2 * Math.PI));
		pOffset[0] = mCenterX + (float) Math.cos(angle) * mRadius;
		pOffset[1] = mCenterY + (float) Math.sin(angle) * mRadius;
	}
}

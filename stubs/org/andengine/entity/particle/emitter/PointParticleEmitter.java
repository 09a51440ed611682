// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(float pX, float pY) {
		super(pX, pY);
	}

	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX;
		pOffset[1] = mCenterY;
	}
}

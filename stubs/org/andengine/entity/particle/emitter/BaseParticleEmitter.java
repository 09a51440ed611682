// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter implements IParticleEmitter {
	protected float mCenterX, mCenterY;

	protected BaseParticleEmitter(float pCenterX, float pCenterY) {
		setCenter(pCenterX, pCenterY);
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public void setCenter(float pCenterX, float pCenterY) { mCenterX = pCenterX; mCenterY = pCenterY; }
}

// Stand-in for AndEngine, written for this project: a live particle's entity, age and simple physics.
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	private final T mEntity;
	private float mLifeTime, mPreviousLifeTime, mExpireTime = -1;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() { return mEntity; }
	public float getLifeTime() { return mLifeTime; }
	/** Age before the latest update. */
	public float getPreviousLifeTime() { return mPreviousLifeTime; }
	/** Seconds of life after which the particle expires; negative for never. */
	public void setExpireTime(float pExpireTime) { mExpireTime = pExpireTime; }
	public boolean isExpired() { return mExpireTime >= 0 && mLifeTime >= mExpireTime; }
	public void setVelocity(float pX, float pY) { mVelocityX = pX; mVelocityY = pY; }
	public void setAcceleration(float pX, float pY) { mAccelerationX = pX; mAccelerationY = pY; }

	/** Ages the particle, applies acceleration then velocity, and updates its entity. */
	public void onUpdate(float pSecondsElapsed) {
		mPreviousLifeTime = mLifeTime;
		mLifeTime += pSecondsElapsed;
		mVelocityX += mAccelerationX * pSecondsElapsed;
		mVelocityY += mAccelerationY * pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		mEntity.onUpdate(pSecondsElapsed);
	}
}

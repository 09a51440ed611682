// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mX, mY;

	public AccelerationParticleInitializer(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.setAcceleration(mX, mY);
	}
}

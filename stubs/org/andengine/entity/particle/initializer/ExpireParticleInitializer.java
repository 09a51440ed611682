// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.setExpireTime(mLifeTime);
	}
}

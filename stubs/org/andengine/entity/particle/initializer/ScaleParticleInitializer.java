// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mScale;

	public ScaleParticleInitializer(float pScale) {
		mScale = pScale;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.getEntity().setScale(mScale);
	}
}

// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mAlpha;

	public AlphaParticleInitializer(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.getEntity().setAlpha(mAlpha);
	}
}

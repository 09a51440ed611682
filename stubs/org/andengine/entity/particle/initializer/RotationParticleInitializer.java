// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMin, mMax;

	public RotationParticleInitializer(float pMin, float pMax) {
		mMin = pMin;
		mMax = pMax;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.getEntity().setRotation(MathUtils.random(mMin, mMax));
	}
}

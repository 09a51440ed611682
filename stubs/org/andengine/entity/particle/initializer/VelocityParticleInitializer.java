// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinX, mMaxX, mMinY, mMaxY;

	public VelocityParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.setVelocity(MathUtils.random(mMinX, mMaxX), MathUtils.random(mMinY, mMaxY));
	}
}

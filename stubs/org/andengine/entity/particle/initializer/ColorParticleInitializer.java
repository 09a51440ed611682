// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mRed, mGreen, mBlue;

	public ColorParticleInitializer(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		pParticle.getEntity().setColor(mRed, mGreen, mBlue);
	}
}

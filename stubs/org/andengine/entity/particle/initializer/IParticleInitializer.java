// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {
	void onInitializeParticle(Particle<? extends T> pParticle);
}

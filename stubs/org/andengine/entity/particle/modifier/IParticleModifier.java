// Stand-in for AndEngine, written for this project: a modifier is also an initializer.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
	void onUpdateParticle(Particle<? extends T> pParticle);
}

// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes the next spawn point (x, y) into pOffset. */
	void getPositionOffset(float[] pOffset);
}

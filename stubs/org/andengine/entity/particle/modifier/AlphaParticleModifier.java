// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		super(pFromTime, pToTime, new float[] { pFromAlpha }, new float[] { pToAlpha });
	}

	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setAlpha(pValues[0]);
	}
}

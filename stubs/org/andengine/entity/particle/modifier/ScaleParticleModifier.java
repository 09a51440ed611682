// Stand-in for AndEngine, written for this project.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		super(pFromTime, pToTime, new float[] { pFromScale }, new float[] { pToScale });
	}

	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setScale(pValues[0]);
	}
}

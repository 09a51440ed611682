// Stand-in for AndEngine, written for this project. Arguments: times, then from/to for red, green, blue.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed,
			float pFromGreen, float pToGreen, float pFromBlue, float pToBlue) {
		super(pFromTime, pToTime, new float[] { pFromRed, pFromGreen, pFromBlue }, new float[] { pToRed, pToGreen, pToBlue });
	}

	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setColor(pValues[0], pValues[1], pValues[2]);
	}
}

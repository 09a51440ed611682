// Stand-in for AndEngine, written for this project: between fromTime and toTime of a particle's
// life, sets values interpolated linearly from the "from" to the "to" values; the end values are
// applied on the update that crosses toTime. As an initializer it sets the "from" values when
// fromTime is 0.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public abstract class SpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	protected final float mFromTime, mToTime;
	private final float[] mFrom, mTo;

	protected SpanParticleModifier(float pFromTime, float pToTime, float[] pFrom, float[] pTo) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFrom = pFrom;
		mTo = pTo;
	}

	protected abstract void onSetValues(IEntity pEntity, float[] pValues);

	public void onInitializeParticle(Particle<? extends T> pParticle) {
		if (mFromTime <= 0) {
			onSetValues(pParticle.getEntity(), mFrom.clone());
		}
	}

	public void onUpdateParticle(Particle<? extends T> pParticle) {
		float age = pParticle.getLifeTime();
		if (age < mFromTime || pParticle.getPreviousLifeTime() > mToTime) {
			return;
		}
		float span = mToTime - mFromTime;
		float progress = span <= 0 ? 1 : Math.min(1, (age - mFromTime) / span);
		float[] values = new float[mFrom.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = mFrom[i] + (mTo[i] - mFrom[i]) * progress;
		}
		onSetValues(pParticle.getEntity(), values);
	}
}

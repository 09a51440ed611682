// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
// getValues() gives the constructor's numbers after the duration (e.g. from, to);
// getModifiers() the wrapped modifiers of a loop, sequence or parallel group.
package org.andengine.entity.modifier;

public abstract class EntityModifier implements IEntityModifier {
	protected float mDuration;
	private final float[] mValues;
	private final IEntityModifier[] mModifiers;

	protected EntityModifier(float pDuration, float... pValues) {
		mDuration = pDuration;
		mValues = pValues;
		mModifiers = new IEntityModifier[0];
	}

	/** Sequence (pSum) or parallel group: duration is the sum or the longest, -1 if any is endless. */
	protected EntityModifier(boolean pSum, IEntityModifier... pModifiers) {
		float duration = 0;
		for (IEntityModifier modifier : pModifiers) {
			float d = modifier.getDuration();
			duration = duration < 0 || d < 0 ? -1 : pSum ? duration + d : Math.max(duration, d);
		}
		mDuration = duration;
		mValues = new float[0];
		mModifiers = pModifiers.clone();
	}

	public float getDuration() { return mDuration; }
	public float[] getValues() { return mValues.clone(); }
	public IEntityModifier[] getModifiers() { return mModifiers.clone(); }
}

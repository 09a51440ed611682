// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public interface IEntityModifier {
	/** Seconds for one run; -1 when endless. */
	float getDuration();
}

// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration);
	}
}

// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}
}

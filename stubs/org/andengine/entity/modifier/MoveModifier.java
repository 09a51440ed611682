// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public class MoveModifier extends EntityModifier {
	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		super(pDuration, pFromX, pFromY, pToX, pToY);
	}
}

// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public class LoopEntityModifier extends EntityModifier {
	public LoopEntityModifier(IEntityModifier pModifier) {
		super(false, pModifier);
		mDuration = -1;
	}

}

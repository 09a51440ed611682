// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public class ParallelEntityModifier extends EntityModifier {
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(false, pModifiers);
	}
}

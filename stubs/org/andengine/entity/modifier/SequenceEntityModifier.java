// Stand-in for AndEngine, written for this project: keeps its arguments, animates nothing.
package org.andengine.entity.modifier;

public class SequenceEntityModifier extends EntityModifier {
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(true, pModifiers);
	}
}

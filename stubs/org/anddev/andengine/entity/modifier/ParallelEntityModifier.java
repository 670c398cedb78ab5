// Plain stand-in for AndEngine (GLES1): an entity modifier, kept, not animated.
package org.anddev.andengine.entity.modifier;

public class ParallelEntityModifier implements IEntityModifier {
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
	}
}

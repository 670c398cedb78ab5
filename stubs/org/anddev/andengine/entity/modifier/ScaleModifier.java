// Plain stand-in for AndEngine (GLES1): an entity modifier, kept, not animated.
package org.anddev.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
	}
}

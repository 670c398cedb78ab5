// Plain stand-in for AndEngine (GLES1): an entity modifier, kept, not animated.
package org.anddev.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
	}
}

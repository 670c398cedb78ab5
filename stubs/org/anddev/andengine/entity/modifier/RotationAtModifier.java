// Plain stand-in for AndEngine (GLES1): an entity modifier, kept, not animated.
package org.anddev.andengine.entity.modifier;

public class RotationAtModifier implements IEntityModifier {
	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY) {
	}
}

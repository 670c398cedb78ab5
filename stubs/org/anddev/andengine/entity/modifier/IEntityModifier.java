// Plain stand-in for AndEngine (GLES1): changes an entity over time; the stand-in entities keep modifiers without animating them.
package org.anddev.andengine.entity.modifier;

public interface IEntityModifier {
	interface IEntityModifierListener {
	}
}

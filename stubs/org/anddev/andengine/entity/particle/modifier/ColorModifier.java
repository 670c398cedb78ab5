// Plain stand-in for AndEngine (GLES1): a particle modifier, kept, not applied.
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {
	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
	}
}

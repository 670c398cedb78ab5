// Plain stand-in for AndEngine (GLES1): a particle modifier, kept, not applied.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pLifeTime) {
	}

	public ExpireModifier(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}

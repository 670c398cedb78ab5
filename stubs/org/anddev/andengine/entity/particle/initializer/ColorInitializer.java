// Plain stand-in for AndEngine (GLES1): a particle initializer; no particles are emitted, so it sets nothing.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
	}
}

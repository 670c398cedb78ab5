// Plain stand-in for AndEngine (GLES1): a particle initializer; no particles are emitted, so it sets nothing.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
	}
}

// Plain stand-in for AndEngine (GLES1): a particle initializer; no particles are emitted, so it sets nothing.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class RotationInitializer implements IParticleInitializer {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
	}
}

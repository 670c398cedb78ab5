// Plain stand-in for AndEngine (GLES1): changes particles over their life; no particles are emitted.
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}

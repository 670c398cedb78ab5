// Plain stand-in for AndEngine (GLES1): one particle; the stand-in ParticleSystem emits none.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;

public class Particle extends Entity {
}

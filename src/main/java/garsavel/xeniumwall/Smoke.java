/*
 * Emits upward-drifting smoke from a single point, with each particle living eight to ten seconds
 * and flipped half a turn.
 */
package garsavel.xeniumwall;

import java.util.Random;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Smoke extends ParticleSystem
{

	/**
	 * initial velocity
	 * 
	 */
	public double mInitVel;

	/**
	 * current velocity
	 */
	public double vel;

	/**
	 * percent of velocity to decrease each loop
	 * 
	 */
	public float mDecelPercent;

	/**
	 * used to generate random number
	 * 
	 */
	Random mGenerator;

	public Smoke(float fX, float fY,

			double angle, TextureRegion textureRegion, int iNumParticles, int iCameraWidth, int iCameraHeight, float red, float green, float blue)

	{

		// The emitter is a single point, spawning 8 * iNumParticles per second with at most
		// iNumParticles alive.
		super(new RectangleParticleEmitter(fX, fY, 0, 0), 8 * iNumParticles, 8 * iNumParticles, iNumParticles, textureRegion);

		addParticleModifier(new ExpireModifier(8, 10));

		// Horizontal speed is between -20 and 20. Vertical speed is between -100 and -120, and
		// negative y moves a particle up the screen.
		final VelocityInitializer mVelocityInitializer = new VelocityInitializer(
				-20, 20,
				-100, -100 - 20);


		// Velocity
		addParticleInitializer(mVelocityInitializer);

		// Rotation

		addParticleInitializer(new RotationInitializer(180, 180));
		
	}
}

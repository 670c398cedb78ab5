/*
 * Builds a one-off particle burst for the ship's reactor. A point emitter at (fX, fY) spawns
 * particles tinted with the given color, turned to the given angle, shrunk and faded out.
 * Everything is set up once in the constructor through AndEngine initializers and modifiers.
 */
package garsavel.xeniumwall;

import java.util.Random;

import android.opengl.GLES20;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Reactor extends ParticleSystem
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
	 * rotation
	 * 
	 */
	private double angle;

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

	public Reactor(float fX, float fY, int iNumParticles, double initVel, float scale, double angle, final float spaceshipWidth, final float spaceshipHeight, TextureRegion textureRegion, float red, float green, float blue)

	{

		// The zero-size rectangle makes the emitter a single point. Particles spawn at 8 *
		// iNumParticles per second, with at most iNumParticles alive at once; for example, 10
		// gives 80 spawns per second capped at 10 live particles.
		super(new RectangleParticleEmitter(fX, fY, 0, 0), 8 * iNumParticles, 8 * iNumParticles, iNumParticles, textureRegion);

		this.angle = angle;

		this.mDecelPercent = .75f;
		this.mInitVel = initVel;
		this.mGenerator = new Random();
		this.vel = this.mInitVel;

		// Additive blending makes overlapping particles brighten. A particle whose color has faded
		// to black adds nothing, so the fade below makes it disappear.
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

		addParticleInitializer(new ColorInitializer(red, green, blue));
		// Scales each particle from the requested scale down to 0.5 during its first half second.
		addParticleModifier(new ScaleModifier(scale, 0.5f, 0, 0.5f));
		addParticleModifier(new ExpireModifier(2));
		addParticleModifier(new ColorModifier(red, 0, green, 0, blue, 0, 0, 1)); // ship color to transparency

		this.addParticleInitializer(new IParticleInitializer()
		{
			@Override
			public void onInitializeParticle(Particle pParticle)
			{
				pParticle.setRotationCenter(spaceshipWidth/2, spaceshipHeight/2);
				// This uses the constructor's angle, not the field. The int cast drops the
				// fraction, so 45.9 becomes 45.
				pParticle.setRotation(((int) angle));
			}
		});
	}
}

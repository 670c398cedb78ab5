/*
 * Creates a burst of coloured particles from one point. The emitter rectangle has zero width and
 * height, so every particle starts at (fX, fY) and flies off at a random angle with speed vel. The
 * given RGB fades to black over the first second, size shrinks from 2 to 0.5 within half a second,
 * and each particle expires after 4 seconds. New particles are emitted at eight times
 * iNumParticles per second, with at most iNumParticles alive at once.
 */
package garsavel.xeniumwall;

import java.util.Random;

import android.opengl.GLES10;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Fireworks extends ParticleSystem{
	public Fireworks(float fX, float fY, TextureRegion textureRegion, int iNumParticles, int iCameraWidth, int iCameraHeight, float red, float green, float blue) {
		super(new RectangleParticleEmitter(fX,fY,0,0), 8*iNumParticles, 8*iNumParticles, iNumParticles, textureRegion);
		
		// Overlapping particles add up their colours (additive blending).
		this.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
		this.addParticleInitializer(new ColorInitializer(red,green,blue));
		this.addParticleModifier(new ScaleModifier(2, 0.5f, 0, 0.5f));
		this.addParticleModifier(new ExpireModifier(4));
		this.addParticleModifier(new ColorModifier(red, 0, green, 0, blue, 0, 0, 1));
		
		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {
				// nextInt(359) yields whole degrees from 0 to 358.
				int ang = mGenerator.nextInt(359);
				float fVelocityX = (float) (vel* Math.cos(Math.toRadians(ang)));
				float fVelocityY = (float) (vel* Math.sin(Math.toRadians(ang)));
	        	
	            final PhysicsHandler physicsHandler = new PhysicsHandler(pParticle);
	            pParticle.registerUpdateHandler(physicsHandler);
	            physicsHandler.setVelocity(fVelocityX, fVelocityY);
	            
	            float fVelXopposite = TogglePosNeg(fVelocityX);
	            float fVelYopposite = TogglePosNeg(fVelocityY);
	            
	            // Acceleration is the velocity reversed and scaled by mDecelPercent, so with vel
	            // 180 the speed drops by 135 per second and reaches zero after about 1.33 s.
	            physicsHandler.setAcceleration(fVelXopposite*mDecelPercent, fVelYopposite*mDecelPercent);
	            
			}

			private float TogglePosNeg(float fInputNumber){
				// Returns the negation: for 3, 3 - 6 = -3.
				return fInputNumber - (2 * fInputNumber);
			}
		});
	}
	
    public float mDecelPercent = 0.75f;
    public double mInitVel = 180;
    Random mGenerator = new Random();
    /**
     * Copied from mInitVel once at construction. It is read again for each new particle, so
     * changing vel affects later particles.
     */
    public double vel = mInitVel;
}

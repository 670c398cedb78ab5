/*
 * Models the player ship as a sprite driven by a Box2D body, with a child flame sprite and
 * short-lived reactor particle bursts. If Global.mPhysicsWorld exists at construction, the body
 * starts kinematic, and the first accel() makes it dynamic, restores its mass and starts the game
 * clock; each accel() then pushes it along its heading. explode() stops the clock, hides the ship
 * and moves the body back to spawn, while respawn() re-arms the first-accel step and shows the
 * ship again. setRotation, moveWithForce, accel's force step and the explode methods all use body,
 * so they need a physics world at construction.
 */
package garsavel.xeniumwall;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Spaceship extends Sprite {

	public static final int VERTEX_INDEX_X = 0;
	public static final int VERTEX_INDEX_Y = 1;

	/** Variables */

	/**
	 * 
	 * rotation angle in x/y
	 */
	private float rotationX = 0, rotationY = -1;

	public boolean isRespawning = false;

	/**
	 * initial spawn x and y position
	 */
	private float spawnX, spawnY;

	/**
	 * mParticleTextureRegion textures the Reactor bursts created in startReactorExplosion.
	 */
	public TextureRegion mParticleTextureRegion, mParticleReactorTextureRegion;

	/**
	 * mReactor is the tiled region animated by the flame sprite.
	 */
	public TiledTextureRegion mBubbleTextureRegion, mReactor;

	/**
	 * Moves the sprite by its own velocity each frame, separately from the Box2D body.
	 */
	private PhysicsHandler physicsHandler;

	/**
	 * Stays null when no physics world existed at construction.
	 */
	private Body body;

	private PhysicsConnector mPhysicsConnector;

	private AnimatedSprite reactor;

	/**
	 * Density 1, elasticity 0.5 and friction 0.5. The definition is static, so every ship shares
	 * it.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f);

	public Spaceship(float centerX, float centerY, TextureRegion texture, TextureRegion particleTextureRegionIn, TextureRegion particleTextureRegionOut, TiledTextureRegion bubbleTextureRegion, TiledTextureRegion reactorIn) {

		// Sprite takes the top-left corner, so spawnX and spawnY hold the top-left position.
		// explode adds half the size to reach the center.
		super(centerX, centerY, texture);

		spawnX = centerX;
		spawnY = centerY;

		mParticleTextureRegion = particleTextureRegionIn;
		mParticleReactorTextureRegion = particleTextureRegionOut;
		mBubbleTextureRegion = bubbleTextureRegion;
		mReactor = reactorIn;

		// Velocity Clock Stuff
		physicsHandler = new PhysicsHandler(this);
		// Without registration the handler would never be updated.
		this.registerUpdateHandler(physicsHandler);

		// Physics Stuff
		if (Global.mPhysicsWorld != null)
		{
			body = PhysicsFactory.createBoxBody(Global.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);

			// Replaces the mass Box2D derived from density and box size with a fixed 0.45.
			initBodyMass();

			body.setUserData(Global.USER_DATA_SPACESHIP);
			// The two true flags copy both the body's position and its rotation onto the sprite
			// after each physics step.
			mPhysicsConnector = new PhysicsConnector(this, body, true, true);
			Global.mPhysicsWorld.registerPhysicsConnector(mPhysicsConnector);

			body.setType(BodyDef.BodyType.KinematicBody); // stay in place until the first acceleration
		}

		// reactor sprite, behind the ship
		reactor = new AnimatedSprite(0, this.getHeight(), 32, 25, mReactor);

		this.attachChild(reactor); // attach to the ship, so that it moves and turns with it

		this.reactor.setVisible(false); // turn off reactor flames by default

	}

	/**
	 * Reads the current mass data so only the mass changes. It runs again in accel because
	 * switching a Box2D body to dynamic recomputes its mass from the fixtures, which would discard
	 * the 0.45.
	 */
	private void initBodyMass()
	{
		// initialize spaceship mass
		MassData md = body.getMassData();
		md.mass = 0.45f;
		body.setMassData(md);
	}

	/**
	 * Remains true until the first accel after construction or respawn.
	 */
	private boolean firstTime = true;

	/** Sets the velocity of the physics handler */
	public void setVelocity(final float velocity) {
		this.physicsHandler.setVelocity(velocity);
	}

	/**
	 * (pValueX, pValueY) is a direction. atan2(x, -y) measures radians clockwise from straight up
	 * in y-down screen coordinates: (0, -1) gives 0, and (1, 0) gives π/2, pointing right. The
	 * body keeps its center, and the connector turns the sprite to match.
	 */
	public void setRotation(final double pValueX, final double pValueY) {
		// 2. Momentane Rotation
		this.rotationX = (float) pValueX;
		this.rotationY = (float) pValueY;

		// 3. Bestimme neuen Winkel mit dx und dy
		final float angle = (float) Math.atan2(pValueX, -pValueY);

		body.setTransform(body.getWorldCenter(), angle);

	}

	public void moveWithForce() {
		// (sin a, -cos a) follows the same convention as setRotation: angle 0 gives (0, -1), which
		// is up. The obtained vector is scaled to a force of magnitude 2 and returned to the pool
		// after use.
		Vector2 force = Vector2Pool.obtain(new Vector2((float) Math.sin(body.getAngle()), -(float) Math.cos(body.getAngle())).nor());
		body.applyForce(force.mul(2.0f), body.getWorldCenter());
		Vector2Pool.recycle(force);
	}

	/**
	 * The first call makes the body dynamic, restores its mass and starts the clock. Every call,
	 * including the first, applies thrust only while the ship is visible, so a hidden ship gets no
	 * thrust.
	 */
	public void accel() {

		// init physics body
		if (firstTime && Global.mPhysicsWorld != null) {
			firstTime = false;

			body.setType(BodyDef.BodyType.DynamicBody);
			initBodyMass();

			// start timer when simulation begins
			GameUtil.startClock();
		}
		// move only if the player is not exploded
		if (isVisible())
		{
			moveWithForce();
		}

	}

	// turn off reactor flames
	public void decel()
	{
		// Only hides the flames; no braking force is applied.
		this.removeReactor();

	}

	public void addReactor()
	{
		this.reactor.setVisible(true); // turn on reactor
	}

	public void removeReactor()
	{
		this.reactor.setVisible(false);
	}

	void startReactorExplosion(float fCoordX, float fCoordY, int iParticleCount, double initVel, float scale, double angle, float red, float green, float blue) {
		// particles are detached from the scene after 2 seconds
		final Reactor reactorParticles = new Reactor(fCoordX, fCoordY, iParticleCount, initVel, scale, angle, this.getWidth(), this.getHeight(), mParticleTextureRegion, red, green, blue);
		Global.scene.attachChild(reactorParticles);
		// The delay matches the two-second particle lifetime set in Reactor. The timer unregisters
		// itself on firing, so it fires only once.
		this.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				Spaceship.this.unregisterUpdateHandler(pTimerHandler);
				// The detach is posted to a RunnableHandler on the scene rather than done inside
				// the timer callback. It therefore runs during a later scene update, after which
				// that handler unregisters itself.
				final RunnableHandler runnableRemoveHandler = new RunnableHandler();
				Global.scene.registerUpdateHandler(runnableRemoveHandler);

				runnableRemoveHandler.postRunnable(new Runnable()
				{
					public void run()
					{

						Global.scene.detachChild(reactorParticles);
						Global.scene.unregisterUpdateHandler(runnableRemoveHandler);
					}
				});
			}
		}));
	}

	/**
	 * Runs the same steps as startReactorExplosion, with the same arguments passed to Reactor.
	 */
	void startReactorExplosion2(float fCoordX, float fCoordY, int iParticleCount, double initVel, float scale, double angle, float red, float green, float blue) {
		// particles are detached from the scene after 2 seconds
		final Reactor reactorParticles = new Reactor(fCoordX, fCoordY, iParticleCount, initVel, scale, angle, this.getWidth(), this.getHeight(), mParticleTextureRegion, red, green, blue);
		Global.scene.attachChild(reactorParticles);
		this.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				Spaceship.this.unregisterUpdateHandler(pTimerHandler);
				final RunnableHandler runnableRemoveHandler = new RunnableHandler();
				Global.scene.registerUpdateHandler(runnableRemoveHandler);

				runnableRemoveHandler.postRunnable(new Runnable()
				{
					public void run()
					{

						Global.scene.detachChild(reactorParticles);
						Global.scene.unregisterUpdateHandler(runnableRemoveHandler);
					}
				});
			}
		}));
	}

	/**
	 * Order matters here: the clock stops first, and the ship is hidden so that accel applies no
	 * force.
	 */
	public void explode(final Scene scene) {
		GameUtil.stopClock();

		this.removeReactor();

		this.setVisible(false);

		body.setAngularDamping(0);
		body.setAngularVelocity(0);
		body.setLinearDamping(0);
		body.setLinearVelocity(new Vector2(0.0f, 0.0f));
		// With zero velocity and the body put to sleep, Box2D stops simulating it until it is
		// woken.
		body.setAwake(false);

		// move body back to the spawn point (pixels to meters)
		body.setTransform(new Vector2(spawnX + getWidth() / 2, spawnY + getHeight() / 2).mul(0.03125f), 0);

	}

	/**
	 * Zeros the same motion values as explode and returns the body to spawn. It also makes the
	 * body kinematic, so gravity and collisions cannot move it until accel switches it back to
	 * dynamic.
	 */
	public void explodePostProcessForBody()
	{
		body.setAngularDamping(0);
		body.setAngularVelocity(0);
		body.setLinearDamping(0);
		body.setLinearVelocity(new Vector2(0.0f, 0.0f));

		body.setType(BodyDef.BodyType.KinematicBody); // stay in place until the next acceleration

		// move body back to the spawn point (pixels to meters)
		body.setTransform(new Vector2(spawnX + getWidth() / 2, spawnY + getHeight() / 2).mul(0.03125f), 0);
	}

	/**
	 * Does not move the body; the position comes from the reset in explode or
	 * explodePostProcessForBody. With firstTime true, the next accel restarts physics and the
	 * clock, and (0, -1) points the ship up.
	 */
	public void respawn(final Scene scene) {
		firstTime = true;
		setRotation(0, -1);
		setVisible(true);
	}

}

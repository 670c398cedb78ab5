// Plain stand-in for AndEngine's Box2D extension: a world of bodies under gravity, whose connectors put shapes where their bodies are.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Each update steps the bodies by the seconds elapsed, then updates the physics connectors.
 */
public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	private final Vector2 mGravity;
	private final ArrayList<Body> mBodies = new ArrayList<Body>();
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	/**
	 * Sleep and iteration settings are ignored here; AndEngine hands them to its Box2D world and
	 * to each step.
	 */
	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mGravity = pGravity;
	}

	public Body createBody(final BodyDef.BodyType pType, final Vector2 pPosition, final float pMass) {
		final Body body = new Body(pType, pPosition, pMass);
		this.mBodies.add(body);
		return body;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		for (final PhysicsConnector physicsConnector : this.mPhysicsConnectors) {
			physicsConnector.onUpdate(pSecondsElapsed);
		}
	}

	protected void step(final float pTimeStep) {
		for (final Body body : this.mBodies) {
			body.step(pTimeStep, this.mGravity);
		}
	}

	@Override
	public void reset() {
	}
}

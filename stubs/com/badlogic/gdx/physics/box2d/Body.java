// Plain stand-in for the Box2D Java API that AndEngine bundles: a rigid body moved by gravity and forces; no shapes collide.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * A dynamic body takes gravity and its applied forces (force / mass) into its velocity, a
 * kinematic one moves by its velocity only. A sleeping body keeps still until a force or a change
 * of type wakes it. Forces are cleared after each step.
 */
public class Body {
	private BodyDef.BodyType mType;
	private final Vector2 mPosition;
	private final Vector2 mLinearVelocity = new Vector2();
	private final Vector2 mForce = new Vector2();
	private float mMass;
	private float mAngle, mAngularVelocity, mLinearDamping, mAngularDamping;
	private boolean mAwake = true;
	private Object mUserData;

	public Body(final BodyDef.BodyType pType, final Vector2 pPosition, final float pMass) {
		this.mType = pType;
		this.mPosition = new Vector2(pPosition.x, pPosition.y);
		this.mMass = pMass;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public void setType(final BodyDef.BodyType pType) {
		this.mType = pType;
		this.mAwake = true;
	}

	public MassData getMassData() {
		final MassData massData = new MassData();
		massData.mass = this.mMass;
		return massData;
	}

	public void setMassData(final MassData pMassData) {
		this.mMass = pMassData.mass;
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.mPosition.set(pPosition.x, pPosition.y);
		this.mAngle = pAngle;
	}

	public Vector2 getWorldCenter() {
		return new Vector2(this.mPosition.x, this.mPosition.y);
	}

	public float getAngle() {
		return this.mAngle;
	}

	/**
	 * pPoint is ignored, so a force never turns the body here; in Box2D a force applied away from
	 * the center of mass also adds torque.
	 */
	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mForce.set(this.mForce.x + pForce.x, this.mForce.y + pForce.y);
		this.mAwake = true;
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mAngularDamping = pAngularDamping;
	}

	public void setAngularVelocity(final float pAngularVelocity) {
		this.mAngularVelocity = pAngularVelocity;
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mLinearDamping = pLinearDamping;
	}

	public void setLinearVelocity(final Vector2 pLinearVelocity) {
		this.mLinearVelocity.set(pLinearVelocity.x, pLinearVelocity.y);
	}

	public void setAwake(final boolean pAwake) {
		this.mAwake = pAwake;
		if (!pAwake) {
			this.mLinearVelocity.set(0, 0);
			this.mAngularVelocity = 0;
			this.mForce.set(0, 0);
		}
	}

	/** Moves the body by one step of its world, in seconds and meters. */
	public void step(final float pTimeStep, final Vector2 pGravity) {
		if (this.mAwake) {
			if (this.mType == BodyDef.BodyType.DynamicBody) {
				this.mLinearVelocity.x += (pGravity.x + this.mForce.x / this.mMass) * pTimeStep;
				this.mLinearVelocity.y += (pGravity.y + this.mForce.y / this.mMass) * pTimeStep;
				this.mLinearVelocity.mul(1 / (1 + pTimeStep * this.mLinearDamping));
				this.mAngularVelocity *= 1 / (1 + pTimeStep * this.mAngularDamping);
			}
			this.mPosition.set(this.mPosition.x + this.mLinearVelocity.x * pTimeStep, this.mPosition.y + this.mLinearVelocity.y * pTimeStep);
			this.mAngle += this.mAngularVelocity * pTimeStep;
		}
		this.mForce.set(0, 0);
	}
}

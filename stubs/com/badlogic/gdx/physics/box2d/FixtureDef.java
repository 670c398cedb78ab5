// Plain stand-in for the Box2D Java API that AndEngine bundles: a body's material.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	/**
	 * Starts at 0 here; 0.2 in Box2D.
	 */
	public float friction;
	public float restitution;
}

// Plain stand-in for the Box2D Java API that AndEngine bundles: a body's mass.
package com.badlogic.gdx.physics.box2d;

public class MassData {
	public float mass;
}

// Plain stand-in for the Box2D Java API that AndEngine bundles: a body's kind.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		/**
		 * Box2D also has StaticBody.
		 */
		KinematicBody, DynamicBody
	}
}

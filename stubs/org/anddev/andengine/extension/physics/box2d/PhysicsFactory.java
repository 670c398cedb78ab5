// Plain stand-in for AndEngine's Box2D extension: makes fixture definitions and box bodies for shapes.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** The body sits at the shape's centre, in meters, with the mass of a box of the shape's size. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final float width = pShape.getWidth() / ratio;
		final float height = pShape.getHeight() / ratio;
		final Vector2 center = new Vector2(pShape.getX() / ratio + width / 2, pShape.getY() / ratio + height / 2);
		// No box fixture is made, so friction and elasticity go unused; AndEngine attaches a box
		// fixture built from them.
		return pPhysicsWorld.createBody(pBodyType, center, pFixtureDef.density * width * height);
	}
}

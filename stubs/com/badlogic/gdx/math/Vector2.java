// Plain stand-in for the Box2D Java API that AndEngine bundles: a 2D vector.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2 set(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
		return this;
	}

	/** Makes this vector one long, keeping its direction; a zero vector stays zero. */
	public Vector2 nor() {
		final float length = (float) Math.sqrt(this.x * this.x + this.y * this.y);
		if (length != 0) {
			this.x /= length;
			this.y /= length;
		}
		return this;
	}

	public Vector2 mul(final float pScalar) {
		this.x *= pScalar;
		this.y *= pScalar;
		return this;
	}
}

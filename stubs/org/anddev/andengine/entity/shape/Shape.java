// Plain stand-in for AndEngine (GLES1): an entity with a size, which can collide and be touched; it draws nothing.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	protected final float mWidth;
	protected final float mHeight;
	private int mSourceBlendFunction, mDestinationBlendFunction;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/** True when the two shapes' rectangles (position and size) overlap. */
	public boolean collidesWith(final Shape pOtherShape) {
		return this.mX < pOtherShape.mX + pOtherShape.mWidth && pOtherShape.mX < this.mX + this.mWidth
				&& this.mY < pOtherShape.mY + pOtherShape.mHeight && pOtherShape.mY < this.mY + this.mHeight;
	}

	/**
	 * The test uses the rectangle without rotation or scale, whereas AndEngine tests against the
	 * shape's transformed corners, so rotation and scale change the answer there.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	/** Called with the point relative to the shape's top-left corner; true takes the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}

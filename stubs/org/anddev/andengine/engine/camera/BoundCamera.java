// Plain stand-in for AndEngine (GLES1): a camera that keeps its bounds and the entity it chases; nothing is drawn, so it never moves.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.entity.Entity;

public class BoundCamera extends Camera {
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
	private boolean mBoundsEnabled;
	private Entity mChaseEntity;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		this.mBoundsMinX = pBoundMinX;
		this.mBoundsMaxX = pBoundMaxX;
		this.mBoundsMinY = pBoundMinY;
		this.mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}
}

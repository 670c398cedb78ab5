// Plain stand-in for AndEngine (GLES1): the scene graph's root, with its child scene, background and touch areas; it draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private boolean mTouchAreaBindingEnabled;
	/** The area that took each finger's down, by pointer id, while binding is on. */
	private final HashMap<Integer, Shape> mTouchAreaBindings = new HashMap<Integer, Shape>();

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(final Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	/** A modal-update child scene is updated alone; otherwise this scene first, then the child scene. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene is offered the touch first (a modal-touch child takes all), then the touch
	 * areas, last registered first, as local coordinates. With binding on, the moves and the up of
	 * a finger go to the area that took its down.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mChildScene != null && (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final int action = pSceneTouchEvent.getAction();
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		final Shape boundArea = (action == TouchEvent.ACTION_MOVE) ? this.mTouchAreaBindings.get(pointerID) : this.mTouchAreaBindings.remove(pointerID);
		if (this.mTouchAreaBindingEnabled && boundArea != null && action != TouchEvent.ACTION_DOWN) {
			return onAreaTouched(boundArea, pSceneTouchEvent);
		}
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Shape touchArea = this.mTouchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouched(touchArea, pSceneTouchEvent)) {
				if (this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouched(final Shape pTouchArea, final TouchEvent pSceneTouchEvent) {
		// The local point here is the scene point minus the shape's position, so rotation and
		// scale are ignored, whereas AndEngine converts the point through the shape's full
		// transform.
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getX(), pSceneTouchEvent.getY() - pTouchArea.getY());
	}
}

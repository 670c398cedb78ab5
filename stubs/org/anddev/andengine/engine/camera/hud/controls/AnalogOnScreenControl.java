// Plain stand-in for AndEngine (GLES1): an analog stick whose base is its touch area; it draws nothing.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A touch on the base reports x and y between -1 and 1: the offset from the base's centre over
 * half its size. Lifting the finger reports 0, 0.
 */
public class AnalogOnScreenControl extends BaseOnScreenControl {
	public interface IAnalogOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);

		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final IAnalogOnScreenControlListener mListener;

	/**
	 * pTimeBetweenUpdatesInSeconds and pOnControlClickMaximumMilliseconds are ignored in this
	 * stub, and onControlClick is never called. onControlTouched reports each touch event to the
	 * listener as it happens, while AndEngine reports the knob to the listener on a timer every
	 * pTimeBetweenUpdatesInSeconds.
	 */
	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdatesInSeconds, final long pOnControlClickMaximumMilliseconds, final IAnalogOnScreenControlListener pListener) {
		this.mListener = pListener;
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				onControlTouched(pSceneTouchEvent.getAction(), pTouchAreaLocalX, pTouchAreaLocalY);
				return true;
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		refreshControlKnobPosition();
		attachChild(this.mControlBase);
		attachChild(this.mControlKnob);
		registerTouchArea(this.mControlBase);
		setTouchAreaBindingEnabled(true);
	}

	private void onControlTouched(final int pAction, final float pLocalX, final float pLocalY) {
		float valueX = 0;
		float valueY = 0;
		if (pAction != TouchEvent.ACTION_UP) {
			final float halfWidth = this.mControlBase.getWidth() / 2;
			final float halfHeight = this.mControlBase.getHeight() / 2;
			valueX = Math.max(-1, Math.min(1, (pLocalX - halfWidth) / halfWidth));
			valueY = Math.max(-1, Math.min(1, (pLocalY - halfHeight) / halfHeight));
		}
		placeControlKnob(valueX, valueY);
		this.mListener.onControlChange(this, valueX, valueY);
	}

	private void placeControlKnob(final float pValueX, final float pValueY) {
		final float halfWidth = this.mControlBase.getWidth() / 2;
		final float halfHeight = this.mControlBase.getHeight() / 2;
		this.mControlKnob.setPosition(this.mControlBase.getX() + halfWidth * (1 + pValueX) - this.mControlKnob.getWidth() / 2, this.mControlBase.getY() + halfHeight * (1 + pValueY) - this.mControlKnob.getHeight() / 2);
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	public void refreshControlKnobPosition() {
		placeControlKnob(0, 0);
	}
}

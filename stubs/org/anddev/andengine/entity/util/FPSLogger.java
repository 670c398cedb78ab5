// Plain stand-in for AndEngine (GLES1): logs the frames per second once a second.
package org.anddev.andengine.entity.util;

import android.util.Log;

public class FPSLogger extends FPSCounter {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + getFPS());
			reset();
		}
	}
}

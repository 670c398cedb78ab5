// Plain stand-in for AndEngine (GLES1): something updated once per engine update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}

// Plain stand-in for AndEngine (GLES1): a plain View that hands its touches to the engine; it renders nothing.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	/** Touches are scaled from the view's size to the camera's. */
	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final Camera camera = this.mEngine.getCamera();
		this.mEngine.onTouchEvent(pEvent, camera.getWidth() / getWidth(), camera.getHeight() / getHeight());
		return true;
	}
}

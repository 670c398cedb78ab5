// Plain stand-in for AndEngine (GLES1): the engine's clock, update order and touch dispatch; it renders nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * While started, the engine updates itself on the main thread's Looper every 16 ms, as a device's
 * update thread would: its own update handlers first, then the scene, then the camera's HUD.
 */
public class Engine {
	private static final long UPDATE_INTERVAL_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private MultiTouchController mTouchController;
	private Scene mScene;
	private boolean mRunning;
	private float mSecondsElapsedTotal;

	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			// Every update passes a fixed 0.016 s, however late the Looper runs it; AndEngine
			// measures the real time since the last update.
			onUpdate(UPDATE_INTERVAL_MILLIS / 1000f);
			if (mRunning) {
				mHandler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mHandler.postDelayed(this.mUpdateRunnable, UPDATE_INTERVAL_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mUpdateRunnable);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedTotal += pSecondsElapsed;
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = getCamera().getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Hands each finger of the event on as its own TouchEvent, its position multiplied by the given
	 * scale. Without the multi-touch controller only the first finger counts.
	 */
	public void onTouchEvent(final MotionEvent pEvent, final float pScaleX, final float pScaleY) {
		final int action = pEvent.getActionMasked();
		final int pointerCount = (this.mTouchController == null) ? 1 : pEvent.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			if (action == MotionEvent.ACTION_MOVE || i == pEvent.getActionIndex()) {
				final int touchAction = (action == MotionEvent.ACTION_POINTER_DOWN) ? TouchEvent.ACTION_DOWN : (action == MotionEvent.ACTION_POINTER_UP) ? TouchEvent.ACTION_UP : action;
				onTouchEvent(new TouchEvent(touchAction, pEvent.getPointerId(i), pEvent.getX(i) * pScaleX, pEvent.getY(i) * pScaleY));
			}
		}
	}

	/** The HUD is offered each touch first, then the scene. */
	private boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final HUD hud = getCamera().getHUD();
		if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(pTouchEvent);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public float getSecondsElapsedTotal() {
		return this.mSecondsElapsedTotal;
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void onLoadComplete(final Scene pScene) {
		this.mScene = pScene;
	}
}

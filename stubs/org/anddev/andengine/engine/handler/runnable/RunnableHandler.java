// Plain stand-in for AndEngine (GLES1): runs posted runnables on its next update.
package org.anddev.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	public synchronized void postRunnable(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	@Override
	public synchronized void onUpdate(final float pSecondsElapsed) {
		for (final Runnable runnable : this.mRunnables) {
			runnable.run();
		}
		this.mRunnables.clear();
	}

	@Override
	public synchronized void reset() {
		this.mRunnables.clear();
	}
}

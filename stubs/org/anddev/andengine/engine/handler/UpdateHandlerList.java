// Plain stand-in for AndEngine (GLES1): update handlers run in the order they were registered.
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	/** Runs over a copy, so handlers may register or unregister handlers while they run. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler updateHandler : this) {
			updateHandler.reset();
		}
	}
}

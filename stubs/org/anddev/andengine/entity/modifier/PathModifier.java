// Plain stand-in for AndEngine (GLES1): an entity modifier along a path, kept, not animated.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier {
	public interface IPathModifierListener {
	}

	/** The points the entity would pass through, in order. */
	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mIndex;

		public Path(final int pLength) {
			this.mCoordinatesX = new float[pLength];
			this.mCoordinatesY = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mIndex] = pX;
			this.mCoordinatesY[this.mIndex] = pY;
			this.mIndex++;
			return this;
		}
	}

	/**
	 * Any path is accepted here, whereas AndEngine throws IllegalArgumentException when the path
	 * has fewer than two points.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
	}
}

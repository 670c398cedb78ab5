// Plain stand-in for AndEngine (GLES1): a float buffer for vertex data.
package org.anddev.andengine.opengl.util;

import java.nio.FloatBuffer;

public class FastFloatBuffer {
	private final FloatBuffer mFloatBuffer;

	public FastFloatBuffer(final int pCapacity) {
		// Heap-backed, unlike AndEngine's direct buffer.
		this.mFloatBuffer = FloatBuffer.allocate(pCapacity);
	}

	public void position(final int pPosition) {
		this.mFloatBuffer.position(pPosition);
	}

	public void put(final float[] pValues) {
		this.mFloatBuffer.put(pValues);
	}
}

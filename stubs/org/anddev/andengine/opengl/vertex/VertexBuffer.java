// Plain stand-in for AndEngine (GLES1): vertex data that would be uploaded to a hardware buffer; no GPU is used.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.util.FastFloatBuffer;

public abstract class VertexBuffer {
	private final FastFloatBuffer mFloatBuffer;
	private final int mDrawType;
	private final boolean mManaged;
	private boolean mHardwareBufferNeedsUpdate = true;

	public VertexBuffer(final int pCapacity, final int pDrawType, final boolean pManaged) {
		this.mFloatBuffer = new FastFloatBuffer(pCapacity);
		this.mDrawType = pDrawType;
		this.mManaged = pManaged;
	}

	public FastFloatBuffer getFloatBuffer() {
		return this.mFloatBuffer;
	}

	public void setHardwareBufferNeedsUpdate() {
		this.mHardwareBufferNeedsUpdate = true;
	}
}

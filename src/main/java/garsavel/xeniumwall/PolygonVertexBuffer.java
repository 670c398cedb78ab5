/*
 * Vertex buffer for 2D polygons, sized at eight per vertex (3 vertices give 24). update overwrites
 * it from position 0, rewinds it and flags it for hardware upload.
 */
package garsavel.xeniumwall;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class PolygonVertexBuffer extends VertexBuffer {

	public PolygonVertexBuffer(int pVerticesCount, int pDrawType,
			boolean pManaged) {

		super(pVerticesCount * 2 * 4, pDrawType, pManaged);
	}
	public synchronized void update(final float[] pVertices){
		final FastFloatBuffer buffer = this.getFloatBuffer();
		buffer.position( 0);
		buffer.put( pVertices);
		buffer.position( 0);

		super.setHardwareBufferNeedsUpdate();
	}
}

// Plain stand-in for AndEngine (GLES1): how a texture would be filtered.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Unlike AndEngine, neither option holds any filter settings.
	 */
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}

// Plain stand-in for AndEngine (GLES1): holds the fonts loaded for an engine.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Collections;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}

	public void loadFonts(final Font... pFonts) {
		Collections.addAll(this.mFonts, pFonts);
	}
}

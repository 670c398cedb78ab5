// Plain stand-in for AndEngine (GLES1): how a text's lines are aligned.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	/**
	 * AndEngine also has RIGHT.
	 */
	LEFT, CENTER
}

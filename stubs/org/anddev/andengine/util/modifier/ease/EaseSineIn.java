// Plain stand-in for AndEngine (GLES1): an ease function, one shared instance.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn getInstance() {
		return INSTANCE;
	}
}

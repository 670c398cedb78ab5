// Plain stand-in for AndEngine's multitouch extension: thrown where multi-touch is not supported.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}

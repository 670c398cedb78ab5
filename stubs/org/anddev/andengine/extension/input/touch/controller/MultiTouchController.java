// Plain stand-in for AndEngine's multitouch extension: given to the engine, it makes every finger of a touch count.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchController {
}

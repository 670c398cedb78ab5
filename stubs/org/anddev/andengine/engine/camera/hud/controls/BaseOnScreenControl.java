// Plain stand-in for AndEngine (GLES1): the common type of the on-screen controls.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.hud.HUD;

public abstract class BaseOnScreenControl extends HUD {
}

// Plain stand-in for AndEngine (GLES1): the scene laid over the camera, offered each touch first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
}

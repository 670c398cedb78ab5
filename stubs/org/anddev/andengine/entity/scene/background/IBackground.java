// Plain stand-in for AndEngine (GLES1): a scene's background; none is drawn.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
}

// Plain stand-in for AndEngine (GLES1): an item of a MenuScene.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();
}

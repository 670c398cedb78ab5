/*
 * Gives a level's obstacle sprite one extra piece of state, its type, which is set at construction
 * and only read afterwards.
 */
package garsavel.xeniumwall;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * An obstacle of a level. Its type is Global.WALL_TYPE_FIXED for the plain walls, which Race tests
 * only near the ship, and Global.WALL_TYPE_MOVING for the others and the balls, always tested.
 */
public class Wall extends Sprite {
	/**
	 * Final, so a wall made fixed stays fixed.
	 */
	private final int type;

	public Wall(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int type) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.type = type;
	}

	public int getType() {
		return type;
	}
}

/*
 * Sprite button whose three states double as tile indices in its tiled texture, so changing the
 * state also changes the frame that is shown.
 */
package garsavel.xeniumwall;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Button extends AnimatedSprite {
	//state definition
	protected final int DEFAULT = 0;
	protected final int ACTIVE = 1;
	protected final int DISABLED = 2;
	/**
	 * Starts at DEFAULT and matches the tile index set by setState and toggleState.
	 */
	protected int currentState = 0;
	
	public Button(float pX, float pY,TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/**
	 * Coordinates are local to the button: with a width of 64, a pX of 70 or -1 counts as outside.
	 */
	protected boolean isActionOutside(final float pX, final float pY) {
		return (pX < 0) || (pX > getWidth()) || (pY < 0) || (pY > getHeight()); 
	}
	
	protected void setState(int pAction) {
		currentState = pAction;
		this.setCurrentTileIndex(currentState);
	}
	
	protected int getState() {
		return currentState;
	}
	
	/**
	 * Flips ACTIVE to DEFAULT, and flips any other state, DISABLED included, to ACTIVE; returns
	 * true when the new state is ACTIVE.
	 */
	protected boolean toggleState() {
		boolean active = false;
		if (currentState == ACTIVE) {
			currentState = DEFAULT; 
			this.setCurrentTileIndex(currentState);
		} else {
			currentState = ACTIVE; 
			this.setCurrentTileIndex(currentState);
			active = true;
		}
		return active;
	}
	
	/**
	 * Only the position is taken from pTextureRegion; this button keeps its own region object.
	 */
	protected void setTexture(TiledTextureRegion pTextureRegion) {
		this.getTextureRegion().setTexturePosition(pTextureRegion.getTexturePositionX(), pTextureRegion.getTexturePositionY());
	}
	
	protected boolean isActive() {
		return currentState==ACTIVE;
	}
	
	protected boolean isEnabled() {
		return currentState!=DISABLED;
	}
}

/*
 * Heads-up layer drawn over the game camera. It loads a two-tile button texture and two fonts into
 * the engine, then attaches the elapsed-time text, a high-score line when one exists, a
 * world-level label and the power button. The time text and the button are stored in Global, where
 * GameUtil rewrites the time text while the clock runs. The high score is looked up for
 * Global.currentWorld and Global.currentLevel, so both must be set before construction.
 */
package garsavel.xeniumwall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameHUD extends HUD {
	
	private BitmapTextureAtlas mTexture_Button = new BitmapTextureAtlas(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	private TiledTextureRegion mTextureRegion_Button;
	
	private BitmapTextureAtlas mPlokFontTexture;
	private Font mPlokFont;
	
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private static final int FONT_SIZE = 18;

	
	public GameHUD(Engine engine, Context instance){
		
		// Splits button.png into two side-by-side tiles: index 0 is the released look and index 1
		// the pressed look, both chosen in the touch handler below.
		mTextureRegion_Button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture_Button, instance, "button.png", 0,0,2,1);
		
		engine.getTextureManager().loadTexture(this.mTexture_Button);
		
		//Setting the Font for TEXT
		mPlokFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is static, so later FontFactory.createFromAsset calls anywhere also read
		// from font/.
		FontFactory.setAssetBasePath("font/");
		mPlokFont = FontFactory.createFromAsset(mPlokFontTexture, instance, "Droid.ttf", FONT_SIZE, true, Color.WHITE);
		engine.getTextureManager().loadTextures(mPlokFontTexture);
		engine.getFontManager().loadFonts(mPlokFont);
		
		mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Built from a system typeface rather than an asset, so the font/ base path plays no part
		// here.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.GREEN);
		engine.getTextureManager().loadTexture(mFontTexture);
		engine.getFontManager().loadFont(mFont);
		
		// A ChangeableText cannot grow beyond the length fixed here. TEXT_TIME is 17 characters,
		// plus 11 for a float's full string form, such as 0.12345679, giving 28. The initial string
		// is replaced on the next line.
		Global.elapsedTimeText = new ChangeableText(550, 10, mPlokFont, "0123456789.",(Global.TEXT_TIME + "XXXXXXXXXXX").length());
		Global.elapsedTimeText.setText(Global.TEXT_TIME);
		this.attachChild(Global.elapsedTimeText);

		//Loading the highscore
		DataHelper dh = new DataHelper(instance);
		Float highscore = dh.selectScores(Global.currentWorld, Global.currentLevel);
		// Only a positive stored value produces a high-score line; 0 or less adds nothing.
		if(highscore > 0){
			// Capacity is 12 label characters plus 11 for the number, 23 in all.
			ChangeableText highscoreText = new ChangeableText(550, 35, mPlokFont, "0123456789.",(Global.TEXT_HIGHSCORE + "XXXXXXXXXXX").length());
			highscoreText.setText(Global.TEXT_HIGHSCORE + highscore);
			this.attachChild(highscoreText);
		}
		// The database is needed only for this one lookup, so it is closed right away.
		dh.closeDatabase();
		
		//Level indicator
		ChangeableText levelText = new ChangeableText(10, 10, mPlokFont, "0123456789-","0123456789-".length());
		levelText.setText(Global.currentWorld + "-" + Global.currentLevel);
		this.attachChild(levelText);
		
		Global.powerButton = new Button(590, 350, mTextureRegion_Button){
			@Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
		            	// Only DOWN and UP change the look; MOVE and other actions leave state and
		            	// tile as they are.
		            	this.setState(ACTIVE);
		            	this.setCurrentTileIndex(1);
						break;
						
					case TouchEvent.ACTION_UP:
		            	this.setState(DEFAULT);
		            	this.setCurrentTileIndex(0);
						break;
				}
				// Returning true consumes every touch on the button, including moves.
				return true;
			}
		};
		
		/*add button to HUD */
		this.attachChild(Global.powerButton);
		this.registerTouchArea(Global.powerButton);
		// Binding keeps MOVE and UP events going to the button that received DOWN, even after the
		// finger leaves its area.
		this.setTouchAreaBindingEnabled(true);
	}
}

/*
 * Shows the level grid for world 1. AndEngine calls onLoadEngine, onLoadResources, onLoadScene and
 * onLoadComplete in that order. The first builds the 720x480 landscape engine and stores it in
 * Global, and the second loads the images and a font. onLoadScene reads the saved progress and
 * lays out 27 tiles, seven per row: open levels get a numbered tile with their stars and start
 * Race on release, while the rest get a locked tile. The DataHelper opened in onLoadScene stays
 * open for the star lookups and is closed in onLoadComplete.
 */
package garsavel.xeniumwall;

import android.content.Intent;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class LevelSelectionMenu extends BaseExample {
	
	@Override
	public Engine onLoadEngine() {
		Global.mCamera = new BoundCamera(0, 0, Global.CAMERA_WIDTH, Global.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Global.CAMERA_WIDTH, Global.CAMERA_HEIGHT) , Global.mCamera);
		// Touch events are delivered on the update thread, so touch handlers can change the scene
		// in step with the engine loop.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		
		Global.engine = new Engine(engineOptions);
		
    	try {
    		// Multi-touch is set only where the device supports it; the exception is swallowed,
    		// which leaves single touch in place.
    		if(MultiTouch.isSupported(this)){
            	Global.engine.setTouchController(new MultiTouchController());
            	MultiTouch.isSupportedDistinct(this);
            }
    	} catch (final MultiTouchException e) {
        	
        }
		
		return Global.engine;
	}

	@Override
	public void onLoadResources() {
		// The base path is static, so every createFromAsset below reads from gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "level_select_bg.jpg", 0, 0);
		
		this.mStarTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mStarTexture, this, "star.png", 0, 0, 1, 1);
		
		this.mLockTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mLockTexture, this, "lock.png", 0, 0, 1, 1);

		this.mSquareTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSquareTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSquareTexture, this, "menu_square.png", 0, 0, 1, 1);

		this.mSquareLockTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSquareLockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mSquareLockTexture, this, "menu_square_locked.png", 0, 0, 1, 1);
		
		this.mTitleTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mTitleTexture, this, "level_title.png", 0, 0, 1, 1);
		
		FontFactory.setAssetBasePath("font/");
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Droid.ttf", FONT_SIZE, true, Color.WHITE);
		
		// mEngine is the engine returned by onLoadEngine, the same object as Global.engine.
		mEngine.getTextureManager().loadTextures(this.mAutoParallaxBackgroundTexture, this.mFontTexture, this.mStarTexture, this.mLockTexture, this.mSquareTexture, this.mSquareLockTexture, this.mTitleTexture);
		mEngine.getFontManager().loadFont(this.mFont);
	}

	@Override
	public Scene onLoadScene() {
		Global.engine.registerUpdateHandler(new FPSLogger());
		
	 	/* Default it is level 1 */
		Global.currentWorld = 1;
		
		/* Get level progress from database */
		dh = new DataHelper(this);
		Global.currentLevel = dh.getProgress();
		
		mMainScene = new Scene();

		// Black background colour with speed 5, but the single layer has factor 0.0, so the image
		// stays still.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		
		// The y value lines the image's bottom up with the camera's bottom edge.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, Global.CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
		mMainScene.setBackground(autoParallaxBackground);
		
		AnimatedSprite titleSprite;
		titleSprite = new AnimatedSprite(370, 15, this.mTitleTextureRegion);
		titleSprite.setScale(0.7f);
		mMainScene.attachChild(titleSprite);
		
		// row starts at -1 because the first pass (i = 0) increments it to 0.
		int row = -1;
		int column = 0;
		int numberOfButtonsPerRow = 7;
		int spaceBeforeFirstButtonColumn = 55;
		int spaceBeforeFirstButtonRow = 105;
		int numberOfLevels = Global.NUMBER_OF_LEVELS_WORLD_1;
		
		//Create level buttons
		for(int i = 0; i<numberOfLevels; i++){
			
			// Starts a new row every seven tiles, with tiles 90 units apart. Level 27 (i = 26)
			// falls in row 3, column 5, at (55 + 450, 105 + 270) = (505, 375).
			if(i % numberOfButtonsPerRow==0){
				row++;
				column = 0;
			}

			AnimatedSprite levelButton;
			// Copied to a final local so the anonymous touch handler can capture it.
			final int levelIndex = i;
			// With progress 3, indices 0 to 2 (levels 1 to 3) are open, and level 4 onward is
			// locked.
			if(i >= Global.currentLevel){ 
				//Level locked
				
				//Level button square
				levelButton = new AnimatedSprite(spaceBeforeFirstButtonColumn+column*90, spaceBeforeFirstButtonRow + row*90, mSquareLockTextureRegion);
				mMainScene.attachChild(levelButton);
				// Locked tiles are registered as touch areas but keep the default handler, so
				// touches on them start nothing.
				mMainScene.registerTouchArea(levelButton);
				
				//Lock image
				levelButton = new AnimatedSprite(spaceBeforeFirstButtonColumn+20+column*90, spaceBeforeFirstButtonRow + 20 + row*90, mLockTextureRegion);
				mMainScene.attachChild(levelButton);
				
				column++;
			}
			else{
				//Level available
				
				//Level button square
				levelButton = new AnimatedSprite(spaceBeforeFirstButtonColumn+column*90, spaceBeforeFirstButtonRow + row*90, this.mSquareTextureRegion){
					@Override
				    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						switch(pSceneTouchEvent.getAction()){
							case TouchEvent.ACTION_UP:
								Global.currentWorld = 1;
								// Levels are 1-based while levelIndex is 0-based.
								Global.currentLevel = levelIndex + 1;
								// finish() closes this menu, then Race is launched and reads the
								// world and level just stored in Global.
								finish();
								LevelSelectionMenu.this.startActivity(new Intent(LevelSelectionMenu.this, Race.class));
								break;
						}
						return true;
					}
				};
				mMainScene.attachChild(levelButton);
				mMainScene.registerTouchArea(levelButton);
				
				//Level Label
				int addSpace = 0;
				// Single-digit numbers are shifted 10 units further right than two-digit ones.
				if(i+1 < 10){
					addSpace = 10;
				}
				
				Text label = new Text(addSpace+spaceBeforeFirstButtonColumn+column*90 +15, spaceBeforeFirstButtonRow + 6 + row*90, this.mFont, String.valueOf(i+1), HorizontalAlign.CENTER);
				mMainScene.attachChild(label);
				
				//Level stars
				int star = dh.getStars(Global.currentWorld, i+1);
				for(int x = 0; x<star; x++){
					// Stars step 20 units right along the tile, 40 units below its top, and are
					// scaled to 0.7.
					levelButton = new AnimatedSprite(spaceBeforeFirstButtonColumn+column*90 +x*20, spaceBeforeFirstButtonRow + 40 + row*90, this.mStarTextureRegion);
					levelButton.setScale(0.7f);
					mMainScene.attachChild(levelButton);
				}
				
				column++;
			}
		}
		
		// Binding keeps MOVE and UP events with the tile that got DOWN, so the ACTION_UP check
		// still fires if the finger drifts off.
		mMainScene.setTouchAreaBindingEnabled(true);
		
		return mMainScene;
	}

	@Override
	public void onLoadComplete() {
		dh.closeDatabase();
	}

	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	private int FONT_SIZE = 32;
	
	protected Scene mMainScene;
	private TextureRegion mParallaxLayerBack;
	protected TextureRegion mMenuStartTextureRegion;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	DataHelper dh;
	
	private BitmapTextureAtlas mStarTexture;
	public TiledTextureRegion mStarTextureRegion;
	
	private BitmapTextureAtlas mSquareLockTexture;
	public TiledTextureRegion mSquareLockTextureRegion;
	
	public TiledTextureRegion mSquareTextureRegion;
	private BitmapTextureAtlas mSquareTexture;
	
	private BitmapTextureAtlas mLockTexture;
	public TiledTextureRegion mLockTextureRegion;
	
	private BitmapTextureAtlas mTitleTexture;
	public TiledTextureRegion mTitleTextureRegion;
}

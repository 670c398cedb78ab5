/*
 * Runs the title screen through AndEngine's load sequence. onLoadEngine builds the camera and
 * engine and stores them in Global, and onLoadResources loads three texture atlases. onLoadScene
 * then assembles a static background, the title and a start button. Touching the start button
 * closes this activity and opens LevelSelectionMenu.
 */
package garsavel.xeniumwall;

import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TopMenu extends BaseExample {

	protected TextureRegion mMenuStartTextureRegion;

	private BitmapTextureAtlas mMenuTexture;

	protected Scene mMainScene;

	private BitmapTextureAtlas mTitleTexture;

	protected TextureRegion mTitleTextureRegion;

	private TextureRegion mParallaxLayerBack;

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	public TextureRegion mParticleTextureRegion, mParticleReactorTextureRegion;

	public TiledTextureRegion mPopupTextureRegion;

	@Override
	public Engine onLoadEngine(){
		// Stored in Global so other code shares one camera covering the CAMERA_WIDTH by
		// CAMERA_HEIGHT area.
		Global.mCamera = new BoundCamera(0, 0, Global.CAMERA_WIDTH, Global.CAMERA_HEIGHT);
		// The first argument requests fullscreen. The ratio policy keeps the camera's aspect ratio
		// on any screen, letterboxing if needed.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Global.CAMERA_WIDTH, Global.CAMERA_HEIGHT), Global.mCamera);
		// Touch events are handled on the update thread, so touch callbacks can change the scene
		// without racing the game loop.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		Global.engine = new Engine(engineOptions);

		try{
			// Multi-touch is enabled only where supported. A MultiTouchException is swallowed,
			// leaving the default single-touch controller.
			if (MultiTouch.isSupported(this)){
				Global.engine.setTouchController(new MultiTouchController());
				MultiTouch.isSupportedDistinct(this);
			}
		}catch (final MultiTouchException e){

		}

		return Global.engine;
	}

	@Override
	public void onLoadResources(){
		// Asset names below resolve under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Each atlas must be large enough to hold its image placed at (0, 0). Bilinear
		// premultiplied-alpha filtering smooths scaled edges.
		this.mMenuTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuStartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "menu_start.png", 0, 0);

		this.mTitleTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTitleTexture, this, "title.png", 0, 0);

		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "level_select_bg.jpg", 0, 0);

		// mEngine is the engine returned by onLoadEngine. The regions have no texture on the GPU
		// until this upload.
		this.mEngine.getTextureManager().loadTextures(this.mMenuTexture, this.mTitleTexture, this.mAutoParallaxBackgroundTexture);
	}

	@Override
	public Scene onLoadScene(){
		// Logs the frame rate as the engine updates.
		Global.engine.registerUpdateHandler(new FPSLogger());

		mMainScene = new Scene();

		// Black clear color with a parallax rate of 5 per second. The layer below has factor 0, so
		// its offset is always multiplied by 0 and the background never scrolls.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Aligns the layer's bottom edge with the camera's bottom edge. For example, a 480-high
		// camera and a 400-high image give y = 80.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, Global.CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
		mMainScene.setBackground(autoParallaxBackground);

		final Sprite title = new Sprite(120, 35, this.mTitleTextureRegion);
		mMainScene.attachChild(title);

		final Sprite menu = new Sprite(420, 270, this.mMenuStartTextureRegion){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				// Only ACTION_DOWN acts. Returning true for every action marks all touches on the
				// button as consumed.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					// Finishing first takes this menu off the back stack, so going back from level
					// selection does not return here.
					TopMenu.this.finish();
					startActivity(new Intent(TopMenu.this, LevelSelectionMenu.class));
				}
				return true;
			};
		};
		mMainScene.attachChild(menu);
		// Without registering the touch area, onAreaTouched is never called.
		mMainScene.registerTouchArea(menu);

		// Later move and up events keep going to the area that received the down event, even after
		// the finger leaves it.
		mMainScene.setTouchAreaBindingEnabled(true);

		return mMainScene;
	}

	@Override
	public void onLoadComplete(){

	}
}

/*
 * Runs one race level as an AndEngine game activity: it builds the engine, loads music, textures
 * and the font, then assembles a scene from a parallax background, the level's sprites, an analog
 * steering control and a HUD. onLoadResources creates the level loader that onLoadScene and the
 * per-frame collision handler rely on, and onLoadComplete plays the music that onLoadResources
 * loaded. Each frame the handler from addCollision accelerates the ship while the power button is
 * active, tests walls, world box and finish line, and on a hit starts fireworks, an explosion and
 * a 2-second respawn timer. Reaching the finish line also saves the time and progress through
 * DataHelper and shows a popup menu. Engine, camera, scene, spaceship, power button and the
 * current world and level are shared through static fields of Global.
 */
package garsavel.xeniumwall;

import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLES10;
import android.view.MotionEvent;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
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
import org.anddev.andengine.util.Debug;

/**
 * Race class : Main class. It loads ressources and create the scene.
 * 
 * Works :
 * - Controls
 * - PopUp end of level
 * - Collision detection
 * 
 */
public class Race extends BaseExample implements MenuScene.IOnMenuItemClickListener{
	/** Number of walls checked for collision in the last pass */
	private int numberOfSpriteCheckedForCollision;
	/** Multimedia */
	private Music mMusic;
	/** HUD objects */
	private GameHUD gameHUD;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mPopupTexture;
	private BitmapTextureAtlas mStarTexture;
	private BitmapTextureAtlas mMenuTexture;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	public TiledTextureRegion mStarTextureRegion;
	public TiledTextureRegion mPopupTextureRegion;
	protected TextureRegion mMenuMenuTextureRegion;
	protected TextureRegion mMenuNextTextureRegion;
	protected TextureRegion mMenuRefreshTextureRegion;
	private MenuScene mMenuScene;
	/** Texturesregion of the particle effect */
	public TextureRegion mParticleReactorTextureRegion;
	public TextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mTextureParticle;
	private BitmapTextureAtlas mTextureParticleReactor;
	/** Font */
	private Font mPlokFont;
	private BitmapTextureAtlas mPlokFontTexture;
	/** Physics */
	PhysicsHandler speed;
	/** Sqlite helper */
	DataHelper dh;
	/** Explosion timer */
	private TimerHandler explosionHandler = null;
	/**
	 * Created in onLoadResources; onLoadScene asks it to build the scene, and the collision
	 * handlers read its walls, world box and finish line.
	 */
	private LevelLoaderExample level;
	
	/**
	 * Consecutive IDs 0, 1 and 2, matched by the switch in onMenuItemClicked.
	 */
	static final protected int MENU_MENU = 0;
	static final protected int MENU_REFRESH = MENU_MENU + 1;
	static final protected int MENU_NEXT = MENU_REFRESH +1;
	
 	@Override
    public Engine onLoadEngine() {
 		// The camera goes into Global because the on-screen control, the popup menu scene and the
 		// engine options all use the same instance.
 		Global.mCamera = new BoundCamera(0, 0, Global.CAMERA_WIDTH, Global.CAMERA_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Global.CAMERA_WIDTH, Global.CAMERA_HEIGHT), Global.mCamera);
        // With false, touch events are handled on the UI thread when they arrive instead of being
        // queued for the update thread.
        engineOptions.getTouchOptions().setRunOnUpdateThread(false);
        engineOptions.setNeedsSound(true);
        engineOptions.setNeedsMusic(true);
        Global.engine = new Engine(engineOptions);
        // Multi-touch is enabled only where the device reports support; a MultiTouchException is
        // swallowed, which leaves the engine's default single-touch controller in place.
        try {
                if(MultiTouch.isSupported(this)) {
                        Global.engine.setTouchController(new MultiTouchController());
                        MultiTouch.isSupportedDistinct(this);
                }
        } catch (final MultiTouchException e) {
        }
        return Global.engine;
    }
   
        
        
        
    @Override
    public void onLoadResources() {
            MusicFactory.setAssetBasePath("mfx/");
            try {
            		//Music
                    this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "music.ogg");
                    this.mMusic.setLooping(true);
            } catch (final IOException e) {
                    Debug.e(e);
            }
           
            //Menu textures
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            // The three 150-pixel-spaced button images share one 512x512 atlas at x = 0, 150 and
            // 300 on row y = 150, so no image may be wider than 150 pixels without overlapping the
            // next.
            this.mMenuTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.mMenuNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "button_next.png", 0,150);
            this.mMenuMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "button_menu.png", 150, 150);
            this.mMenuRefreshTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "button_refresh.png", 300, 150);

            //Background image
            this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
            // A 1024x1024 atlas holds the single background image at its origin.
            this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "background_test2.jpg", 0, 0);
            
            //Particle effect
            this.mTextureParticleReactor = new BitmapTextureAtlas(16, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.mParticleReactorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureParticleReactor, this, "particle_sparkme2.png", 0, 0);
            
            this.mTextureParticle = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureParticle, this, "particle_point.png", 0, 0);
            
            //Font for score
            this.mPlokFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            FontFactory.setAssetBasePath("font/");
            this.mPlokFont = FontFactory.createFromAsset(this.mPlokFontTexture, this, "Droid.ttf", 22, true, Color.WHITE);
            
            //Popup victory
            this.mPopupTexture = new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // A 1x1 tiled region has just one tile, which is what AnimatedSprite needs in
            // preparePopup.
            this.mPopupTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mPopupTexture, this, "popup_bg.png", 0, 0, 1, 1);
            
            //Stars
            this.mStarTexture = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mStarTexture, this, "star.png", 0, 0, 1, 1);
            
            //Controls
            this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // Base and knob sit side by side in a 256x128 atlas, base at x = 0 and knob at x =
            // 128.
            this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
            this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
            
            
            
            // Every atlas created above is listed here; a region on an atlas left out of this call
            // would have no texture uploaded and would not draw.
            this.mEngine.getTextureManager().loadTextures(this.mPopupTexture, this.mOnScreenControlTexture, this.mTextureParticle, this.mTextureParticleReactor,this.mMenuTexture, this.mAutoParallaxBackgroundTexture,this.mPlokFontTexture,this.mStarTexture);
            this.mEngine.getFontManager().loadFonts(this.mPlokFont);
            // Built last so it can use the engine and this activity once the shared textures are
            // loaded.
            level = new LevelLoaderExample();
            level.onLoadResources(Global.engine, this);
    }

    @Override
    public Scene onLoadScene() {
        Global.engine.registerUpdateHandler(new FPSLogger());
        
        //Load scene
        Global.scene = new Scene();
        Global.scene.setBackground(new ColorBackground(0, 0, 0));
        
        //Prepare background
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        // Anchored to the bottom edge: y is the camera height minus the image height. A parallax
        // factor of 0 keeps this layer still even though the background scrolls 5 units per
        // second.
        autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, Global.CAMERA_HEIGHT - this.mParallaxLayerBack.getHeight(), this.mParallaxLayerBack)));
        Global.scene.setBackground(autoParallaxBackground);
        
        //Instance level
        level.onLoadScene(Utils.getCurrentLevelName());
        
        // The control has to exist before the popup, because showPopup later replaces this child
        // scene with the menu scene.
        addControlButtons();
		
		/** Add level collision detection */
		addCollision();
		
		/** Add HUD **/
		gameHUD = new GameHUD(mEngine, this);
		// Attached to the camera, so the HUD stays fixed on screen while the camera moves.
		Global.engine.getCamera().setHUD(gameHUD);
		
		
        return Global.scene;
    }
    
    @Override
	public void onLoadComplete() {
		// Expects mMusic to have been set by onLoadResources.
		this.mMusic.play();
	}
    
    /**
     * Add orientation controls and register touch areas
     */
    public void addControlButtons(){
        // The base starts at the bottom-left corner (y = camera height minus base height). 0.1f is
        // the update interval handed to the control, and 200 the click limit in milliseconds; the
        // listener turns the knob's x and y values into the ship's heading.
        final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(0, Global.CAMERA_HEIGHT - this.mOnScreenControlBaseTextureRegion.getHeight(), Global.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, 200, new IAnalogOnScreenControlListener() {
        @Override
        public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
        	// Updates unless both axes are zero. A centred knob keeps the last rotation.
        	if(pValueX != 0 || pValueY !=0){
        		Global.spaceship.setRotation(pValueX, pValueY);
        	}
        }
        
        @Override
        public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {}
        
        });
        analogOnScreenControl.getControlBase().setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
        analogOnScreenControl.getControlBase().setAlpha(0.5f);
        // Scaling is anchored at local point (0, 128), so the 1.25 enlargement grows up and to the
        // right from there instead of from the centre.
        analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
        analogOnScreenControl.getControlBase().setScale(1.25f);
        analogOnScreenControl.getControlKnob().setScale(1.25f);
        // Re-centres the knob after both parts were rescaled.
        analogOnScreenControl.refreshControlKnobPosition();

        // Shown as a child scene over the game scene so that it receives touches.
        Global.scene.setChildScene(analogOnScreenControl);
}
    
    /**
     * Check collision with borders
     */
    protected void addCollision2(){
		
		final FPSCounter fpsCounter = new FPSCounter();
		this.mEngine.registerUpdateHandler(fpsCounter);
	
		  // The two-argument TimerHandler does not auto-reset, and this callback never resets it,
		  // so this pass runs a single time, 0.2 seconds after registration.
		  this.mEngine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()            {                        @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
	             
	            // Counts from zero in each pass, so it holds the number of walls tested in the
	            // latest pass only.
	            numberOfSpriteCheckedForCollision = 0;
	            
				//check collision
	            for (int i = 0; i < level.getWalls().size(); i++){
	                // Same proximity filter as in addCollision: moving walls always, others only
	                // inside the box from 200 left and above to 100 right and 150 below the ship.
	                if(level.getWalls().get(i).getType() == Global.WALL_TYPE_MOVING || ( Global.spaceship.getX() - 200 < level.getWalls().get(i).getX() && Global.spaceship.getX()+100 > level.getWalls().get(i).getX() && Global.spaceship.getY() - 200 < level.getWalls().get(i).getY() && Global.spaceship.getY()+150 > level.getWalls().get(i).getY() ) ){
	                	numberOfSpriteCheckedForCollision++;
	                	// Every overlapping wall triggers its own fireworks and explosion, so two
	                	// hits in one pass restart the respawn timer twice.
	                	if(level.getWalls().get(i).collidesWith(Global.spaceship)){
		                    startFireworksExplosion(Global.spaceship.getX(), Global.spaceship.getY(), 20, 110, 80, 75, 0, 0.8f, 1);
		                	Global.spaceship.explode(Global.scene);
		                	spaceshipExplosion();
	                	}
	                }
	          }
	        //check collision with the world box
	            for (int i = 0; i < level.getWorldBox().size(); i++){
	                if(level.getWorldBox().get(i).collidesWith(Global.spaceship)){
	                	startFireworksExplosion(Global.spaceship.getX(), Global.spaceship.getY(), 20, 110, 80, 75, 0, 0.8f, 1);
	                	Global.spaceship.explode(Global.scene);
	                	spaceshipExplosion();
	                }
	          }
	        //End level
        if(level.getFinishLine().collidesWith(Global.spaceship)){
        	// The finish uses colour values (0, 0, 0) instead of (0, 0.8, 1), then explodes the
        	// ship and opens the result popup.
        	startFireworksExplosion(Global.spaceship.getX(), Global.spaceship.getY(), 20, 110, 80, 75, 0, 0, 0);
			Global.spaceship.explode(Global.scene);
			spaceshipExplosion();
			showPopup();
        }
	        
	            }

				}));
		  }
    
    /**
     * Check collision with borders
     */
    private void addCollision()
	    {
	            // Registered on the scene rather than the engine, so it runs once per scene update
	            // and stops when a modal child scene pauses the scene's updates.
	            Global.scene.registerUpdateHandler(new IUpdateHandler()
	            {
	                    @Override
	                    public void reset() { }

	                    @Override
	                    public void onUpdate(float pSecondsElapsed)
	                    {
	                    	// Thrust is applied once per frame while the button is held, so
	                    	// acceleration depends on frame rate.
	                    	if(Global.powerButton.getState()==Global.powerButton.ACTIVE){
		                        Global.spaceship.accel();
	                    	}
	                    	
	                    	// Reset at the start of each frame so the field reflects only this
	                    	// frame's checks.
	                    	numberOfSpriteCheckedForCollision = 0;
	        	            
	        				//check collision
	        	            for (int i = 0; i < level.getWalls().size(); i++){
	        	                // Moving walls are always tested. Any other wall is tested only
	        	                // when its position lies strictly inside a box around the ship,
	        	                // from 200 left to 100 right and from 200 above to 150 below. With
	        	                // the ship at (400, 300), that means x in (200, 500) and y in
	        	                // (100, 450).
	        	                if(level.getWalls().get(i).getType() == Global.WALL_TYPE_MOVING || ( Global.spaceship.getX() - 200 < level.getWalls().get(i).getX() && Global.spaceship.getX()+100 > level.getWalls().get(i).getX() && Global.spaceship.getY() - 200 < level.getWalls().get(i).getY() && Global.spaceship.getY()+150 > level.getWalls().get(i).getY() ) ){
	        	                	numberOfSpriteCheckedForCollision++;
	        	                	// While the ship overlaps a wall, this fires in every frame;
	        	                	// each call to spaceshipExplosion cancels the previous timer,
	        	                	// so respawn happens 2 seconds after the last overlap.
	        	                	if(level.getWalls().get(i).collidesWith(Global.spaceship)){
	        		                    startFireworksExplosion(Global.spaceship.getX(), Global.spaceship.getY(), 20, 110, 80, 75, 0, 0.8f, 1);
	        		                	Global.spaceship.explode(Global.scene);
	        		                	spaceshipExplosion();
	        	                	}
	        	                }
	        	          }
	        	        //check collision with the world box
	        	            for (int i = 0; i < level.getWorldBox().size(); i++){
	        	                // Each world-box sprite is tested in every frame with no proximity
	        	                // filter, so this cost grows with the number of boundary pieces.
	        	                if(level.getWorldBox().get(i).collidesWith(Global.spaceship)){
	        	                	startFireworksExplosion(Global.spaceship.getX(), Global.spaceship.getY(), 20, 110, 80, 75, 0, 0.8f, 1);
	        	                	Global.spaceship.explode(Global.scene);
	        	                	spaceshipExplosion();
	        	                }
	        	          }
	        	        //End level
	        	        if(level.getFinishLine().collidesWith(Global.spaceship)){
	        	        	// The same explosion path as a crash, using colour values (0, 0, 0).
	        	        	startFireworksExplosion(Global.spaceship.getX(), Global.spaceship.getY(), 20, 110, 80, 75, 0, 0, 0);
	        				Global.spaceship.explode(Global.scene);
	        				spaceshipExplosion();
	        				// showPopup installs a modal menu scene that stops this scene's
	        				// updates, so the finish line does not trigger again in the following
	        				// frames.
	        				showPopup();
	        	        }
	        	        
	        	                    }
	            });
	    }
    
    /**
     * PopUp window
     */
    private void preparePopup(int stars){
    	// A new MenuScene is built on every call, so buttons and stars from an earlier popup are
    	// not reused.
    	mMenuScene = new MenuScene(Global.mCamera);

        // A 300x200 panel at (210, 140); the labels, stars and buttons below are placed in the
        // same camera coordinates, inside or just below this panel.
        final AnimatedSprite popup = new AnimatedSprite(210,140,300,200, this.mPopupTextureRegion);
        mMenuScene.attachChild(popup);
        
        // The character set and its length of 11 size the text buffer; world 1 and level 3 display
        // as "1-3".
        final ChangeableText levelNumber = new ChangeableText(240, 150, mPlokFont, "0123456789-",  "0123456789-".length());
        levelNumber.setText(Global.currentWorld+"-"+Global.currentLevel);
        mMenuScene.attachChild(levelNumber);
        
        // Capacity is taken from "LEVEL CLEAR !", 13 characters, so that text fits even though the
        // initial string is shorter.
        final ChangeableText levelClear = new ChangeableText(260, 210, mPlokFont, "CLEARV! ",  "LEVEL CLEAR !".length());
        levelClear.setText("LEVEL CLEAR !");
        mMenuScene.attachChild(levelClear);
        
        // Stars are placed 40 pixels apart from x = 260: three stars land at 260, 300 and 340 on
        // row 240.
        for(int i = 0;i<stars;i++){
        	final AnimatedSprite star = new AnimatedSprite(260+i*40, 240, this.mStarTextureRegion);
          mMenuScene.attachChild(star);
        }
        
        final Sprite menu = new Sprite(220, 290, this.mMenuMenuTextureRegion){
        	 @Override
             public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Acts only on ACTION_DOWN, yet returns true for every action, so moves and
                // releases on the button are consumed too.
                if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                	finish();
                	// The current activity is finished before the level selection screen is
                	// started, so pressing back does not return to this finished race.
                	startActivity(new Intent(Race.this,LevelSelectionMenu.class));
                }
                return true;
             }
           };
        mMenuScene.attachChild(menu);
        mMenuScene.registerTouchArea(menu);
        
        final Sprite retry = new Sprite(340, 290, this.mMenuRefreshTextureRegion){
       	 	@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
               if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
           		finish();
            	// Retry starts a fresh Race activity with the same Global level values.
            	startActivity(new Intent(Race.this,Race.class));
               }
               return true;
            }
          };
       mMenuScene.attachChild(retry);
       mMenuScene.registerTouchArea(retry);
       
       // A level number below NUMBER_OF_LEVELS_WORLD_1 gets a next button; with 10 levels, level
       // 10 shows only menu and retry.
       if(Global.currentLevel<Global.NUMBER_OF_LEVELS_WORLD_1){
	       final Sprite next = new Sprite(460, 290, this.mMenuNextTextureRegion){
	      	 	@Override
	           public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	               if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
	           		finish();
	           		// The static level counter is raised before the new Race starts, so the new
	           		// activity reads the next level.
	           		Global.currentLevel++;
	            	startActivity(new Intent(Race.this,Race.class));
	               }
	               return true;
	           }
	         };
	      mMenuScene.attachChild(next);
	      mMenuScene.registerTouchArea(next);
        }
       
       // Called once all children and touch areas are attached.
       mMenuScene.buildAnimations();
       // With the menu background disabled, the frozen race stays visible behind the popup.
       mMenuScene.setBackgroundEnabled(false);

       // Sends IMenuItem clicks from this menu scene to onMenuItemClicked.
       mMenuScene.setOnMenuItemClickListener(this);
    }
    
    /**
     * Display PopUp window
     */
    private void showPopup(){
    	
    	/** Save high score */
        dh = new DataHelper(this);
        
        // The best stored time for this world and level; the comparison below treats smaller times
        // as better.
        Float highscore = dh.selectScores(Global.currentWorld, Global.currentLevel);
        // A stored value of 0 or a slower time is overwritten: stored 42.5 and current 38.1 leads
        // to an insert of 38.1, while current 45.0 leaves 42.5 alone.
        if(highscore == 0 || Global.currentLevelElapsedTime < highscore){
        	dh.insertHighscore(Global.currentWorld, Global.currentLevel, Global.currentLevelElapsedTime);
        }
        
        /** Unlock next level */
        if(Global.currentLevel < Global.NUMBER_OF_LEVELS_WORLD_1 && Global.currentLevel>=dh.getProgress()){
        	// Progress only moves forward: with progress 3, finishing level 3 stores 4, while
        	// replaying level 2 changes nothing; the last level never unlocks a next one.
        	dh.updateProgress(Global.currentWorld,Global.currentLevel+1);
        }
        
        /** Get number of stars */
        int star = dh.getStars(Global.currentWorld, Global.currentLevel, Global.currentLevelElapsedTime);
        
        // The database helper is opened and closed within this method, and the star count is read
        // before the connection closes.
        dh.closeDatabase();
        
        /** Display PopUp */
    	preparePopup(star);
    	Global.powerButton.setVisible(false);
    	// Flags (false, true, true): the race keeps drawing, but its updates and touches stop
    	// while the popup is shown, and this call replaces the analog control child scene.
    	Global.scene.setChildScene(mMenuScene, false, true, true);
    	
    }
    
    /**
     * Spaceship explosion. 2sec timer before respawn
     */
    public void spaceshipExplosion(){
    	// Cancels any pending respawn, so a new explosion restarts the full 2-second countdown
    	// instead of letting an older timer respawn the ship early.
    	if(explosionHandler != null){
    		this.mEngine.unregisterUpdateHandler(explosionHandler);
    	}
    	// Created with auto-reset false, so it fires once, 2 seconds after registration.
    	explosionHandler = new TimerHandler(2, false, new ITimerCallback()
    	{
    		@Override
    		public void onTimePassed(final TimerHandler pTimerHandler) {
    			Global.spaceship.respawn(Global.scene);
		        // Unregisters the timer held in the field, which is this same handler because any
		        // newer one replaced and unregistered it first.
		        Race.this.mEngine.unregisterUpdateHandler(explosionHandler);
    			}
    		});
    this.mEngine.registerUpdateHandler(explosionHandler);
	}

    /**
     * Fireworks effect after the explosion
     */
	void startFireworksExplosion(float fCoordX, float fCoordY, int iParticleCount, double dInitVel, double dSpreading, int iDecelerationPercent, float red, float green, float blue){
		// The last three arguments are colour components; the velocity, spreading and deceleration
		// parameters are not passed on.
		Fireworks fword = new Fireworks(fCoordX, fCoordY, mParticleTextureRegion, iParticleCount, 480, 720, red, green, blue);
        getEngine().getScene().attachChild(fword);
        //Hide firework after 2 sec
        getEngine().registerUpdateHandler(new TimerHandler(2, new ITimerCallback() 
    		{ 
                   @Override
                   public void onTimePassed(TimerHandler pTimerHandler) 
                   {
                       // Removes the expired timer from the engine after its single firing.
                       getEngine().unregisterUpdateHandler(pTimerHandler);
                       // The detach is handed to a RunnableHandler on the scene, so it runs during
                       // the scene's next update rather than inside this timer callback.
                       RunnableHandler runnableRemoveHandler = new RunnableHandler();
                       getEngine().getScene().registerUpdateHandler(runnableRemoveHandler);
                       runnableRemoveHandler.postRunnable(new Runnable() {
                           
                           @Override
                           public void run() {
                               getEngine().getScene().detachChild(fword);
                               // The runnable handler unregisters itself after its one job, so
                               // none accumulate across explosions.
                               getEngine().getScene().unregisterUpdateHandler(runnableRemoveHandler);
                           }
                       });
                   }
               }));
	}
	
	/**
	 * PopUp menu management (restart, exit, next)
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		// The IDs match MENU_MENU, MENU_REFRESH and MENU_NEXT; any other ID returns false so the
		// click is reported as unhandled.
		switch(pMenuItem.getID()) {
			case MENU_MENU:
				finish();
				break;
			
			case MENU_REFRESH:
				// Clears the current scene's children, then rebuilds the whole scene through
				// onLoadScene, which creates a new Global.scene, control, collision handler and
				// HUD and passes the result to the engine.
				if(this.mEngine.getScene() != null){
					this.mEngine.getScene().detachChildren();
				}
				Scene scene = onLoadScene();
				this.mEngine.onLoadComplete(scene);
				break;
			case MENU_NEXT:
				finish();
				// Level is raised before the activity restarts so the new Race loads the next
				// level.
				Global.currentLevel++;
				startActivity(new Intent(Race.this,Race.class));
				break;
			default:
				return false;
		}
		return true;
	}
	
	/**
	 * DEBUG : FPS Timer
	 */
	protected void setUpBenchmarkHandling() {
		// Counts frames through the engine, and the timer below reads and clears it.
		final FPSCounter fpsCounter = new FPSCounter();
		this.mEngine.registerUpdateHandler(fpsCounter);
	
		  this.mEngine.registerUpdateHandler(new TimerHandler(0.05f, new ITimerCallback()            {                        @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
		    	// Shows the FPS measured since the last reset, truncated to an integer.
		    	Global.fpsText.setText(Global.TEXT_FPS+(int)fpsCounter.getFPS());
		        fpsCounter.reset();
		        // This handler does not auto-reset, so resetting it here makes it fire again every
		        // 0.05 seconds.
		        pTimerHandler.reset();
		            }
	
				}));
		  
		
	}
}

/*
 * Loads the textures a race level needs and builds the level scene from a level asset parsed by
 * AndEngine's LevelLoader. onLoadResources must run first: it stores the Race context and fills
 * the texture regions that the parse callbacks later hand to Wall and Sprite constructors.
 * onLoadScene registers one handler for the "level" element, which sizes the physics world and its
 * border rectangles, and one for each "entity" element, which addWall turns into a wall, the
 * finish line, a satellite, a ball generator or the spaceship. After parsing it adds the
 * background and bounds the camera to the level size while chasing Global.spaceship. Results stay
 * in walls, worldBox and finishLine for callers, while scene, engine, camera, physics world and
 * current level are shared through Global.
 */
package garsavel.xeniumwall;

import com.badlogic.gdx.math.Vector2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.RotationAtModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.anddev.andengine.util.modifier.ease.EaseSineIn;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;
import org.xml.sax.Attributes;

public class LevelLoaderExample {
	/**
	 * Element and attribute names read from each level entity; direction, satellite, from and to
	 * are read only for the entity types that use them.
	 */
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_WIDTH = "width";
	private static final String TAG_ENTITY_ATTRIBUTE_HEIGHT = "height";
	private static final String TAG_ENTITY_ATTRIBUTE_ROTATION = "rotation";
	private static final String TAG_ENTITY_ATTRIBUTE_SATELLITE = "satellite";
	private static final String TAG_ENTITY_ATTRIBUTE_DIRECTION = "direction";
	private static final String TAG_ENTITY_ATTRIBUTE_FROM = "from";
	private static final String TAG_ENTITY_ATTRIBUTE_TO = "to";

	/**
	 * Type values are declared as Object but hold strings, so type.equals(...) still compares
	 * text; several of them also double as texture file names when concatenated with ".png".
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SPACESHIP = "spaceship";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_START = "start";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_END = "end";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FINISH = "finish";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL10 = "wall_10";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL20 = "wall_20";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL30 = "wall_30";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL50 = "wall_50";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL100 = "wall_100";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL200 = "wall_200";

	/**
	 * Types in this group get animations or extra objects in addWall, unlike the plain wall_N
	 * types above.
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_VERT = "wall_translate_vert";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_HORIZ = "wall_translate_horiz";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SPINNING_RECT = "spinning_rect";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_WHEEL = "wheel";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_FOLLOWER = "wall_follower";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_BALL_GENERATOR = "balls_generator";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_SATELLITE = "satellite";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_PENDULUM = "pendule";
	
	/**
	 * Passed to FixedStepPhysicsWorld in addPhysicsWorld: 25 fixed steps per second, with 8
	 * velocity and 3 position solver iterations per step.
	 */
	private static final int PHYSICS_STEPS_PER_SECOND = 25;
	private static final int PHYSICS_VELOCITY_ITERATIONS = 8;
	private static final int PHYSICS_POSITION_ITERATIONS = 3;

	/**
	 * Set by onLoadResources and later used to open the level asset and to read the particle
	 * regions given to the spaceship, so onLoadScene depends on onLoadResources having run.
	 */
	private Race context;

	/**
	 * Holds every wall built by addWall except the finish line, including fixed walls that are
	 * never drawn, plus the balls the generator timers add while the level runs.
	 */
	private ArrayList<Wall> walls = new ArrayList<Wall>();
	/**
	 * The four border rectangles created by addPhysicsWorld: ground, roof, left, right, in that
	 * order.
	 */
	private List<Shape> worldBox = new ArrayList<Shape>();
	/**
	 * Level size taken from the "level" element; it stays unchanged if the file has no such
	 * element, and addCameraMoves uses it for the camera bounds.
	 */
	private int width;
	private int height = 0;
	/**
	 * Counts parsed entity elements of every type, start, end and spaceship markers included;
	 * reset at the start of each onLoadScene.
	 */
	private int numberOfSprite = 0;
	/**
	 * Countdown for the ball generator timer: one ball is spawned per tick while it is between 1
	 * and 5 (1 and 2 for level 22). Level 17 resets it to 5 and level 22 to 2, while level 10 uses
	 * whatever value the field holds.
	 */
	private int numberOfGeneratedBalls = 5;
	
	/**
	 * Kept apart from walls; set only when addWall builds a "finish" entity.
	 */
	private Wall finishLine;
	/**
	 * The repeating timer from startBallGenerator; its own callback unregisters it from the engine
	 * when the countdown reaches 0.
	 */
	private TimerHandler ballGeneratorHandler;
	
	/**
	 * Each texture region is paired with its own atlas; all are created and loaded in
	 * onLoadResources before any level entity is built.
	 */
	private TextureRegion mTextureRegion_SpinningRect;
	private BitmapTextureAtlas mTexture_SpinningRect;
	private TextureRegion mTextureRegion_WallTranslateVert;
	private BitmapTextureAtlas mTexture_WallTranslateVert;
	private TextureRegion mTextureRegion_WallTranslateHoriz;
	private BitmapTextureAtlas mTexture_WallTranslateHoriz;
	private TextureRegion mTextureRegion_WallWheel;
	private BitmapTextureAtlas mTexture_WallWheel;
	private TextureRegion mTextureRegion_WallFollower;
	private BitmapTextureAtlas mTexture_WallFollower;
	private TextureRegion mTextureRegion_BallGenerator;
	private BitmapTextureAtlas mTexture_BallGenerator;

	private TextureRegion mTextureRegion_Pendulum;
	private BitmapTextureAtlas mTexture_Pendulum;
	private TextureRegion mTextureRegion_Satellite;
	private BitmapTextureAtlas mTexture_Satellite;
	private TextureRegion mTextureRegion_SatelliteRotate;
	private BitmapTextureAtlas mTexture_SatelliteRotate;
	private TextureRegion mTextureRegion_BallGeneratorBall;
	private BitmapTextureAtlas mTexture_BallGeneratorBall;
	private TextureRegion mTextureRegion_Spaceship;
	private BitmapTextureAtlas mTexture_Spaceship;
	private TextureRegion mTextureRegion_transparent;
	private BitmapTextureAtlas mTexture_transparent;
	private TextureRegion mTextureRegion_Finish;
	private BitmapTextureAtlas mTexture_Finish;
	
	/**
	 * Public single-tile region for the reactor particles, passed as the last argument of the
	 * Spaceship constructor.
	 */
	public TiledTextureRegion mParticleReactorTextureRegion;
	private BitmapTextureAtlas mTextureParticleReactor;

	/**
	 * The per-level background, in an atlas of 2048 by 2048 pixels.
	 */
	private BitmapTextureAtlas mTexture_Background;
	private TextureRegion mTextureRegion_Background;

	/**
	 * Each asset gets its own atlas, the image is placed at (0,0), and the atlas is handed to the
	 * engine's texture manager. File names for several assets come from the type constants, e.g.
	 * "wheel" + ".png" gives gfx/wheel.png, so changing a type value also changes the asset file
	 * it expects.
	 */
	public void onLoadResources(Engine mEngine, Race context) {
		this.context = context;
		// The base path applies to every createFromAsset call below, so all names are resolved
		// under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// spinning_rect.png
		this.mTexture_SpinningRect = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 64 by 64 atlas; each atlas size here has to cover the image placed at (0,0) in it.
		this.mTextureRegion_SpinningRect = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_SpinningRect, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SPINNING_RECT + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_SpinningRect);

		// wall_translate_vert.png
		this.mTexture_WallTranslateVert = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_WallTranslateVert = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_WallTranslateVert, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_VERT + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_WallTranslateVert);

		// wall_translate_horiz.png
		this.mTexture_WallTranslateHoriz = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_WallTranslateHoriz = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_WallTranslateHoriz, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_HORIZ + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_WallTranslateHoriz);

		// wheel.png
		this.mTexture_WallWheel = new BitmapTextureAtlas(16, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_WallWheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_WallWheel, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_WHEEL + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_WallWheel);

		// wall_follower.png
		this.mTexture_WallFollower = new BitmapTextureAtlas(64, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_WallFollower = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_WallFollower, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_FOLLOWER + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_WallFollower);

		//balls_generator.png
		this.mTexture_BallGenerator = new BitmapTextureAtlas(512, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_BallGenerator = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_BallGenerator, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_BALL_GENERATOR + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_BallGenerator);

		// pendule.png
		this.mTexture_Pendulum = new BitmapTextureAtlas(32, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_Pendulum = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_Pendulum, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_PENDULUM + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_Pendulum);

		// satellite.png
		this.mTexture_Satellite = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_Satellite = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_Satellite, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_SATELLITE + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_Satellite);

		// satellite-rotate.png
		this.mTexture_SatelliteRotate = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_SatelliteRotate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_SatelliteRotate, context, "satellite-rotate.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_SatelliteRotate);

		// ball.png
		this.mTexture_BallGeneratorBall = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_BallGeneratorBall = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_BallGeneratorBall, context, "ball.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_BallGeneratorBall);

		// spaceship.png
		this.mTexture_Spaceship = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_Spaceship = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_Spaceship, context, "spaceship.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_Spaceship);

		// transparent.png
		this.mTexture_transparent = new BitmapTextureAtlas(2, 2, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_transparent = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_transparent, context, "transparent.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_transparent);

		// Texture finish
		// finish.png
		this.mTexture_Finish = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextureRegion_Finish = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture_Finish, context, TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FINISH + ".png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTexture_Finish);

		// reactor particle
		this.mTextureParticleReactor = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One column and one row, so the tiled region holds a single tile.
		this.mParticleReactorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mTextureParticleReactor, context, "reactor2.png", 0, 0, 1, 1);
		mEngine.getTextureManager().loadTexture(this.mTextureParticleReactor);
		
		// level background
		this.mTexture_Background = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The file name is the current level name plus "-bg.png", read at call time, so the
		// current level must be set before onLoadResources runs; this atlas is loaded through
		// Global.engine instead of the mEngine argument.
		this.mTextureRegion_Background = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture_Background, this.context, Utils.getCurrentLevelName()+"-bg.png", 0, 0);
		Global.engine.getTextureManager().loadTexture(this.mTexture_Background);
	}

	/**
	 * Parses level/<level>.lvl with two callbacks and then adds the background and camera bounds.
	 * Global.scene must already exist, and onLoadResources must have run so the texture regions
	 * and context are set.
	 */
	public void onLoadScene(String level) {
		// Reset so the count reflects only the entities of this level.
		numberOfSprite = 0;
		
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");

		levelLoader.registerEntityLoader("level", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// These assign the outer width and height fields; the entity callback below
				// declares its own locals with the same names.
				width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
				// Left 0, right at the level width, ground at the level height, roof 0, so the
				// border box frames the whole level.
				addPhysicsWorld(0, width, height, 0);
			}
		});

		levelLoader.registerEntityLoader("entity", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// Incremented before any attribute is read, so an entity that then fails on a
				// missing attribute is still counted.
				numberOfSprite++;
				final float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
				final float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_WIDTH);
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_HEIGHT);
				// Read as an int and widened to float, so rotation has to be written as a whole
				// number in the level file.
				final float rotation = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_ROTATION);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
				int direction = 0;
				float from = 0;
				float to = 0;

				// For translating walls, direction is the signed offset in pixels of the
				// back-and-forth path.
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_VERT) ||
					type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_HORIZ)) {
					direction = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_DIRECTION);
				}
				// For satellites the "satellite" attribute is stored in direction: its absolute
				// value is the orbit radius and its sign picks the spin direction.
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_SATELLITE)) {
					direction = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_SATELLITE);
				}
				// from and to are the start and end angles of the pendulum's first swing.
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_PENDULUM)) {
					from = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_FROM);
					to = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TO);
				}

				// Level files give the entity centre; subtracting half the size gives the top-left
				// corner the constructors take. Integer division truncates: x 100 with width 25
				// gives 100 - 12 = 88.
				final float x_corrected = x - width / 2;
				final float y_corrected = y - height / 2;
				// Scale is always 1 by 1 for parsed entities.
				addWall(Global.scene, x_corrected, y_corrected, width, height, rotation, type, 1, 1, direction, from, to);
			}
		});

		// An IOException is only logged; the background and camera are still set up, with width
		// and height keeping whatever values they held before.
		try {
			levelLoader.loadLevelFromAsset(context, level + ".lvl");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Runs after parsing, when the level size is known and Global.spaceship has been set if
		// the file had a spaceship entity.
		loadBackground();
		// The camera chases Global.spaceship, so the spaceship must have been created by the parse
		// above.
		addCameraMoves(this.width, this.height);
	}

	/**
	 * Builds a repeating 2-second timer only for levels 10, 17 and 22. Each tick switches on
	 * numberOfGeneratedBalls, spawns one looping falling ball for values 5 down to 1, unregisters
	 * the timer at 0, and then decrements. For level 17 ticks at 2, 4, 6, 8 and 10 seconds spawn
	 * balls at offsets width-100, +100, +250, +150 and +50 from the generator, and the tick at 12
	 * seconds removes the timer.
	 */
	private void startBallGenerator(final Wall wall) {
		//ball generator for level 10
		if (Global.currentLevel == 10) {
			// Level 10 ignores the generator wall's position: balls start at fixed x values from
			// 950 down to 310 in steps of 160 at y 0 and fall to y 1000 over 10 seconds,
			// restarting at the top each loop.
			ballGeneratorHandler = new TimerHandler(2f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {

					int y = 0;
					switch (numberOfGeneratedBalls) {
						case 1:
							int x1 = 950;
							Wall ball1 = new Wall(x1, y, 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball1.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, x1, x1, y, 1000, EaseSineIn.getInstance())));
							walls.add(ball1);
							Global.scene.attachChild(ball1,1);
							break;
						case 2:
							int x2 = 790;
							Wall ball2 = new Wall(x2, y, 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball2.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, x2, x2, y, 1000, EaseSineIn.getInstance())));
							walls.add(ball2);
							Global.scene.attachChild(ball2,1);
							break;
						case 3:
							int x3 = 630;
							Wall ball3 = new Wall(x3, y, 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball3.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, x3, x3, y, 1000, EaseSineIn.getInstance())));
							walls.add(ball3);
							Global.scene.attachChild(ball3,1);
							break;
						case 4:
							int x4 = 470;
							Wall ball4 = new Wall(x4, y, 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball4.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, x4, x4, y, 1000, EaseSineIn.getInstance())));
							walls.add(ball4);
							Global.scene.attachChild(ball4,1);
							break;
						case 5:
							int x5 = 310;
							Wall ball5 = new Wall(x5, y, 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball5.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, x5, x5, y, 1000, EaseSineIn.getInstance())));
							walls.add(ball5);
							Global.scene.attachChild(ball5,1);
							break;
						case 0:
							// Refers to the field, which still holds this timer; after this tick
							// the countdown drops to -1, which matches no case.
							Global.engine.unregisterUpdateHandler(ballGeneratorHandler);
							break;
					}
					// Decremented after the switch, so the first tick uses the starting value.
					numberOfGeneratedBalls--;
				}
			});
		//ball generator for level 17
		} else if (Global.currentLevel == 17) {
			// Reset before the timer is created so level 17 always spawns five balls.
			numberOfGeneratedBalls = 5;
			ballGeneratorHandler = new TimerHandler(2f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {

					Wall ball;
					switch (numberOfGeneratedBalls) {
						case 1:
							// Offsets are from the generator wall's top-left corner, read when the
							// tick runs; each ball falls 2000 pixels over 10 seconds and then
							// loops.
							ball = new Wall(wall.getX()+50, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+2000, EaseSineIn.getInstance())));
							walls.add(ball);
							Global.scene.attachChild(ball,1);
							break;
						case 2:
							ball = new Wall(wall.getX()+150, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+2000, EaseSineIn.getInstance())));
							walls.add(ball);
							Global.scene.attachChild(ball,1);
							break;
						case 3:
							ball = new Wall(wall.getX()+250, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+2000, EaseSineIn.getInstance())));
							walls.add(ball);
							Global.scene.attachChild(ball,1);
							break;
						case 4:
							ball = new Wall(wall.getX()+100, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+2000, EaseSineIn.getInstance())));
							walls.add(ball);
							Global.scene.attachChild(ball,1);
							break;
						case 5:
							ball = new Wall(wall.getX()+wall.getWidth()-100, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
							ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(10f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+2000, EaseSineIn.getInstance())));
							walls.add(ball);
							Global.scene.attachChild(ball,1);
							break;
						case 0:
							Global.engine.unregisterUpdateHandler(ballGeneratorHandler);
							break;
					}
					numberOfGeneratedBalls--;
				}
			});
		//ball generator for level 22
		} else if (Global.currentLevel == 22) {
			// Level 22 spawns two balls that fall 620 pixels over 4 seconds and loop.
			numberOfGeneratedBalls = 2;
			ballGeneratorHandler = new TimerHandler(2f, true, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {

					Wall ball;
					switch (numberOfGeneratedBalls) {
					case 1:
						ball = new Wall(wall.getX()+200, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
						ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(4f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+620, EaseSineIn.getInstance())));
						walls.add(ball);
						Global.scene.attachChild(ball,1);
						break;
					case 2:
						ball = new Wall(wall.getX()+100, wall.getY(), 40, 40, mTextureRegion_BallGeneratorBall, Global.WALL_TYPE_MOVING);
						ball.registerEntityModifier(new LoopEntityModifier(new MoveModifier(4f, ball.getX(),ball.getX(),ball.getY(),ball.getY()+620, EaseSineIn.getInstance())));
						walls.add(ball);
						Global.scene.attachChild(ball,1);
						break;
					case 0:
						Global.engine.unregisterUpdateHandler(ballGeneratorHandler);
						break;
					}
					numberOfGeneratedBalls--;
				}
			});
		}
		// Registered with the engine, so ticks run on engine updates.
		Global.engine.registerUpdateHandler(ballGeneratorHandler);
	}

	/**
	 * Builds one entity from its type. Fixed wall types get the transparent texture and are kept
	 * only in walls; animated types get their modifiers here. Spaceship, start and end return
	 * early without a Wall, and any other type throws IllegalArgumentException, which leaves the
	 * loader callback. Built walls then get a centred rotation pivot, the file rotation and the
	 * given scale before being stored.
	 */
	private void addWall(Scene pScene, final float pX, final float pY, final int pWidth, final int pHeight, final float pRotation, final String pType, final float pScaleX, final float pScaleY, int direction, float from, float to) {
		Wall wall = null;
		// The six wall_N types are built the same way; the number in the type is not read, and the
		// size comes from pWidth and pHeight.
		if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL10)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_transparent, Global.WALL_TYPE_FIXED);		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL20)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_transparent, Global.WALL_TYPE_FIXED);		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL30)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_transparent, Global.WALL_TYPE_FIXED);		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL50)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_transparent, Global.WALL_TYPE_FIXED);		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL100)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_transparent, Global.WALL_TYPE_FIXED);		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL200)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_transparent, Global.WALL_TYPE_FIXED);		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SPINNING_RECT)) {
			// rect tournant autour du centre
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_SpinningRect, Global.WALL_TYPE_MOVING);		
			// Rotates 0 to 360 over 6 seconds while scaling 1 to 1.5 and back over 3 + 3 seconds;
			// both branches last 6 seconds, so the loop restarts them together.
			wall.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(
				new RotationModifier(6f, 0f, 360f), 
				new SequenceEntityModifier(
					new ScaleModifier(3f, 1f, 1.5f),
					new ScaleModifier(3f, 1.5f, 1f)))));		

		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_VERT)) {
			// rect translatant de haut en bas
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_WallTranslateVert, Global.WALL_TYPE_MOVING);
			// The file rotation picks the axis: 90 or -90 moves the wall along x, any other value
			// along y, over 7 seconds.
			animateTranslateWallVert(wall, direction, pRotation, 7f);
			
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_TRANSLATE_HORIZ)) {
			// rect translatant de gauche a droite
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_WallTranslateHoriz, Global.WALL_TYPE_MOVING);
			// Passing 90 makes this wall always move along x, over 10 seconds.
			animateTranslateWallVert(wall, direction, 90, 10f);
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_WHEEL)) {
			// rect tournant autour de son centre
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_WallWheel, Global.WALL_TYPE_MOVING);		
			// Goes from the file rotation down by a full turn over 10 seconds, e.g. 30 to -330, so
			// the wheel turns in the negative direction.
			wall.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(
				new RotationModifier(10f, pRotation, pRotation - 360f))));		
			
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_FOLLOWER)) {
			// Built with no modifier here.
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_WallFollower, Global.WALL_TYPE_MOVING);		
			
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_PENDULUM)) {
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_Pendulum, Global.WALL_TYPE_MOVING);
			// One loop is a swing from "from" to "to" over 3 seconds, then 45 to -45 over 3
			// seconds, both pivoting on the wall's local (0,0) corner.
			wall.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new RotationAtModifier(3, from, to, 0f, 0f), 
						new RotationAtModifier(3, 45f, -45f, 0f, 0f))));		
		
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_BALL_GENERATOR)) {
			// The generator wall exists before startBallGenerator, whose level 17 and 22 ticks
			// read its position.
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_BallGenerator, Global.WALL_TYPE_MOVING);		
			startBallGenerator(wall);
			
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL_SATELLITE)) {
			// draw the satellite center
			Sprite satellite = new Sprite(pX, pY, pWidth, pHeight, mTextureRegion_Satellite);
			// The centre sprite is attached directly to the scene and not added to walls.
			pScene.attachChild(satellite);

			// The orbiting wall starts rayon pixels above the centre sprite.
			int rayon = Math.abs(direction);
			wall = new Wall(pX, pY-rayon, pWidth, pHeight, mTextureRegion_SatelliteRotate, Global.WALL_TYPE_MOVING);		
			int fromAngle = 0;
			int toAngle = 0;
			
			// sens positif ou negatif ?
			if (direction > 0) {
				fromAngle = 0;
				toAngle = 360;
			} else {
				fromAngle = 360;
				toAngle = 0;
			}
			// The pivot is given in the orbiting wall's local coordinates; since the wall sits
			// rayon higher, adding rayon to half the height puts it on the satellite's centre. For
			// 40 by 40 and direction 100 the pivot is (20, 120), i.e. scene point (pX+20, pY+20).
			wall.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(
				new RotationAtModifier(3, fromAngle, toAngle, satellite.getWidth()/2, (satellite.getHeight()/2)+rayon))));		
			
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FINISH)) {
			// Uses the moving type so the attach step below draws it.
			wall = new Wall(pX, pY, pWidth, pHeight, mTextureRegion_Finish, Global.WALL_TYPE_MOVING);
		} else if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_SPACESHIP)) {
			// The spaceship is not a Wall; it is stored in Global.spaceship and skips the
			// rotation, scale and storage below.
			addSpaceship(pScene, pX, pY);
			return;
		} else if(pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_START) || pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_END)) {
			// Start and end entities create nothing here, though they are still counted in
			// numberOfSprite.
			return;
		} else {
			// Any unlisted type aborts the level load with this exception.
			throw new IllegalArgumentException();
		}

		// Sets the pivot at the centre and applies the file rotation; for horizontal translating
		// walls this is still pRotation, since the 90 passed earlier only chose the path axis.
		wall.setRotationCenter(pWidth / 2, pHeight / 2);
		wall.setRotation(pRotation);
		wall.setScale(pScaleX, pScaleY);
		
		// The finish line is stored alone and never enters walls.
		if (pType.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FINISH))
			this.finishLine = wall;
		else
			walls.add(wall);
		
		// Fixed walls (wall_10 to wall_200, transparent texture) are never attached to the scene.
		// They exist only as entries in walls; every other wall type is drawn.
		if (wall.getType() != Global.WALL_TYPE_FIXED)
			pScene.attachChild(wall);
	}

	/**
	 * Loops a three-point path: start, start plus direction on one axis, back to start, eased in
	 * and out. Points are read from the wall's current position, so it must already be placed.
	 * Example: wall at (100,200), direction 150, rotation 0 gives (100,200) to (100,350) to
	 * (100,200); a negative direction moves up or left.
	 */
	private void animateTranslateWallVert(Wall wall, int direction, float rotation, float duration) {
		PathModifier.Path path;
				
		// Exact float comparison, so only 90 and -90 select the horizontal path.
		if (Math.abs(rotation) == 90) {
			path = new PathModifier.Path(3).to(wall.getX(), wall.getY()).to(wall.getX()+direction, wall.getY()).to(wall.getX(), wall.getY());
		} else {
			path = new PathModifier.Path(3).to(wall.getX(), wall.getY()).to(wall.getX(), wall.getY()+direction).to(wall.getX(), wall.getY());
		}
		// No modifier or path listeners are attached.
		wall.registerEntityModifier(new LoopEntityModifier(new PathModifier(duration, path, null, null, EaseSineInOut.getInstance())));
	}

	/**
	 * Stores the ship in Global.spaceship for the camera and other code, combining the context's
	 * particle regions with this class's reactor region.
	 */
	private void addSpaceship(Scene pScene,float x, float y) {
        Global.spaceship = new Spaceship(x, y, mTextureRegion_Spaceship,context.mParticleTextureRegion,context.mParticleReactorTextureRegion,null,mParticleReactorTextureRegion);
        pScene.attachChild(Global.spaceship);
	}

	/**
	 * Creates the fixed-step physics world with gravity (0, 1.6) and sleeping disabled, and frames
	 * the level with four 2-pixel rectangles. For a level 800 by 480 the ground is (0, 478, 800,
	 * 2), the roof (0, 0, 800, 2), the left side (0, 0, 2, 480) and the right side (798, 0, 2,
	 * 480).
	 */
	private void addPhysicsWorld(float pLeft, int pRight, int pGround, int pRoof) {
		// Border thickness in pixels, subtracted on the ground and right sides so they stay inside
		// the level size.
		final int wall_height = 2;
		
		// physics
		Global.mPhysicsWorld = new FixedStepPhysicsWorld(PHYSICS_STEPS_PER_SECOND,
				new Vector2(0, 1.6f), false, PHYSICS_VELOCITY_ITERATIONS,
				PHYSICS_POSITION_ITERATIONS);

		final Shape ground = new Rectangle(0, pGround - wall_height, pRight, wall_height);
		final Shape roof = new Rectangle(0, pRoof, pRight, wall_height);
		final Shape left = new Rectangle(pLeft, 0, wall_height, pGround);
		final Shape right = new Rectangle(pRight - wall_height, 0, wall_height, pGround);

		worldBox.add(ground);
		worldBox.add(roof);
		worldBox.add(left);
		worldBox.add(right);

		Global.scene.attachChild(ground);
		Global.scene.attachChild(roof);
		Global.scene.attachChild(left);
		Global.scene.attachChild(right);

		// Registered on the scene, so the world steps with scene updates.
		Global.scene.registerUpdateHandler(Global.mPhysicsWorld);
	}

	/**
	 * Limits the camera to 0..width horizontally and 0..height vertically while it follows the
	 * spaceship.
	 */
	private void addCameraMoves(int width,int height) {
		Global.mCamera.setBounds(0, width, 0, height); // here we set camera bounds
		Global.mCamera.setBoundsEnabled(true);
		Global.mCamera.setChaseEntity( Global.spaceship );
	}
	/**
	 * @return the finishLine
	 */
	public Wall getFinishLine() {
		// Null unless the level had a finish entity.
		return finishLine;
	}

	/**
	 * @param finishLine the finishLine to set
	 */
	public void setFinishLine(Wall finishLine) {
		this.finishLine = finishLine;
	}

	/**
	 * @return the walls
	 */
	public ArrayList<Wall> getWalls() {
		// Returns the list itself, so callers also see balls that generator timers add later.
		return walls;
	}

	/**
	 * @param walls the walls to set
	 */
	public void setWalls(ArrayList<Wall> walls) {
		// Later addWall calls and generator ticks add to the list given here.
		this.walls = walls;
	}

	/**
	 * @return the worldBox
	 */
	public List<Shape> getWorldBox() {
		// Returns the live list of the four border rectangles.
		return worldBox;
	}

	/**
	 * @param worldBox the worldBox to set
	 */
	public void setWorldBox(List<Shape> worldBox) {
		this.worldBox = worldBox;
	}

	/**
	 * @return the numberOfSprite
	 */
	public int getNumberOfSprite() {
		// Includes every parsed entity, not only drawn sprites.
		return numberOfSprite;
	}

	/**
	 * @param numberOfSprite the numberOfSprite to set
	 */
	public void setNumberOfSprite(int numberOfSprite) {
		this.numberOfSprite = numberOfSprite;
	}

	/**
	 * Places the level background at the scene origin at the region's own size; needs the region
	 * loaded by onLoadResources.
	 */
	private void loadBackground() {
		final Sprite bg = new Sprite(0, 0, mTextureRegion_Background);
		Global.scene.attachChild(bg);
	}
}

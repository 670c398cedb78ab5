/*
 * Shared static state and constants. The engine, scene, camera and physics world, the current
 * world and level, HUD text objects and the power button are set by activities and read by classes
 * such as GameHUD and GameUtil. Nothing here initialises them, so readers rely on the setting code
 * having run.
 */
package garsavel.xeniumwall;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class Global {
	public static final String TEXT_FPS = "           FPS : ";
	public static final String TEXT_TIME = "          Time : ";
	public static final String TEXT_SPRITE = "       Sprite : ";
	public static final String TEXT_HIGHSCORE = "Highscore : ";
	
	/**
	 * Fixed camera size in scene units; LevelSelectionMenu scales it to the screen with a
	 * RatioResolutionPolicy.
	 */
	public static final int CAMERA_WIDTH = 720;
	public static final int CAMERA_HEIGHT = 480;
	public static final boolean DEBUG_MODE = false;
	
	public static Spaceship spaceship;
	
	public static final int WORLD_NUMBER = 3;
	public static final int NUMBER_OF_LEVELS_WORLD_1 = 27;
	public static int currentWorld = 1;
	public static int currentLevel = 1;
	public static float currentLevelElapsedTime = 1;
	public static int progressWorld = 1;
	public static int progressLevel = 1;
	
	public static Engine engine;
	public static Scene scene;
	public static BoundCamera mCamera;
	public static PhysicsWorld mPhysicsWorld;
	
	public static final int WALL_TYPE_FIXED  = 0;
	public static final int WALL_TYPE_MOVING = 1;
	/**
	 * The three object kinds use the distinct values 1 to 3; none uses 0.
	 */
	public static final int USER_DATA_SPACESHIP = 1;
	public static final int USER_DATA_WALL      = 2;
	public static final int USER_DATA_FINISH	= 3;
	
	public static ChangeableText elapsedTimeText = null;
	public static ChangeableText fpsText 	= null;
	public static ChangeableText spriteText = null;
	
	/**
	 * Engine-time mark in seconds taken by GameUtil.startClock; the clock shows the difference
	 * from it.
	 */
	public static float elapsedTime;

	public static Button powerButton;
}

/*
 * Base for the game's Robolectric tests: it opens activities one after another, plays through
 * touches converted from camera coordinates to view pixels, and moves time by idling the main
 * Looper, where the Engine posts an update every 16 ms. Ship and scene are read straight from
 * Global, so the ship helpers only work once a race has loaded.
 */
package garsavel.xeniumwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player would: touches on the game's view and the main Looper's clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	/**
	 * The controller of the activity opened last; null at the start of each test, since JUnit
	 * makes a new instance per test method.
	 */
	private ActivityController<?> front;

	/** Opens the activity as Android brings one to the front: the one in front before is paused. */
	<T extends Activity> T start(Class<T> activityClass) {
		if (front != null) {
			front.pause();
		}
		// setup() takes the activity through create, start and resume.
		ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
		front = controller;
		return controller.get();
	}

	Race startRace(int level) {
		// No extras are passed to Race, so the world and level go through these statics.
		Global.currentWorld = 1;
		Global.currentLevel = level;
		return start(Race.class);
	}

	static void idle(double seconds) {
		// Each 16 ms of Looper time runs one engine update, so idle(1) runs about 62 of them;
		// fractions of a millisecond are dropped by the cast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Touches the game's view at a point given in the 720x480 camera's coordinates. */
	static void touch(Activity activity, int action, float cameraX, float cameraY) {
		View view = findRenderSurfaceView(activity.getWindow().getDecorView());
		long now = SystemClock.uptimeMillis();
		// The camera point is scaled to view pixels: for a view 1440 by 960 showing the 720x480
		// camera, camera x 650 becomes pixel 1300.
		MotionEvent event = MotionEvent.obtain(now, now, action, cameraX * view.getWidth() / Global.CAMERA_WIDTH, cameraY * view.getHeight() / Global.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity activity, float cameraX, float cameraY) {
		touch(activity, MotionEvent.ACTION_DOWN, cameraX, cameraY);
		touch(activity, MotionEvent.ACTION_UP, cameraX, cameraY);
	}

	/** Sets the analog control, whose 128x128 base lies at (0, 352), to the given values, then lets it go. */
	static void steer(Activity activity, float valueX, float valueY) {
		// The base's center is (64, 416) and each unit of value moves 64 px from it: steer(0.9,
		// -0.1) taps (121.6, 409.6).
		tap(activity, 64 + valueX * 64, 416 + valueY * 64);
	}

	/** Presses or releases the power button of the HUD, at (590, 350). */
	static void power(Activity activity, int action) {
		touch(activity, action, 650, 400);
	}

	/**
	 * Lets the game run, an update at a time, until the ship is hidden by a crash or the finish, for
	 * at most the given seconds. Returns where the ship was last seen.
	 */
	static float idleUntilShipHidden(double maxSeconds) {
		float lastSeenY = Global.spaceship.getY();
		// Steps of 16 ms run one update each, so 3 s allows about 188 updates; Y is read before
		// each step, giving the ship's place just before it was hidden.
		for (double t = 0; t < maxSeconds && Global.spaceship.isVisible(); t += 0.016) {
			lastSeenY = Global.spaceship.getY();
			idle(0.016);
		}
		return lastSeenY;
	}

	/** Starts the level and thrusts straight up, into the finish line of the shipped levels. */
	Race finish(int level) {
		Race race = startRace(level);
		power(race, MotionEvent.ACTION_DOWN);
		idleUntilShipHidden(3);
		power(race, MotionEvent.ACTION_UP);
		return race;
	}

	static int count(Entity parent, Class<?> type) {
		int count = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			count += type.isInstance(parent.getChild(i)) ? 1 : 0;
		}
		return count;
	}

	static String texts(Entity parent) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChild(i) instanceof Text) {
				texts.append('[').append(((Text) parent.getChild(i)).getText()).append(']');
			}
		}
		return texts.toString();
	}

	static String startedActivity(Activity activity) {
		// Robolectric consumes the intent it returns, so each started activity is reported once.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static View findRenderSurfaceView(View view) {
		// Depth-first; the first RenderSurfaceView found wins.
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findRenderSurfaceView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

/*
 * Plays whole races through GameTestBase: touches on the analog control and the power button, then
 * Looper time for the engine to update. Outcomes are read from Global: the ship's place, rotation
 * and visibility, the clock text, and the popup attached as the scene's child scene on finishing.
 * Each test starts from an empty store, so times and progress are seeded where needed.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RaceTest extends GameTestBase {

	@Test
	public void raceOpensLevelWithShipControlAndHud() {
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		dh.insertHighscore(1, 1, 4.5f);
		dh.closeDatabase();
		Race race = startRace(1);

		Scene scene = race.getEngine().getScene();
		assertTrue(scene == Global.scene && scene.getChildScene() instanceof AnalogOnScreenControl);
		assertTrue(Global.spaceship.isVisible());
		assertEquals(84, Global.spaceship.getX(), 0.01);
		// File 14: the finish and the spinning rect are attached; the fixed wall_50 is not.
		assertEquals(2, count(scene, Wall.class));
		Scene hud = race.getEngine().getCamera().getHUD();
		assertEquals("[" + Global.TEXT_TIME + "][" + Global.TEXT_HIGHSCORE + "4.5][1-1]", texts(hud));
		assertTrue(hud.getChild(hud.getChildCount() - 1) == Global.powerButton);
	}

	@Test
	public void steeringTurnsShipAndThrustMovesItUnderGravity() {
		Race race = startRace(1);
		steer(race, 0.9f, -0.1f);
		idle(0.1);
		// A control y of -0.1 points up, so the rotation is atan2(0.9, 0.1), about 83.7 degrees.
		assertEquals(Math.toDegrees(Math.atan2(0.9, 0.1)), Global.spaceship.getRotation(), 0.5);

		power(race, MotionEvent.ACTION_DOWN);
		idle(0.5);
		power(race, MotionEvent.ACTION_UP);
		assertTrue(Global.spaceship.getX() > 84 + 20);
		assertTrue(Global.elapsedTimeText.getText().matches(Global.TEXT_TIME + "0\\.[45]\\d*"));

		float y = Global.spaceship.getY();
		idle(0.5);
		// Y grows downward, so a larger Y after coasting means gravity pulls the ship down.
		assertTrue(Global.spaceship.getY() > y + 2);
	}

	@Test
	public void crashHidesShipStopsClockAndRespawnsItFacingUp() {
		Race race = startRace(1);
		steer(race, 0.9f, -0.1f);
		power(race, MotionEvent.ACTION_DOWN);
		idleUntilShipHidden(3);
		power(race, MotionEvent.ACTION_UP);
		assertFalse(Global.spaceship.isVisible());
		String stoppedClock = Global.elapsedTimeText.getText();
		assertEquals(Global.TEXT_TIME + Global.currentLevelElapsedTime, stoppedClock);

		idle(1.9);
		assertEquals(stoppedClock, Global.elapsedTimeText.getText());
		assertFalse(Global.spaceship.isVisible());
		// The respawn comes between 1.9 and 2.1 s after the crash, at the spawn and facing up.
		idle(0.2);
		assertTrue(Global.spaceship.isVisible());
		assertEquals(84, Global.spaceship.getX(), 0.01);
		assertEquals(404, Global.spaceship.getY(), 0.01);
		assertEquals(0, Global.spaceship.getRotation(), 0.01);
		idle(1);
		// Without input a respawned ship is held still: its Y is still 404 a second later.
		assertEquals(404, Global.spaceship.getY(), 0.01);
	}

	@Test
	public void shipIsMadeWithoutPhysicsWorld() {
		startRace(1);
		Global.mPhysicsWorld = null;
		// The race is started only to get a texture region and a reactor; a null physics world
		// must not stop the ship from being made.
		assertTrue(new Spaceship(100, 200, Global.spaceship.getTextureRegion(), null, null, null, Global.spaceship.mReactor).isVisible());
	}

	@Test
	public void finishStoresTimeUnlocksNextLevelAndShowsPopupOverStoppedRace() {
		Race race = finish(1);

		Scene popup = Global.scene.getChildScene();
		assertTrue(popup instanceof MenuScene);
		assertEquals("[1-1][LEVEL CLEAR !]", texts(popup));
		// The background and three stars, then Menu, Retry and Next.
		assertEquals(4, count(popup, AnimatedSprite.class));
		// AnimatedSprite extends Sprite, so the 7 sprites include the 4 animated ones, leaving 3
		// plain buttons.
		assertEquals(7, count(popup, Sprite.class));
		assertFalse(Global.powerButton.isVisible());
		DataHelper dh = new DataHelper(race);
		assertEquals(Global.currentLevelElapsedTime, dh.selectScores(1, 1), 0);
		assertEquals(2, dh.getProgress());
		dh.closeDatabase();

		// Under the popup the race no longer moves the ship, even back to its spawn, nor thrusts it.
		float y = Global.spaceship.getY();
		// 2.1 s covers the respawn delay seen in the crash test, so a ship still driven by the
		// race would be back at its spawn by now.
		idle(2.1);
		power(race, MotionEvent.ACTION_DOWN);
		idle(1);
		assertEquals(y, Global.spaceship.getY(), 0);
	}

	@Test
	public void popupButtonsOpenLevelSelectionRetryAndNextLevel() {
		Race race = finish(1);

		// The buttons lie on y 310 at x 250, 370 and 490. Robolectric's finish() only marks the
		// activity, so it keeps taking taps.
		tap(race, 250, 310);
		assertEquals(LevelSelectionMenu.class.getName(), startedActivity(race));
		assertTrue(race.isFinishing());
		tap(race, 370, 310);
		assertEquals(Race.class.getName(), startedActivity(race));
		assertEquals(1, Global.currentLevel);
		tap(race, 490, 310);
		assertEquals(Race.class.getName(), startedActivity(race));
		assertEquals(2, Global.currentLevel);
	}

	@Test
	public void level10DropsFiveBallsEvery2SecondsThatCountAsWalls() {
		Race race = startRace(10);
		int walls = count(Global.scene, Wall.class);
		idle(1.9);
		assertEquals(walls, count(Global.scene, Wall.class));
		idle(0.2);
		assertEquals(walls + 1, count(Global.scene, Wall.class));

		// The first ball lies right above the ship (y 0 to 40), below the roof (y 0 to 2).
		power(race, MotionEvent.ACTION_DOWN);
		float lastSeenY = idleUntilShipHidden(3);
		assertFalse(Global.spaceship.isVisible());
		// The ship's top stops above 25, near the ball's bottom at 40 rather than the roof at 2,
		// so the ball hid it.
		assertTrue(lastSeenY > 25);

		idle(8);
		// At least 10.1 s have passed by now, so the balls of 2, 4, 6, 8 and 10 s are all in.
		assertEquals(walls + 5, count(Global.scene, Wall.class));
	}

	/** A worse time keeps the best, a level below the furthest keeps the progress, level 27 has no Next. */
	@Test
	public void finishKeepsBetterBestAndFurtherProgressAndLastLevelHasNoNext() {
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		dh.insertHighscore(1, 1, 0.5f);
		dh.updateProgress(1, 5);
		dh.closeDatabase();

		finish(1);
		assertTrue(Global.currentLevelElapsedTime > 0.5f);
		finish(27);
		assertEquals(6, count(Global.scene.getChildScene(), Sprite.class));

		// Read through SQLite directly, since DataHelper returns only the best time: a single
		// level-1 row means the slower run was not stored beside 0.5.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("ExampleTest3.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "scores", "level = 1"));
		assertEquals(5, DatabaseUtils.longForQuery(db, "SELECT level FROM progress", null));
		db.close();
	}
}

package garsavel.xeniumwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class RaceTest extends GameTestBase {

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

	@Test
	public void raceOpensLevelWithShipControlAndHud() {
		Race race = startRace(1);

		Scene scene = race.getEngine().getScene();
		assertTrue(scene == Global.scene && scene.getChildScene() instanceof AnalogOnScreenControl);
		assertTrue(Global.spaceship.isVisible());
		assertEquals(84, Global.spaceship.getX(), 0.01);
		// File 14: the finish and the spinning rect are attached; the fixed wall_50 is not.
		assertEquals(2, count(scene, Wall.class));
		Scene hud = race.getEngine().getCamera().getHUD();
		assertEquals("[" + Global.TEXT_TIME + "][1-1]", texts(hud));
		assertTrue(hud.getChild(hud.getChildCount() - 1) == Global.powerButton);
	}

	@Test
	public void steeringTurnsShipAndThrustMovesItUnderGravity() {
		Race race = startRace(1);
		steer(race, 0.9f, -0.1f);
		idle(0.1);
		assertEquals(Math.toDegrees(Math.atan2(0.9, 0.1)), Global.spaceship.getRotation(), 0.5);

		power(race, MotionEvent.ACTION_DOWN);
		idle(0.5);
		power(race, MotionEvent.ACTION_UP);
		assertTrue(Global.spaceship.getX() > 84 + 20);
		assertTrue(Global.elapsedTimeText.getText().matches(Global.TEXT_TIME + "0\\.[45]\\d*"));

		float y = Global.spaceship.getY();
		idle(0.5);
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

		idle(1.9);
		assertEquals(stoppedClock, Global.elapsedTimeText.getText());
		assertFalse(Global.spaceship.isVisible());
		idle(0.2);
		assertTrue(Global.spaceship.isVisible());
		assertEquals(84, Global.spaceship.getX(), 0.01);
		assertEquals(404, Global.spaceship.getY(), 0.01);
		assertEquals(0, Global.spaceship.getRotation(), 0.01);
		idle(1);
		assertEquals(404, Global.spaceship.getY(), 0.01);
	}
}

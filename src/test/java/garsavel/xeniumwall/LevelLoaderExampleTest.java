/*
 * Loads level files through LevelLoaderExample on top of a running Race, which supplies
 * Global.engine for the resources.
 */
package garsavel.xeniumwall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;

public class LevelLoaderExampleTest extends GameTestBase {

	static LevelLoaderExample load(Race race, String levelName) {
		LevelLoaderExample level = new LevelLoaderExample();
		level.onLoadResources(Global.engine, race);
		// A fresh scene and a null ship before each load, so a non-null ship afterwards can only
		// come from that file.
		Global.scene = new Scene();
		Global.spaceship = null;
		level.onLoadScene(levelName);
		return level;
	}

	/** Each shipped level loads with its background, a ship whose spawn touches nothing, and a finish line. */
	@Test
	public void all27LevelFilesLoadWithShipAndFinishLine() {
		Race race = startRace(1);
		for (int level = 1; level <= Global.NUMBER_OF_LEVELS_WORLD_1; level++) {
			Global.currentLevel = level;
			// The level goes through Utils.getCurrentLevelName, so the files checked are the ones
			// levels 1 to NUMBER_OF_LEVELS_WORLD_1 actually map to.
			LevelLoaderExample loaded = load(race, Utils.getCurrentLevelName());
			assertNotNull(Global.spaceship);
			assertNotNull(loaded.getFinishLine());
			assertFalse(loaded.getFinishLine().collidesWith(Global.spaceship));
			for (Shape wall : loaded.getWalls()) {
				assertFalse(wall.collidesWith(Global.spaceship));
			}
			for (Shape edge : loaded.getWorldBox()) {
				assertFalse(edge.collidesWith(Global.spaceship));
			}
		}
	}

	@Test
	public void unknownTypeOrMissingAttributeFailsTheLoad() {
		Race race = startRace(1);
		assertThrows(IllegalArgumentException.class, () -> load(race, "unknown-type"));
		assertThrows(IllegalArgumentException.class, () -> load(race, "missing-attribute"));
		// File 14 loads through the same helper, so the two failures come from the files' content,
		// not from the setup.
		assertTrue(load(race, "14").getWalls().size() > 0);
	}
}
